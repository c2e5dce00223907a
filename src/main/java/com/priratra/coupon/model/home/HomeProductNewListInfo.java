/*
 * Gson-mapped page of products, with the JSON list array read into productInfos as
 * MYProductInfoNew items.
 */
package com.priratra.coupon.model.home;

import com.priratra.coupon.model.MYData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeProductNewListInfo extends MYData {
    @SerializedName(value = "list")
    public ArrayList<MYProductInfoNew> productInfos;

}
