/*
 * Stand-in for the Umeng common SDK (com.umeng.umsdk:common), which no registry here serves:
 * its log helper's link builder, which gives the link back as it is.
 */
package com.umeng.commonsdk.debug;

public final class UMLogUtils {
    private UMLogUtils() {
    }

    public static String makeUrl(String url) {
        return url;
    }
}
