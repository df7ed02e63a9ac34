/* Stand-in for the ad SDK's StringUtils (ad services are not rebuilt). */
package com.fenneLin.utils;

public class StringUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }
}
