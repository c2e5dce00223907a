/*
 * Fetches the goods categories: the request carries only BaseApi's channel and a version, and
 * HttpCallback passes the parsed answer or the failure to the caller's delegate.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.CategoryListDTO;
import com.priratra.coupon.network.HttpCallback;
import com.priratra.coupon.network.HttpDelegate;

import java.util.HashMap;

public class CategoryListApi extends BaseApi {

    private static final CategoryListService SERVICE = RETROFIT_GET.create(CategoryListService.class);

    /**
     * 商品分类
     */
    public static void getCategoryList(final HttpDelegate<CategoryListDTO> delegate){
        HashMap<String, Object> params = getHashMap();
        params.put("version","v1.0.1");
        SERVICE.getCategoryList(params).enqueue(new HttpCallback<CategoryListDTO>(delegate));
    }
}
