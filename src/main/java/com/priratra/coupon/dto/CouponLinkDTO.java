/*
 * Coupon link response; data carries a CouponLinkInfo plus status fields.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.home.CouponLinkInfo;

/**
 * 优惠券免费领取链接
 */
public class CouponLinkDTO extends BaseDTO {

    public CouponLinkInfo data;
}
