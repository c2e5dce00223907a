/*
 * Gson-mapped post-style product entry that holds a main goods item, an author head image, a name
 * and release time, a list of further goods, and coupon, commission and status fields. The image
 * getters return empty strings instead of null, and GiftComparator sorts entries by status.
 */
package com.priratra.coupon.model.home;

import android.text.TextUtils;

import com.priratra.coupon.model.MYData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;

public class MYProductInfoNew extends MYData {

    private static final long serialVersionUID = 3110255244755075679L;

    public ProductGoodsInfo productGoodsInfo;
    public String headImg;
    public String title;
    public String userName;
    public String releaseTime;

    public ArrayList<ProductGoodsInfo> goodsList;

    public float commission;

    @SerializedName(value = "couponPrice")
    public float coupon;

    public String label;

    public boolean isShow;

    @SerializedName(value = "couponLink")
    public String url;

    /**
     * status : 0  预告
     * status : 1  开始
     * status : 2  结束
     */
    public int status;

    public Object mAdData;


    /**
     * Expects productGoodsInfo to be set, since only its pic field is checked. A null or empty pic
     * yields an empty string.
     */
    public String getImageUrl() {
        if (productGoodsInfo.pic != null && !productGoodsInfo.pic.isEmpty())
            return productGoodsInfo.pic;
        return "";
    }

    /**
     * Returns headImg, or an empty string when it is null or empty.
     */
    public String getHeadImg() {
        if (null != headImg && !TextUtils.isEmpty(headImg)) {
            return headImg;
        }
        return "";
    }

    public static class GiftComparator implements Comparator<MYProductInfoNew> {
        public int compare(MYProductInfoNew g1, MYProductInfoNew g2) {

            try {
                // Puts a higher status first, as in MYProductInfo. Any exception, such as one from
                // a null argument, makes the pair compare as equal (0).
                return -(g1.status - g2.status);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

}
