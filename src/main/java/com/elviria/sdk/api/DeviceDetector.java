/*
 * Identifies the Android device the SDK runs on and describes the device and its network as short
 * strings. The first call to getDeviceId, getDeviceManufacturer or manufacturer runs detectDevice.
 * That method maps Build.MANUFACTURER onto the Manufacturer enum and Build.MODEL onto one of the
 * integer device ids, and caches both in static fields behind the deviceDetected flag until reset
 * clears it. The ids also serve as indexes into the DEVICE_NAMES table, which name(int) reads to
 * build a display label. carrier and getNetworkTypeName describe the active connection on their
 * own, while model and os read Build values directly, with model relying on Config for display
 * metrics.
 */
package com.elviria.sdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Static-only helper whose integer device ids are grouped in numeric bands per vendor, with gaps
 * between the bands. Every id must stay below 120 because it is used directly as an index into
 * DEVICE_NAMES.
 */
class DeviceDetector {
	/**
	 * Device IDs.
	 */
	public static final int
			OTHER = 0,
			HTC_EVO = 1,
			HTC_DESIRE = 2,
			HTC_HERO = 3,
			HTC_DESIRE_HD = 4,
			HTC_DESIRE_Z = 5,
			HTC_WILDFIRE = 6,
			HTC_MYTOUCH_4G = 7,
			NEXUS_ONE = 8,
			HTC_EVO_SHIFT = 9,
			HTC_THUNDERBOLT = 10,
			HTC_INCREDIBLE_2 = 11,
			HTC_INCREDIBLE = 12,
			HTC_SENSATION = 13,
			HTC_EVO_3D = 14,
			HTC_INSPIRE_4G = 15,
			//
			SAMSUNG_GALAXY_S_NO_FFC = 20,
			SAMSUNG_GALAXY_S_FFC = 21,
			SAMSUNG_GALAXY_S_INT = 22,
			SAMSUNG_EPIC = 23,
			SAMSUNG_VIBRANT_TMOBILE = 24,	// SGH-T959
			SAMSUNG_GALAXY_S_4G = 25,
			SAMSUNG_GALAXY_TAB_NO_FFC = 26,
			SAMSUNG_GALAXY_TAB_FFC = 27,
			SAMSUNG_GALAXY_TAB_FFC_RC = 28,
			SAMSUNG_GALAXY_TAB_INT = 29,	// GT-P1000
			SAMSUNG_GALAXY_TAB_TMOBILE = 30,
			NEXUS_S = 31,
			SAMSUNG_CHARGE = 32,			// SCH-I510
			SAMSUNG_SIDEKICK = 33,
			SAMSUNG_GALAXY_TAB_10_1 = 34,
			SAMSUNG_INFUSE_4G = 35,			// SAMSUNG-SGH-I997
			SAMSUNG_GALAXY_S_II = 36,		// GT-I9100
			GALAXY_NEXUS = 37,				// Galaxy Nexus
			SAMSUNG_GALAXY_S_IV = 38,		// GT-I9500
			NEXUS_7_FIRST_GEN = 39,
			//
			MOTOROLA_DROID = 40,
			MOTOROLA_MILESTONE = 41,
			MOTOROLA_MILESTONE_XT720 = 42,
			MOTOROLA_DROID_2 = 43,
			MOTOROLA_DROID_X = 44,
			MOTOROLA_DROID_PRO = 45,
			MOTOROLA_ATRIX_4G = 46,
			MOTOROLA_DROID_BIONIC = 47,
			MOTOROLA_XOOM = 48,
			MOTOROLA_DROID_X2 = 49,
			DELL_STREAK = 60,
			DELL_STREAK_7 = 61,
			DELL_STREAK_10PRO = 62,
			//
			LG_ALLY = 80,
			LG_OPTIMUS_2X = 81,
			LG_REVOLUTION_4G = 82,
			LG_THRILL_4G = 83,
			LG_OPTIMUS_BLACK = 84,
			//
			LENOVO_VENTANA = 70, // aka K1
			LENOVO_INDIGO = 71, // aka ThinkPat_Tablet
			LENOVO_A7 = 72,
			//
			SONY_ERICSSON_X10 = 100,
			SONY_ERICSSON_XPERIA_PLAY = 101,
			SONY_XPERIA_Z = 102,
			//
            VIZIO_VTAB = 104,
            //
            ARCHOS_101_AND_80 = 110,
            XYBOARD_8_AND_10 = 111;

	/**
	 * Coarse vendor bucket that detectDevice fills from a match on the lowercased manufacturer
	 * string. OTHER is both the initial value and the result for an empty manufacturer.
	 */
	public static enum Manufacturer {
		OTHER,
		HTC,
		SAMSUNG,
		MOTOROLA,
		DELL,
		LG,
		NVIDIA,
		VIZIO,
		HUAWEI,
		SONY,
		ASUS
	}

	/**
	 * Runs detection lazily on the first call and afterwards returns the cached id. A model that
	 * matched no rule yields OTHER (0) on the first detection.
	 */
	public static int getDeviceId() {
		if (!deviceDetected) {
			detectDevice();
		}
		return sDeviceId;
	}

