/*
 * Retrofit declaration of the goods list GET; the caller's map supplies every query value, and the
 * body becomes a HomeProductListDTO.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.HomeProductListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HomeProductListService {
        /**
         * 商品列表
         */
        @GET("/api/goods/get-goods-list")
        Call<HomeProductListDTO> getHomeProductList(@QueryMap Map<String, Object> options);
    }
