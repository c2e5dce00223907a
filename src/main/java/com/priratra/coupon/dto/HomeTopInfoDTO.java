/*
 * Home top response; data carries a HomeTopInfo plus status fields.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.home.HomeTopInfo;

public class HomeTopInfoDTO extends BaseDTO {

    public HomeTopInfo data;

}
