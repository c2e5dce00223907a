/*
 * Turns a goods id into an opened coupon page: the request sends the channel, a version and the
 * goods id, and on success UiNavigation starts the returned link from the given context.
 */
package com.priratra.coupon.api;

import android.content.Context;

import com.priratra.coupon.dto.CouponLinkDTO;
import com.priratra.coupon.network.HttpCallback;
import com.priratra.coupon.network.HttpDelegate;
import com.priratra.coupon.utils.UiNavigation;

import java.util.HashMap;

public class CouponLinkApi extends BaseApi {

    private static final CouponLinkService SERVICE = RETROFIT_GET.create(CouponLinkService.class);

    /**
     * 领券: asks for the goods' coupon link and opens it.
     */
    public static void claimCoupon(final Context context, String goodsId){
        HashMap<String, Object> params = getHashMap();
        params.put("version","v1.0.1");
        params.put("goodsId",goodsId);
        // The delegate is made here, so only success is overridden; errors, failures and the
        // finish step keep HttpDelegate's own behaviour.
        SERVICE.getCouponLink(params).enqueue(new HttpCallback<CouponLinkDTO>(new HttpDelegate<CouponLinkDTO>() {
            @Override
            public void onRequestSuccess(CouponLinkDTO result) {
                UiNavigation.startActivityWithUri(context, result.data.couponClickUrl);
            }
        }));
    }
}
