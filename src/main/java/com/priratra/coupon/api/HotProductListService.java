/*
 * Retrofit declaration of the ranking list GET; every query value comes from the caller's map, and
 * the body becomes a HotProductListDTO.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.HotProductListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HotProductListService {
        /**
         * 热门榜单
         */
        @GET("/api/goods/get-ranking-list")
        Call<HotProductListDTO> getHotProductList(@QueryMap Map<String, Object> options);
    }
