/*
 * Gson-mapped data holder that pairs an album id with the goods list read from the JSON key
 * goodsList.
 */
package com.priratra.coupon.model.home;

import com.priratra.coupon.model.MYData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AlbumGoodsListInfo extends MYData {
    @SerializedName(value = "goodsList")
    public ArrayList<ProductGoodsDetailInfo> productInfos;

    public int albumId;

}