    /**
     * Returns Build.MODEL, but appends " 2013" to a "Nexus 7" model when the screen reports a
     * density above 1.5 and exactly 320 dpi. For example, density 2.0 with 320 dpi gives "Nexus 7
     * 2013", while a density of exactly 1.5 does not qualify because the test is strict.
     */
    static String  model() {
        String model = Build.MODEL;
        // The display-metrics check only runs on SDK levels above 8 and needs Config to supply a
        // context; on lower levels the raw model is returned unchanged.
        if (Build.VERSION.SDK_INT > 8) {
            DisplayMetrics displayMetrics = Config.getContext().getResources().getDisplayMetrics();
			if (model.equalsIgnoreCase("nexus 7") && displayMetrics.density > 1.5 && displayMetrics.densityDpi == 320) {
				model += " 2013";
			}
        }
        return model;
    }

	/**
	 * Same lazy pattern as getDeviceId, returning the enum bucket chosen by detectDevice.
	 */
	static Manufacturer getDeviceManufacturer() {
		if (!deviceDetected) {
			detectDevice();
		}
		return sDeviceManufacturer;
	}

    /**
     * Gives the enum name in lowercase when a vendor was recognised, so Manufacturer.SAMSUNG
     * becomes "samsung". When the bucket is OTHER it falls back to the unmodified
     * Build.MANUFACTURER string, so unrecognised vendors still report their own name.
     */
    static String  manufacturer() {
		if (!deviceDetected)
			detectDevice();
		return (sDeviceManufacturer != Manufacturer.OTHER)
				?
				sDeviceManufacturer.toString().toLowerCase()
				:
				Build.MANUFACTURER;
    }

	/**
	 * Returns the user-visible release string, not the numeric SDK level that name() appends.
	 */
	public static String os() {
		String os = Build.VERSION.RELEASE;
		return os;
    }

	/**
	 * Appends the numeric API level to the device label, so an SDK_INT of 19 adds " SDK: 19" after
	 * the closing parenthesis of the label built by name(int).
	 */
	static String  name() {
		return name(getDeviceId()) + " SDK: " + Build.VERSION.SDK_INT;
	}

	/**
	 * Builds a label of the form name(manufacturer model) from the DEVICE_NAMES entry for the id.
	 * Ids that exist as constants but have no table entry, such as SAMSUNG_GALAXY_TAB_FFC_RC (28)
	 * or XYBOARD_8_AND_10 (111), get the "Other" prefix instead of null. An id outside 0..119
	 * throws inside the try and produces the "Unknown" prefix.
	 */
	static String  name(int deviceId) {
        String retval = null;

		try {
            // OTHER and a named id produce the same form of string; this branch only separates
            // them from ids whose table slot is null.
            if (deviceId == OTHER) {
                retval = DEVICE_NAMES[deviceId] + "(" + Build.MANUFACTURER + " " + Build.MODEL + ")";
            } else {
                if (DEVICE_NAMES[deviceId] != null) {
                    retval = DEVICE_NAMES[deviceId] + "(" + Build.MANUFACTURER + " " + Build.MODEL + ")";
                } else {
                    retval = DEVICE_NAMES[OTHER] + "(" + Build.MANUFACTURER + " " + Build.MODEL + ")";
                }
            }
		} catch (Exception ex) {
			// Any exception in the lookup, such as an out-of-range index, still yields a label
			// carrying the raw manufacturer and model.
			retval = "Unknown(" + Build.MANUFACTURER + " " + Build.MODEL + ")";
		}

        return retval;
    }

	/**
	 * Fills sDeviceManufacturer and sDeviceId from Build values and then marks detection done.
	 * Both chains are first-match-wins, and the manufacturer chain has no final else, so a
	 * manufacturer that matches nothing leaves the field at whatever it held before, which is
	 * OTHER on the first run.
	 */
	private static void detectDevice() {
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.US);
		// Logs the lowercased manufacturer before matching, so the trace shows the exact string
		// the contains tests below see.
		LogSdk.d(TAG, "try to detect device manufacturer " + manufacturer);

		if (manufacturer != null) {
			manufacturer = manufacturer.toLowerCase();
		}
		// Vendor tests use contains on the lowercased string, so a value such as "sony ericsson"
		// lands in SONY. The order matters whenever a string could contain more than one key.
		if (manufacturer == null || manufacturer.length() == 0) {
			sDeviceManufacturer = Manufacturer.OTHER;
		} else if (manufacturer.contains(HTC)) {
			sDeviceManufacturer = Manufacturer.HTC;
		} else if (manufacturer.contains(SAMSUNG)) {
			sDeviceManufacturer = Manufacturer.SAMSUNG;
		} else if (manufacturer.contains(DELL)) {
			sDeviceManufacturer = Manufacturer.DELL;
		} else if (manufacturer.equalsIgnoreCase(LGE) || manufacturer.equalsIgnoreCase(LG)) {
			sDeviceManufacturer = Manufacturer.LG;
		} else if (manufacturer.contains(MOTOROLA)) {
			sDeviceManufacturer = Manufacturer.MOTOROLA;
		} else if (manufacturer.contains(NVIDIA)) {
			sDeviceManufacturer = Manufacturer.NVIDIA;
		}  else if (manufacturer.contains(VIZIO)) {
            sDeviceManufacturer = Manufacturer.VIZIO;
        } else if (manufacturer.contains(HUAWEI)) {
            sDeviceManufacturer = Manufacturer.HUAWEI;
        } else if (manufacturer.contains(SONY)) {
            sDeviceManufacturer = Manufacturer.SONY;
        } else if (manufacturer.contains(ASUS)) {
            sDeviceManufacturer = Manufacturer.ASUS;
        }

