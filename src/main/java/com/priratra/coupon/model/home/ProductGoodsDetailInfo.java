/*
 * Plain goods detail record whose getters turn raw numbers into display strings through
 * MYDecimalFormat, with an empty-string fallback for the main image.
 */
package com.priratra.coupon.model.home;

import android.text.TextUtils;

import com.priratra.coupon.model.MYData;
import com.priratra.coupon.utils.MYDecimalFormat;

public class ProductGoodsDetailInfo extends MYData {

    public String couponId;
    public String goodsId;
    public String mainPic;
    public String couponLink;
    public String title;
    public double actualPrice;
    public double commissionRate;
    public int couponPrice;
    public double originPrice;
    public double discount;
    public long monthSales;

    /**
     * Returns mainPic, or an empty string when it is null or empty.
     */
    public String getMainImg() {
        if (null != mainPic && !TextUtils.isEmpty(mainPic)) {
            return mainPic;
        }
        return "";
    }

    public String getActualPrice() {
        return MYDecimalFormat.formatPrice(actualPrice);
    }

    public String getCouponPrice() {
        return MYDecimalFormat.formatPrice(couponPrice);
    }

    public String getCommissionRate() {
        return MYDecimalFormat.formatPrice(commissionRate);
    }

    public String getDiscount() {
        // Computes commissionRate as a percent of actualPrice. For example, a rate of 20 and a
        // price of 50.0 give 20 * 50.0 / 100.0 = 10.0 before formatting.
        return MYDecimalFormat.formatPrice(commissionRate * actualPrice / 100.0);
    }

    /**
     * Shows sales in a unit, using integer division on the long: above 10000 in 万, above 1000 in
     * 千, and otherwise in 百. For example, 25000 gives the text "2万" passed to formatPrice, and
     * 1500 gives "1千".
     */
    public String getMonthSales() {
        if (monthSales > 10000) {
            return MYDecimalFormat.formatPrice(monthSales / 10000 + "万");
        } else if (monthSales > 1000) {
            return MYDecimalFormat.formatPrice(monthSales / 1000 + "千");
        } else {
            return MYDecimalFormat.formatPrice(monthSales / 100 + "百");
        }
    }
}
