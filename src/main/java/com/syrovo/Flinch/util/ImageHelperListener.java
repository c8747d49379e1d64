/*
 * Receives ImageHelper's decoded bitmap; null signals a failed or absent image.
 */
package com.syrovo.Flinch.util;

import android.graphics.Bitmap;

public interface ImageHelperListener {
    void onImageReturned(Bitmap bmp);
}