		// an unmatched model keeps the previously detected id
		String model = Build.MODEL;
		// Model tests are case-insensitive whole-string comparisons against the constants below,
		// except the prefix test in the Galaxy S II group.
		if (model == null || model.length() == 0) {
			sDeviceId = OTHER;
		} else if (model.equalsIgnoreCase(DEVICE_NAMES[GALAXY_NEXUS])) {
			sDeviceId = GALAXY_NEXUS;
		} else if (model.equalsIgnoreCase(GT_P1000)) {
			sDeviceId = SAMSUNG_GALAXY_TAB_INT;
		} else if (model.equalsIgnoreCase(SGH_T849)) {
			sDeviceId = SAMSUNG_GALAXY_TAB_TMOBILE;
		} else if (model.equalsIgnoreCase(SPH_P100)
				|| model.equalsIgnoreCase(GT_P1000L)
				|| model.equalsIgnoreCase(GT_P1000M)
				|| model.equalsIgnoreCase(GT_P1000N)
				|| model.equalsIgnoreCase(GT_P1000R)
				|| model.equalsIgnoreCase(GT_P1000T)
				|| model.equalsIgnoreCase(SCH_I800)
		        || model.equalsIgnoreCase(SGH_I987)
		        || model.equalsIgnoreCase(SHW_M180S)
		        || model.equalsIgnoreCase(SHW_M180K)
		        || model.equalsIgnoreCase(SHW_M180L)
		        || model.equalsIgnoreCase(SC_01C)) {
			sDeviceId = SAMSUNG_GALAXY_TAB_FFC;
        } else if (model.equalsIgnoreCase(GT_P1010)) {
            sDeviceId = SAMSUNG_GALAXY_TAB_FFC_RC;
		} else if (model.equalsIgnoreCase(SMT_I9100)) {
			sDeviceId = SAMSUNG_GALAXY_TAB_NO_FFC;
		} else if (model.equalsIgnoreCase(GT_P7510)
			|| model.equalsIgnoreCase(GT_P7500)
	        || model.equalsIgnoreCase(SHW_M380K)
	        || model.equalsIgnoreCase(SHW_M380S)
	        || model.equalsIgnoreCase(SHW_M380W)
			|| model.equalsIgnoreCase(GT_P7300)
			|| model.equalsIgnoreCase(GT_P7310)
			|| model.equalsIgnoreCase(SCH_I905)) {
			sDeviceId = SAMSUNG_GALAXY_TAB_10_1;
		} else if (model.equalsIgnoreCase(GT_I9000)) {
			sDeviceId = SAMSUNG_GALAXY_S_INT;
		} else if (model.equalsIgnoreCase(SPH_D700)) {
			sDeviceId = SAMSUNG_EPIC;
		} else if (model.equalsIgnoreCase(NEXUSS)) {
			sDeviceId = NEXUS_S;
		} else if (model.equalsIgnoreCase(GT_I9000M)
				|| model.equalsIgnoreCase(GT_I9000B)
				|| model.equalsIgnoreCase(GT_I9000L)
				|| model.equalsIgnoreCase(GT_I9003)
				|| model.equalsIgnoreCase(GT_I9003L)
				|| model.equalsIgnoreCase(SPH_M920)) {
			sDeviceId = SAMSUNG_GALAXY_S_NO_FFC;
		} else if (model.equalsIgnoreCase(SGH_T959V)) {
			sDeviceId = SAMSUNG_GALAXY_S_4G;
		} else if (model.equalsIgnoreCase(SGH_T959)) {
			sDeviceId = SAMSUNG_VIBRANT_TMOBILE;
		} else if (model.equalsIgnoreCase(SGH_T839)) {
			sDeviceId = SAMSUNG_SIDEKICK;
		} else if (model.equalsIgnoreCase(SAMSUNG_INFUSE)) {
			sDeviceId = SAMSUNG_INFUSE_4G;
		} else if (model.equalsIgnoreCase(SGH_I897)
			|| model.equalsIgnoreCase(OTHER_I896)
			|| model.equalsIgnoreCase(OTHER_I897)
			|| model.equalsIgnoreCase(SCH_I500)
			|| model.equalsIgnoreCase(SC_02B)
			|| model.equalsIgnoreCase(SPH_M910)) {
			sDeviceId = SAMSUNG_GALAXY_S_FFC;
		} else if (model.equalsIgnoreCase(SCH_I510)) {
			sDeviceId = SAMSUNG_CHARGE;
		} else if (model.equalsIgnoreCase(GT_I9100)
			|| model.equalsIgnoreCase(GT_I9100G)
			|| model.equalsIgnoreCase(GT_I9100M)
			|| model.equalsIgnoreCase(GT_I9100T)
			|| model.startsWith(GT_I9100)
			|| model.equalsIgnoreCase(GT_I9103)
			|| model.equalsIgnoreCase(SC_02C)
			|| model.equalsIgnoreCase(SHW_M250L)
			|| model.equalsIgnoreCase(SHW_M250K)
			|| model.equalsIgnoreCase(SHW_M250S)
			|| model.equalsIgnoreCase(GT_I9103)
			|| model.equalsIgnoreCase(SGH_I708)
			|| model.equalsIgnoreCase(SPH_D710)) {
			// Besides the listed models, this group uses a case-sensitive startsWith to accept any
			// model beginning with "GT-I9100". Suffixed variants that are not listed individually,
			// e.g. "GT-I9100P", therefore also map to SAMSUNG_GALAXY_S_II.
			sDeviceId = SAMSUNG_GALAXY_S_II;
		} else if (model.equalsIgnoreCase(GT_I9500)
		        || model.equalsIgnoreCase(GT_I9505)) {
			sDeviceId = SAMSUNG_GALAXY_S_IV;
		} else if (model.equalsIgnoreCase(NEXUS_7)) {
            Context context = Config.getContext();
            // 320 dpi is the 2013 model
            if (context != null && context.getResources().getDisplayMetrics().densityDpi != 320)
			    sDeviceId = NEXUS_7_FIRST_GEN;
		} else if (model.equalsIgnoreCase(DELLSTREAK)) {
			sDeviceId = DELL_STREAK;
		} else if (model.equalsIgnoreCase(DELL_STREAK7)
		        || model.equalsIgnoreCase(DELL_STREAK7_EXT)) {
			sDeviceId = DELL_STREAK_7;
		} else if (model.equalsIgnoreCase(STREAK_10_PRO)
		        || model.equalsIgnoreCase(STREAK_10_PRO_EXT)
		        || model.equalsIgnoreCase(STREAK_PRO)) {
			sDeviceId = DELL_STREAK_10PRO;
		} else if (model.equalsIgnoreCase(PC36100)) {
			sDeviceId = HTC_EVO;
		} else if (model.equalsIgnoreCase(HTCGLACIER)) {
			sDeviceId = HTC_MYTOUCH_4G;
		} else if (model.equalsIgnoreCase(NEXUSONE)) {
			sDeviceId = NEXUS_ONE;
		} else if (model.equalsIgnoreCase(HTCDESIRE)) {
			sDeviceId = HTC_DESIRE;
		} else if (model.equalsIgnoreCase(HTCHERO)) {
			sDeviceId = HTC_HERO;
		} else if (model.equalsIgnoreCase(HTC_PG06100)) {
			sDeviceId = HTC_EVO_SHIFT;
		} else if (model.equalsIgnoreCase(HTC_ADR6400)) {
			sDeviceId = HTC_THUNDERBOLT;
		} else if (model.equalsIgnoreCase(HTCDESIREHD)) {
			sDeviceId = HTC_DESIRE_HD;
		} else if (model.equalsIgnoreCase(HTC_ADR6300)) {
			sDeviceId = HTC_INCREDIBLE;
		} else if (model.equalsIgnoreCase(HTC_ADR6350)) {
			sDeviceId = HTC_INCREDIBLE_2;

        } else if (model.equalsIgnoreCase(HTC_SENSATION_US)
                || model.equalsIgnoreCase(HTC_SENSATION_4G_UK)
                || model.equalsIgnoreCase(HTC_SENSATION_4G_FR)) {
            sDeviceId = HTC_SENSATION;

        } else if (model.equalsIgnoreCase(HTC_LIBERTY)) {
            sDeviceId = HTC_EVO_3D;

        } else if (model.equalsIgnoreCase(HTCINSPIRE4G)) {
            sDeviceId = HTC_INSPIRE_4G;

        } else if (model.equalsIgnoreCase(MOTOROLADROID)
				|| model.equalsIgnoreCase(MOTOROLA_A855)) {
			sDeviceId = MOTOROLA_DROID;
		} else if (model.equalsIgnoreCase(MOTOROLAMILESTONE)
				|| model.equalsIgnoreCase(MOTOROLA_A853)) {
			sDeviceId = MOTOROLA_MILESTONE;
		} else if (model.equalsIgnoreCase(MOTOROLA_DROIDX)) {
			sDeviceId = MOTOROLA_DROID_X;
		} else if (model.equalsIgnoreCase(MOTOROLA_MILESTONEXT720)) {
			sDeviceId = MOTOROLA_MILESTONE_XT720;
		} else if (model.equalsIgnoreCase(MOTOROLA_ATRIX4G)) {
			sDeviceId = MOTOROLA_ATRIX_4G;
		} else if (model.equalsIgnoreCase(MOTOROLA_BIONIC)) {
			sDeviceId = MOTOROLA_DROID_BIONIC;
		} else if (model.equalsIgnoreCase(MOTOROLAXOOM)) {
			sDeviceId = MOTOROLA_XOOM;
		} else if (model.equalsIgnoreCase(MOTOROLA_DROIDPRO)) {
			sDeviceId = MOTOROLA_DROID_PRO;
		} else if (model.equalsIgnoreCase(MOTOROLA_DROIDX2)) {
			sDeviceId = MOTOROLA_DROID_X2;
		} else if (model.equalsIgnoreCase(LGALLY)) {
			sDeviceId = LG_ALLY;
		} else if (model.equalsIgnoreCase(LG_OPTIMUS2X1)
				|| model.equalsIgnoreCase(LG_OPTIMUS2X2)
				|| model.equalsIgnoreCase(LG_OPTIMUS2X3)
				|| model.equalsIgnoreCase(LG_OPTIMUS2X4)
				|| model.equalsIgnoreCase(LG_OPTIMUS2X5)) {
			sDeviceId = LG_OPTIMUS_2X;
		} else if (model.equalsIgnoreCase(LG_OPTIMUS_BLACK1)
				|| model.equalsIgnoreCase(LG_OPTIMUS_BLACK2)) {
			sDeviceId = LG_OPTIMUS_BLACK;
		} else if (model.equalsIgnoreCase(LG_VS910)) {
			sDeviceId = LG_REVOLUTION_4G;
		} else if (model.equalsIgnoreCase(LG_OPTIMUS_THRILL1)
				|| model.equalsIgnoreCase(LG_OPTIMUS_THRILL2)
				|| model.equalsIgnoreCase(LG_OPTIMUS_THRILL3)
				|| model.equalsIgnoreCase(LG_OPTIMUS_THRILL4)) {
			sDeviceId = LG_THRILL_4G;
		} else if (model.equalsIgnoreCase(LENOVO_VENTANA1)
				|| model.equalsIgnoreCase(LENOVO_VENTANA2)
				|| model.equalsIgnoreCase(LENOVO_VENTANA3)) {
			sDeviceId = LENOVO_VENTANA;
		} else if (model.equalsIgnoreCase(LENOVO_INDIGO1)
				   || model.equalsIgnoreCase(LENOVO_INDIGO2)) {
			sDeviceId = LENOVO_INDIGO;
		} else if (model.equalsIgnoreCase(LENOVO_A7_1)
				   || model.equalsIgnoreCase(LENOVO_A7_2)) {
			sDeviceId = LENOVO_A7;
		} else if (model.equalsIgnoreCase(SONY_ERICSSON_X10_0)
				   || model.equalsIgnoreCase(SONY_ERICSSON_X10_1)
				   || model.equalsIgnoreCase(SONY_ERICSSON_X10_2)) {
			sDeviceId = SONY_ERICSSON_X10;
		} else if (model.equalsIgnoreCase(SONY_ERICSSON_XPERIA_PLAY_0)
				   || model.equalsIgnoreCase(SONY_ERICSSON_XPERIA_PLAY_1)
				   || model.equalsIgnoreCase(SONY_ERICSSON_XPERIA_PLAY_2)
				   || model.equalsIgnoreCase(SONY_ERICSSON_XPERIA_PLAY_3)
				   || model.equalsIgnoreCase(SONY_ERICSSON_XPERIA_PLAY_4)) {
			sDeviceId = SONY_ERICSSON_XPERIA_PLAY;

		} else if (model.equalsIgnoreCase(SONY_XPERIA_Z1)
				   || model.equalsIgnoreCase(SONY_XPERIA_Z2)) {
			sDeviceId = SONY_XPERIA_Z;
		} else if (model.equalsIgnoreCase(ARCHOS_101_AND_80_1)
	            || model.equalsIgnoreCase(ARCHOS_101_AND_80_2)) {
            sDeviceId = ARCHOS_101_AND_80;
        } else if (model.equalsIgnoreCase(XYBOARD_8_AND_10_1)
                || model.equalsIgnoreCase(XYBOARD_8_AND_10_2)
                || model.equalsIgnoreCase(XYBOARD_8_AND_10_3)) {
            sDeviceId = XYBOARD_8_AND_10;
        } else if (model.equalsIgnoreCase(VIZIO_VTAB_1)) {
            sDeviceId = VIZIO_VTAB;
		}

