/*
 * Retrofit GET endpoint for hot search words; each entry in the passed map is sent as a query
 * parameter and the body is parsed into KeyWordListDTO.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.KeyWordListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SearchKeyWordListService {
        /**
         * 热搜词
         */
        @GET("/api/category/get-top100")
        Call<KeyWordListDTO> getKeyWordList(@QueryMap Map<String, Object> options);
    }
