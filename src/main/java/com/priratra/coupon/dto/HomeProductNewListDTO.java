/*
 * New product list response; data carries a HomeProductNewListInfo object.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.home.HomeProductNewListInfo;

public class HomeProductNewListDTO extends BaseDTO {

    public HomeProductNewListInfo data;

}