		// This warning fires whenever the id is still OTHER after the chain, including an empty
		// model and a Nexus 7 left untagged.
		if (sDeviceId == OTHER)
			LogSdk.w(TAG, "Cannot detect device by id. Will try by manufacturer = " + manufacturer + " and model = " + model);

        // The flag is set only after both fields are written, so the getters never see it true
        // before detection has run to the end.
        deviceDetected = true;

		// Logs the numeric id rather than its label, so the DEVICE_NAMES table is needed to read
		// this line.
		LogSdk.i(TAG, "detected device: " + sDeviceId + " manufacturer: " + sDeviceManufacturer + " from: " + model + " " + manufacturer);
    }

	/**
	 * Describes the active connection: "WiFi" for a Wi-Fi network, "undefined" when no network is
	 * active, and otherwise the operator name followed by a colon and the generation from
	 * getNetworkTypeName. For example, an empty operator name on LTE gives "Carrier:LTE". Any
	 * exception along the way is logged and becomes "Carrier:UNKNOWN".
	 */
	public static String  carrier()
	{
		String retval;
		try
		{
			ConnectivityManager connManager = (ConnectivityManager) Config.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
			// getActiveNetworkInfo returns null when no network is active, which is reported as
			// "undefined" rather than treated as an error.
			if(networkInfo != null)
			{
				int networkType = networkInfo.getType();
				int networkSubType =  networkInfo.getSubtype();
				// Every network type other than TYPE_WIFI takes the telephony path, so non-mobile
				// connections also get an operator-and-generation label.
				if(networkType == ConnectivityManager.TYPE_WIFI){
					retval = "WiFi";
				} else {
					final TelephonyManager tman = (TelephonyManager) Config.getContext().getSystemService(Context.TELEPHONY_SERVICE);
					String carrier = tman.getNetworkOperatorName();
					// An empty operator name is replaced by the placeholder "Carrier", so the
					// result always has a prefix before the colon.
					if(carrier.isEmpty() )
						carrier = "Carrier";
					carrier += ":"+getNetworkTypeName(networkSubType);
					retval = carrier;
				}
			}else{
				retval = "undefined";
			}
		}
		catch (Exception e)
		{
			LogSdk.e(TAG, e.getMessage());
			retval = "Carrier:UNKNOWN";
		}
		return retval;
	}

	/**
	 * Folds a TelephonyManager network subtype into "2G", "3G" or "LTE". Any subtype not listed,
	 * including the unknown subtype and newer technologies, logs the value and returns "UNKNOWN".
	 */
	static String  getNetworkTypeName( int type )
	{
		String retval;

		// GSM-family and CDMA-family subtypes share buckets, so EVDO and eHRPD count as 3G while
		// CDMA and 1xRTT count as 2G.
		switch (type) {
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				retval = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				retval = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				retval = "LTE";
				break;
			default:
				LogSdk.i(TAG, " cannot detect network type: " + type);
				retval = "UNKNOWN";
				break;
		}
		return retval;
	}

	/**
	 * Clears only the flag, so the next getter call reruns detectDevice. The cached id and
	 * manufacturer stay as they are until that run writes them, and a field that then matches
	 * nothing keeps its old value.
	 */
	public static void reset() {
		deviceDetected = false;
	}

	/**
	 * True once detectDevice has finished; only reset sets it back to false.
	 */
	private static boolean deviceDetected = false;

	/**
	 * Manufacturer keys are lowercase because contains is case-sensitive and is applied to the
	 * lowercased Build.MANUFACTURER. Model strings can use any case since they are compared with
	 * equalsIgnoreCase, except GT_I9100, which also serves as a case-sensitive prefix.
	 */
	private static final String
			// manufacturers
			HTC = "htc",
			SAMSUNG = "samsung",
			DELL = "dell",
			LG = "lg",
			LGE = "lge",
			MOTOROLA = "motorola",
			NVIDIA = "nvidia",
			VIZIO = "vizio",
			HUAWEI = "huawei",
			SONY = "sony",
			ASUS = "asus",
			// HTC
			PC36100 = "PC36100",
			HTCGLACIER = "HTC Glacier",
			HTCDESIRE = "HTC Desire",
			HTCHERO = "HTC Hero",
			HTCDESIREHD = "Desire HD",
			HTC_PG06100 = "PG06100",
			HTC_ADR6400 = "ADR6400L",
			HTC_ADR6300 = "ADR6300",
			HTC_ADR6350 = "ADR6350",
            HTC_SENSATION_US = "HTC Sensation 4G",
            HTC_SENSATION_4G_UK = "HTC Sensation Z710e",
            HTC_SENSATION_4G_FR = "HTC Sensation 4G Z710e",
            HTC_LIBERTY = "PG86100",
			HTCINSPIRE4G = "HTC Inspire 4G",
			// Motorola
			MOTOROLADROID = "Droid",
			MOTOROLA_A855 = "A855",
			MOTOROLAMILESTONE = "Milestone",
			MOTOROLA_A853 = "A853",
		    MOTOROLA_DROIDX = "droidx",
			MOTOROLA_MILESTONEXT720 = "Milestone XT720",
			MOTOROLA_ATRIX4G = "MB860",
			MOTOROLA_BIONIC = "DROID BIONIC",
			MOTOROLAXOOM = "Xoom",
			MOTOROLA_DROIDPRO = "DROID PRO",
			MOTOROLA_DROIDX2 = "DROID X2",
			// Other
			NEXUSONE = "Nexus One",
			DELLSTREAK = "Dell Streak",
			DELL_STREAK7 = "Dell Streak 7",
			DELL_STREAK7_EXT = "streak7",
			STREAK_10_PRO = "Streak10Pro",
			STREAK_10_PRO_EXT = "Dell Streak 10 Pro",
			STREAK_PRO = "Dell Streak Pro",
			NEXUS_7 = "Nexus 7",
			NEXUSS = "Nexus S",
			// Samsung
	        GT_P1000 =  "GT-P1000",
	        SGH_T849 =  "SGH-T849",
            SPH_P100 = "SPH-P100",
            GT_P1000L = "GT-P1000L",
            GT_P1000M = "GT-P1000M",
            GT_P1000N = "GT-P1000N",
            GT_P1000R = "GT-P1000R",
            GT_P1000T = "GT-P1000T",
	        SCH_I800 = "SCH-I800",
			SGH_I987 = "SGH-I987",
		    SHW_M180S = "SHW-M180S",
	        SHW_M180K = "SHW-M180K",
	        SHW_M180L = "SHW-M180L",
		    SC_01C =  "SC-01C",
            GT_P1010 = "GT-P1010",
            SMT_I9100 = "SMT-i9100",
            GT_P7510 =  "GT-P7510",
            GT_P7500 = "GT-P7500",
		    SHW_M380K = "SHW-M380K",
			SHW_M380S = "SHW-M380S",
			SHW_M380W = "SHW-M380W",
			GT_P7300 = "GT-P7300",
			GT_P7310 = "GT-P7310",
            SCH_I905 = "SCH-I905",
			GT_I9000 = "GT-I9000",
			SPH_D700 = "SPH-D700",
            GT_I9000M = "GT-I9000M",
            GT_I9000B = "GT-I9000B",
            GT_I9000L = "GT-I9000L",
            GT_I9003 = "GT-I9003",
            GT_I9003L = "GT-I9003L",
            SPH_M920 = "SPH-M920",
	        SGH_T959V = "SGH-T959V",
	        SGH_T959 =  "SGH-T959",
	        SGH_T839 =  "SGH-T839",
			SAMSUNG_INFUSE = "SAMSUNG-SGH-I997",
			SGH_I897 = "SGH-I897",
		    OTHER_I896 = "SAMSUNG-SGH-I896",
		    OTHER_I897 = "SAMSUNG-SGH-I897",
            SCH_I500 = "SCH-I500",
			SC_02B = "SC-02B",
			SPH_M910 = "SPH-M910",
			SCH_I510 = "SCH-I510",
            GT_I9100 = "GT-I9100",
            GT_I9100G = "GT-I9100G",
            GT_I9100M = "GT-I9100M",
            GT_I9100T = "GT-I9100T",
            GT_I9103 = "GT-I9103",
            SC_02C = "SC-02C",
            SHW_M250L = "SHW-M250L",
            SHW_M250K = "SHW-M250K",
            SHW_M250S = "SHW-M250S",
            SGH_I708 = "SGH-i708",
            SPH_D710 = "SPH-D710",
		    GT_I9500 = "GT-I9500",
			GT_I9505 = "GT-I9505",
			// Sony Ericsson
			SONY_ERICSSON_X10_0 = "X10i",
			SONY_ERICSSON_X10_1 = "SO-01B",
			SONY_ERICSSON_X10_2 = "X10A",
			//
			SONY_ERICSSON_XPERIA_PLAY_0 = "R800i",
			SONY_ERICSSON_XPERIA_PLAY_1 = "R800x",
			SONY_ERICSSON_XPERIA_PLAY_2 = "R800a",
            SONY_ERICSSON_XPERIA_PLAY_3 = "R800at",
            SONY_ERICSSON_XPERIA_PLAY_4 = "R88i",
			//
			SONY_XPERIA_Z1 = "C6603",
			SONY_XPERIA_Z2 = "C6602",
		    //
		    LGALLY="Ally",
		    LG_OPTIMUS2X1="LG-P999",
		    LG_OPTIMUS2X2="LG-P990",
		    LG_OPTIMUS2X3="LG-P990H",
		    LG_OPTIMUS2X4="LG-P993",
		    LG_OPTIMUS2X5="LG-SU660",
		    LG_OPTIMUS_THRILL1="LG-P920",
		    LG_OPTIMUS_THRILL2="LG-P925",
		    LG_OPTIMUS_THRILL3="LG-P920H",
		    LG_OPTIMUS_THRILL4="LG-P929",
		    LG_OPTIMUS_BLACK1="LG-P970h",
            LG_OPTIMUS_BLACK2="LG-P970",
		    LG_VS910="VS910 4G",
		    //
		    LENOVO_VENTANA1="Ventana",
            LENOVO_VENTANA2="K1",
            LENOVO_VENTANA3="Lenovo",
            LENOVO_INDIGO1="ThinkPad_Tablet",
            LENOVO_INDIGO2="ThinkPad Tablet",
            LENOVO_A7_1="A1_07",
            LENOVO_A7_2="A1072",
            VIZIO_VTAB_1="VTAB1008",
            //
            ARCHOS_101_AND_80_1 = "ARCHOS 101G9",
            ARCHOS_101_AND_80_2 = "ARCHOS 80G9",
            //
            XYBOARD_8_AND_10_1 = "XOOM 2 ME",
            XYBOARD_8_AND_10_2 = "XOOM 2",
            XYBOARD_8_AND_10_3 = "MZ617",

        TAG = "DeviceDetector";

	/**
	 * Both cached results start at OTHER and are written only by detectDevice.
	 */
	private static Manufacturer sDeviceManufacturer = Manufacturer.OTHER;
    private static int sDeviceId = OTHER;

	/**
	 * Indexed directly by device id. Its 120 slots cover the highest id, 111, and any slot not
	 * assigned below stays null, which name(int) treats as an unnamed device.
	 */
	private static final String DEVICE_NAMES[] = new String[120];
	/**
	 * Runs once at class load, before any detection or naming can happen, so the Galaxy Nexus
	 * label is already in place when detectDevice compares the model against it.
	 */
	static
	{
		DEVICE_NAMES[OTHER] =  				 "Other";
		DEVICE_NAMES[HTC_EVO] =  				 "HTC Evo";
		DEVICE_NAMES[HTC_DESIRE] = 				 "HTC Desire";
		DEVICE_NAMES[MOTOROLA_DROID_2] =  		 "Motorola Droid 2";
		DEVICE_NAMES[HTC_MYTOUCH_4G] = 	         "HTC MyTouch";
		DEVICE_NAMES[MOTOROLA_DROID] =  		 "Motorola Droid";
		DEVICE_NAMES[MOTOROLA_DROID_X] = 		 "Motorola Droid X";
		DEVICE_NAMES[HTC_HERO] =				 "HTC Hero";
		DEVICE_NAMES[DELL_STREAK_10PRO] = 		 "Streak10Pro";
		DEVICE_NAMES[SONY_ERICSSON_X10] = 		 "Sony X10";
		DEVICE_NAMES[SONY_ERICSSON_XPERIA_PLAY] = 		 "SonyEricsson XPeria Play";
		DEVICE_NAMES[SONY_XPERIA_Z] = 		 "Sony Xperia Z";
		DEVICE_NAMES[DELL_STREAK] = 			 "Dell Streak";
		DEVICE_NAMES[DELL_STREAK_7] = 			 "Dell Streak 7";
		DEVICE_NAMES[NEXUS_ONE] = 				 "Nexus One";
		DEVICE_NAMES[NEXUS_7_FIRST_GEN] = 			 "Nexus 7 First Gen";
		DEVICE_NAMES[GALAXY_NEXUS] = 			 "Galaxy Nexus";
		DEVICE_NAMES[MOTOROLA_DROID_BIONIC] = 	 "Motorola Droid Bionic";
		DEVICE_NAMES[SAMSUNG_EPIC] = 			 "Samsung Epic 4G";
		DEVICE_NAMES[MOTOROLA_DROID_PRO] = 		 "Motorola Droid Pro";
		DEVICE_NAMES[HTC_EVO_SHIFT] =  			 "HTC Evo Shift";
		DEVICE_NAMES[HTC_EVO_3D] =  			 "HTC Evo 3D";
		DEVICE_NAMES[HTC_INCREDIBLE_2] =  		 "HTC Incredible 2";
		DEVICE_NAMES[SAMSUNG_GALAXY_TAB_FFC] = 			 "Samsung Galaxy Tab (FFC)";
		DEVICE_NAMES[SAMSUNG_GALAXY_S_4G] = 	 "Samsung Galaxy S 4G";
		DEVICE_NAMES[SAMSUNG_GALAXY_TAB_10_1] =  "Samsung Galaxy Tab 10.1";
		DEVICE_NAMES[SAMSUNG_VIBRANT_TMOBILE] =  "Samsung Vibrant (T-Mobile, US)";
		DEVICE_NAMES[LG_OPTIMUS_2X] =  			 "LG Optimus 2x";
		DEVICE_NAMES[SAMSUNG_GALAXY_TAB_TMOBILE] =  			 "Samsung Galaxy Tab (T-Mobile, US)";
		DEVICE_NAMES[SAMSUNG_SIDEKICK] =  		 "Samsung Sidekick (T-Mobile, US)";
		DEVICE_NAMES[MOTOROLA_MILESTONE] =  	 "Motorola Milestone";
		DEVICE_NAMES[MOTOROLA_ATRIX_4G] =  		 "Motorola Atrix 4G";
		DEVICE_NAMES[HTC_DESIRE_HD] =  			 "Desire HD";
		DEVICE_NAMES[HTC_THUNDERBOLT] = 	     "HTC Thunderbolt";
        DEVICE_NAMES[SAMSUNG_INFUSE_4G] =  		 "Samsung Infucse 4G (AT&T, US)";
        DEVICE_NAMES[SAMSUNG_GALAXY_TAB_NO_FFC] = 			 "Samsung Galaxy Tab (w/o FFC)";
		DEVICE_NAMES[HTC_SENSATION] = 	     	 "HTC Sensation";
		DEVICE_NAMES[SAMSUNG_GALAXY_S_II] = 			 "Samsung Galaxy S II";

		DEVICE_NAMES[HTC_WILDFIRE] =  	 		 "HTC Wildfire";
        DEVICE_NAMES[MOTOROLA_MILESTONE_XT720] = "Milestone XT720";
		DEVICE_NAMES[HTC_INSPIRE_4G] = 	 "HTC Inspire";
        //
		DEVICE_NAMES[HTC_DESIRE_Z] =  			 "HTC Desire Z";
		DEVICE_NAMES[NEXUS_S] =  				 "Nexus S";
		DEVICE_NAMES[SAMSUNG_GALAXY_S_NO_FFC] =  		 "Samsung Galaxy S";
		DEVICE_NAMES[SAMSUNG_GALAXY_S_INT] =     "Samsung Galaxy S (international)";
		DEVICE_NAMES[SAMSUNG_GALAXY_S_FFC] =     "Samsung Galaxy S with FFC";
		DEVICE_NAMES[SAMSUNG_GALAXY_TAB_INT] = 	 "Samsung Galaxy Tab (international)";
		DEVICE_NAMES[SAMSUNG_CHARGE] = "Samsung Charge";
		DEVICE_NAMES[SONY_ERICSSON_X10] =  	"Sony X10";
		//
		DEVICE_NAMES[SAMSUNG_GALAXY_S_IV] =  	 "Samsung Galaxy S IV";
		//
		DEVICE_NAMES[LG_ALLY] =  	 "LG Ally";
		DEVICE_NAMES[LG_OPTIMUS_2X] =  	"LG Optimus 2x";
		DEVICE_NAMES[LG_REVOLUTION_4G] =  	"LG Revolution 4G (VS910 4G)";
		//
		DEVICE_NAMES[LENOVO_VENTANA] = "Ventana aka K1";
		DEVICE_NAMES[LENOVO_INDIGO] = "Lenovo Indigo aka ThinkPat_Tablet";
		//
        DEVICE_NAMES[VIZIO_VTAB] = "Vizio VTab";
    }
}
