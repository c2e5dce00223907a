/*
 * Retrofit declaration of the album list GET; every query value comes from the caller's map, and
 * the body becomes a HomeProductNewListDTO.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.HomeProductNewListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HomeProductNewListService {
        /**
         * 首页专辑列表
         */
        @GET("/api/album/get-album-list")
        Call<HomeProductNewListDTO> getHomeProductList(@QueryMap Map<String, Object> options);
    }
