/*
 * A MYData that adds only a pic string to the inherited id.
 */
package com.priratra.coupon.model.home;

import com.priratra.coupon.model.MYData;

public class ProductGoodsInfo extends MYData {
    public String pic;
}
