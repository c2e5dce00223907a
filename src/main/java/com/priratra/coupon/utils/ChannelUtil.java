/*
 * Caches the distribution channel in a static string. refresh reads the CHANNEL meta-data into it,
 * and getChannel returns whatever was last read, which stays empty until a refresh succeeds.
 */
package com.priratra.coupon.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, read from the manifest's CHANNEL meta-data.
 */
public class ChannelUtil {

    private static String sChannel = "";

    public static void refresh(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // With no meta-data bundle, the old value stays. With a bundle that lacks CHANNEL, the
            // value becomes empty.
            if (info.metaData != null) {
                sChannel = info.metaData.getString("CHANNEL", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the failure is logged and the channel is left
            // unchanged.
            LogUtils.d("channel: " + e.getMessage());
        }
    }

    public static String getChannel() {
        return sChannel;
    }
}
