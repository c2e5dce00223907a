/*
 * Product list response, also used by search; data carries HomeProductListInfo.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.home.HomeProductListInfo;

public class HomeProductListDTO extends BaseDTO {

    public HomeProductListInfo data;

}
