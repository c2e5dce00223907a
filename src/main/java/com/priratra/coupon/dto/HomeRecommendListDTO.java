/*
 * Home recommend response; data is a list of HomeRecommendInfo items.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.HomeRecommendInfo;

import java.util.ArrayList;

public class HomeRecommendListDTO extends BaseDTO {

    public ArrayList<HomeRecommendInfo> data;

}
