package com.elviria.sdk.interfaces;

/**
 * A camera.
 */
public interface VideoDevice extends Device
{
}
