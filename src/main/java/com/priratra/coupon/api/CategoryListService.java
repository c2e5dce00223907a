/*
 * Retrofit declaration of the category GET; the caller's map supplies every query value, and the
 * body becomes a CategoryListDTO.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.CategoryListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CategoryListService {
        /**
         * 商品分类
         */
        @GET("/api/category/get-category-list")
        Call<CategoryListDTO> getCategoryList(@QueryMap Map<String, Object> options);
    }
