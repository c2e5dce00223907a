/*
 * Gson-mapped product with prices, coupon, commission and a status code, where the JSON keys
 * dtitle, couponLink, originalPrice, actualPrice and couponPrice fill renamed fields. Getters turn
 * the prices into display strings through MYDecimalFormat, and GiftComparator orders products by
 * status.
 */
package com.priratra.coupon.model.home;

import android.text.TextUtils;

import com.priratra.coupon.model.MYData;
import com.priratra.coupon.utils.MYDecimalFormat;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class MYProductInfo extends MYData {

    private static final long serialVersionUID = 3110255244755075679L;

    public String goodsId;
    @SerializedName(value = "dtitle")
    public String name;
    public String title;

    public String marketingMainPic;

    public String mainPic;

    public boolean isShow;

    @SerializedName(value = "couponLink")
    public String url;

    @SerializedName(value = "originalPrice")
    public double market_price;// 市场价

    @SerializedName(value = "actualPrice")
    public double sale_price;// 本店售价

    //优惠券面额
    @SerializedName(value = "couponPrice")
    public float coupon;

    //佣金
    public float commission;

    /**
     * status : 0  预告
     * status : 1  开始
     * status : 2  结束
     */
    public int status;

    public Object mAdData;

    /**
     * Returns mainPic, or an empty string when it is null or empty, so callers never get null.
     */
    public String getFirstPic() {
        if (null != mainPic && !TextUtils.isEmpty(mainPic)) {
            return mainPic;
        }
        return "";
    }

    public String getSalePrice() {
        return MYDecimalFormat.formatPrice(sale_price);
    }

    public String getMarketPrice() {
        return MYDecimalFormat.formatPrice(market_price);
    }

    /**
     * A market price of zero or below counts as absent.
     */
    public boolean hasMarketPrice() {
        return market_price > 0;
    }


    /**
     * Sorts products by status, highest first.
     */
    public static class GiftComparator implements Comparator<MYProductInfo> {
        public int compare(MYProductInfo g1, MYProductInfo g2) {

            try {
                // The negated difference puts a higher status first, for example 2 before 1 before
                // 0. A null argument throws inside the try, and the pair then compares as equal
                // (0).
                return -(g1.status - g2.status);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

}
