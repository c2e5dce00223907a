/*
 * Fetches the home banner list: the query carries only BaseApi's channel and a version, and the
 * answer or failure reaches the caller's delegate through HttpCallback.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.HomeBannerInfoDTO;
import com.priratra.coupon.network.HttpCallback;
import com.priratra.coupon.network.HttpDelegate;

import java.util.HashMap;

public class HomeBannerInfoApi extends BaseApi {

    private static final HomeBannerInfoService SERVICE = RETROFIT_GET.create(HomeBannerInfoService.class);

    /**
     * 首页banner轮播
     */
    public static void getHomeBannerInfo(final HttpDelegate<HomeBannerInfoDTO> delegate){
        HashMap<String, Object> params = getHashMap();
        params.put("version","v1.0.1");
        SERVICE.getHomeBannerInfo(params).enqueue(new HttpCallback<HomeBannerInfoDTO>(delegate));
    }
}
