/*
 * Hot list response; data is a list of MYProductInfo items.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.home.MYProductInfo;

import java.util.ArrayList;

/**
 * 热门榜单
 */
public class HotProductListDTO extends BaseDTO{

    public ArrayList<MYProductInfo> data;

}
