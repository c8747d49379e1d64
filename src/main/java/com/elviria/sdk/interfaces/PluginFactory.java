package com.elviria.sdk.interfaces;

/**
 * A media plugin handed to AVChat.registerPlugin.
 */
public interface PluginFactory
{
}
