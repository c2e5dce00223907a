/*
 * User info response; data carries a UserInfo plus status fields.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.UserInfo;

/**
 * 用户信息
 */
public class UserInfoDTO extends BaseDTO {
    public UserInfo data;
}
