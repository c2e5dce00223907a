/*
 * Retrofit GET endpoint for product search; the map entries SearchListApi builds, such as keyWords
 * and pageId, go out as query parameters, and the body is parsed into HomeProductListDTO.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.HomeProductListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SearchListService {

        /**
         * 商品搜索
         */
        @GET("/api/goods/get-dtk-search-goods")
        Call<HomeProductListDTO> getSearchList(@QueryMap Map<String, Object> options);
    }
