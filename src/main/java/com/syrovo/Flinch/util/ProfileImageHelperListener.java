/*
 * Receives ImageHelper's image bytes; null signals a failed or absent image.
 */
package com.syrovo.Flinch.util;

public interface ProfileImageHelperListener {
    void onImageReturned(byte[] imgBytes);
}
