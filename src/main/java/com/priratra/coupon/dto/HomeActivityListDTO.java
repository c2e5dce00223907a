/*
 * Home activity response; data is a list of HomeActivityListInfo items.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.home.HomeActivityListInfo;

import java.util.ArrayList;

public class HomeActivityListDTO extends BaseDTO {

    public ArrayList<HomeActivityListInfo> data;

}
