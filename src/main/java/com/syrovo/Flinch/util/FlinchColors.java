/*
 * ARGB colour constants, plus a mutable static selection index. The two option arrays are
 * parallel, five entries each, with the dark shade at the same index as its light shade.
 */
package com.syrovo.Flinch.util;

import android.graphics.Color;

public class FlinchColors {

    public static final int AvatarBorderImageColor = 0XFFFFFFFF; // WHITE

    /**
     * Starts at 0 and is not range-checked by the setter. Only values 0 to 4 pick an entry in the
     * option arrays.
     */
    private static int currentColorOption = 0;

    public static final int GameAlertBackgroundColor = 0xffb21212;

    /**
     * An alpha of 0x80 is 128/255, about half opaque. The 0x26 overlay below is 38/255, about 15
     * percent.
     */
    public static final int LightGreyColor = 0XFFE5E5E5, MediumGreyColor = 0xff838383, SemiOpaqueBlackColor = 0x80000000;
    public static final int SemiTransparentOverlayColor = 0x26000000;

    public static final int DarkGreyColor = 0xff282828;

    public static final int[] DarkColorOptions = {0xffafb227, 0xff478097, 0xffd03532, 0xff7e4785, 0xffd9830f};
    public static final int[] LightColorOptions = {0xffdbdf31, 0xff5396b2, 0xffd9403c, 0xff945496, 0xffff9a12};

    public static int getCurrentColorOption(){
        return currentColorOption;
    }

    public static void setCurrentColorOption(int colorOption){
        currentColorOption = colorOption;
    }
    public static final int powerUpOrangeBackground = 0xffd9830f;

    /**
     * Parsing "#afb227" gives 0xffafb227, the same as DarkColorOptions[0]. Likewise,
     * powerUpOrangeBackground equals DarkColorOptions[4].
     */
    public static final int darkGreenBackgroundColor = Color.parseColor("#afb227");

}
