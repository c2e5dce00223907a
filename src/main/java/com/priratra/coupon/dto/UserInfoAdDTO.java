/*
 * User info response; data carries a UserInfoAd plus status fields.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.UserInfoAd;

/**
 * 用户信息
 */
public class UserInfoAdDTO extends BaseDTO {
    public UserInfoAd data;
}
