/*
 * Retrofit declaration of the coupon link GET; every query value comes from the caller's map, and
 * the body becomes a CouponLinkDTO.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.CouponLinkDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CouponLinkService {
        /**
         * 优惠券领取链接
         */
        @GET("/api/goods/get-privilege-link")
        Call<CouponLinkDTO> getCouponLink(@QueryMap Map<String, Object> options);
    }
