/*
 * Holds the app's custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.syrovo.Flinch;

public final class Manifest
{
    public static final class permission {
        public static final String C2D_MESSAGE = "com.syrovo.Flinch.permission.C2D_MESSAGE";
    }
}
