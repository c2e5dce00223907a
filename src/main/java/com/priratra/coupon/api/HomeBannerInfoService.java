/*
 * Retrofit declaration of the banner list GET; every query value comes from the caller's map, and
 * the body becomes a HomeBannerInfoDTO.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.HomeBannerInfoDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HomeBannerInfoService {
        /**
         * 首页banner轮播
         */
        @GET("/api/home/get-banner-list")
        Call<HomeBannerInfoDTO> getHomeBannerInfo(@QueryMap Map<String, Object> options);
    }
