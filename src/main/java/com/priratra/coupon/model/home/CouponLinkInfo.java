/*
 * Plain data holder for a coupon's link fields and its total and remaining counts, with every
 * value kept as a string.
 */
package com.priratra.coupon.model.home;

import com.priratra.coupon.model.MYData;

public class CouponLinkInfo extends MYData {
    public String tpwd;
    public String couponClickUrl;

    public String itemUrl;
    public String shortUrl;
    public String couponTotalCount;
    public String couponRemainCount;

}
