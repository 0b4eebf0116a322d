package android.os;

/**
 * Stand-in for the device's system-property additions: the country code is the device property
 * ro.csc.country_code, which a test sets like any other system property.
 */
public class SemSystemProperties {
    public static String getCountryCode() {
        return SystemProperties.get("ro.csc.country_code", "");
    }
}
