/*
 * Retrofit declaration of the album goods GET; every query value comes from the caller's map, and
 * the body is parsed as an AlbumGoodsListDTO.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.AlbumGoodsListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AlbumGoodsListService {
        /**
         * 专辑商品
         */
        @GET("/api/album/goods-list")
        Call<AlbumGoodsListDTO> getAlbumGoodsList(@QueryMap Map<String, Object> options);
    }
