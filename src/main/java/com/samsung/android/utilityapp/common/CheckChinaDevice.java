/*
 * Decides in two independent ways whether the device counts as Chinese. isChina takes the first
 * three digits of the SIM operator as the mobile country code and matches them against 460 and
 * 461. A china_enable.test folder on external storage forces 460. isChinaPolicy instead compares
 * the system country code with "CHINA", ignoring case.
 */
package com.samsung.android.utilityapp.common;

import android.content.Context;
import android.os.Environment;
import android.os.SemSystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

class CheckChinaDevice {
    /** Name of the test folder that forces China behaviour */
    private static final String CHINA_ENABLE_TEST = "china_enable.test";
    private static final String MCC_CHINA = "460";
    private static final String MCC_CHINA2 = "461";
    private static final ArrayList<String> CHINA_MCC_LIST = new ArrayList<>(Arrays.asList(
            MCC_CHINA,
            MCC_CHINA2));

    /**
     * Check a folder(china_enable.test) for verify China Device.<br>
     *
     * @return true If china_enable.test folder is exist.<br>
     */
    private static boolean IsChinaTest() {
        // Must be a directory at the root of external storage; a plain file with that name does
        // not count.
        File file = new File(Environment.getExternalStorageDirectory(), CHINA_ENABLE_TEST);

        if (file.isDirectory()) {
            AppLog.d("PackageUtilsCommon", "china enable true");
            return true;
        }
        return false;
    }

    private static String getMcc(Context context) {
        if (IsChinaTest()) {
            return MCC_CHINA;
        }

        TelephonyManager telMan = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telMan != null) {
            final String networkOperator = telMan.getSimOperator();
            // Requires more than three characters: "46001" gives "460", but an operator string of
            // exactly "460" gives "".
            if (networkOperator != null && networkOperator.length() > 3) {
                return networkOperator.substring(0, 3);
            }
        }
        return "";
    }

    public static boolean isChina(Context context) {
        String mcc = getMcc(context);
        // An empty code, from a missing TelephonyManager or short operator string, is never China.
        return !TextUtils.isEmpty(mcc) && CHINA_MCC_LIST.contains(mcc);
    }

    public static boolean isChinaPolicy() {
        // Independent of the SIM; only the system country code property is read.
        return "CHINA".equalsIgnoreCase(SemSystemProperties.getCountryCode());
    }
}
