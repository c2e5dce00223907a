/*
 * Gson-mapped album header with its goods list, where the JSON keys couponLink and couponPrice
 * fill url and coupon; the other fields keep their own names.
 */
package com.priratra.coupon.model.home;

import com.priratra.coupon.model.MYData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYProductGoodsTopInfo extends MYData {

    public long albumId;

    @SerializedName(value = "couponLink")
    public String url;

    public boolean isShow;

    public Object mAdData;

    public ArrayList<ProductGoodsDetailInfo> goodsList;

    @SerializedName(value = "couponPrice")
    public float coupon;

    public float commission;

}
