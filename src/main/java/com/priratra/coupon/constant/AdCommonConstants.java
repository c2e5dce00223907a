/*
 * Ad placement IDs for banner, interstitial, full-screen and feed slots. The fields are public and
 * not final, so other code can reassign them.
 */
package com.priratra.coupon.constant;

public class AdCommonConstants {
    /**
     * 横幅位ID
     */
    public static String BANNER_ADID = "A1000601000001";

    /**
     * 插屏位ID
     */
    public static String INTER_ADID = "A1000601000002";

    /**
     * 全屏ID
     */
    public static String FULL_ADID = "A1000602000001";

    /**
     * 信息流ADID
     */
    public static String DATAFLOW_ADID = "A1000603000001";
}
