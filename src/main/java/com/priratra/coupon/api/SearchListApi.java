/*
 * Runs a paged product search: getSearchList adds version, page size, page number and keywords to
 * BaseApi's parameter map and enqueues the GET call.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.HomeProductListDTO;
import com.priratra.coupon.network.HttpCallback;
import com.priratra.coupon.network.HttpDelegate;

import java.util.HashMap;

public class SearchListApi extends BaseApi {

    private static final SearchListService SERVICE = RETROFIT_GET.create(SearchListService.class);

    public static void getSearchList(String keyWords, int pageId, final HttpDelegate<HomeProductListDTO> delegate){
        HashMap<String, Object> params = getHashMap();
        params.put("version","v2.1.2");
        // Page size is fixed at 50 here, so callers can only choose pageId and keyWords.
        params.put("pageSize",50);
        params.put("pageId",pageId);
        params.put("keyWords",keyWords);
        // The HomeProductListDTO result reaches the delegate through the HttpCallback wrapper.
        SERVICE.getSearchList(params).enqueue(new HttpCallback<HomeProductListDTO>(delegate));
    }

}
