/*
 * Fetches one page of the home album list, twenty entries per page: the channel map gets a
 * version, the page size and the page id, and HttpCallback delivers the result to the delegate.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.HomeProductNewListDTO;
import com.priratra.coupon.network.HttpCallback;
import com.priratra.coupon.network.HttpDelegate;

import java.util.HashMap;

public class HomeProductNewListApi extends BaseApi {

    private static final HomeProductNewListService SERVICE = RETROFIT_GET.create(HomeProductNewListService.class);

    /**
     * 首页专辑列表
     */
    public static void getHomeProductList(int pageId, final HttpDelegate<HomeProductNewListDTO> delegate){
        HashMap<String, Object> params = getHashMap();
        params.put("version","v1.0.1");
        params.put("pageSize",20);
        params.put("pageId",pageId);
        SERVICE.getHomeProductList(params).enqueue(new HttpCallback<HomeProductNewListDTO>(delegate));
    }
}
