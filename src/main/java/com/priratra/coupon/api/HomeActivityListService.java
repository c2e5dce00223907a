/*
 * Retrofit declaration of the activity list GET; every query value comes from the caller's map,
 * and the body becomes a HomeActivityListDTO.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.HomeActivityListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HomeActivityListService {
        /**
         * 首页活动
         */
        @GET("/api/home/get-activity-list")
        Call<HomeActivityListDTO> getActivityList(@QueryMap Map<String, Object> options);
    }
