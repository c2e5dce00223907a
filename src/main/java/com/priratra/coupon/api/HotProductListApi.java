/*
 * Fetches one page of the ranking list, twenty entries per page: the channel map gets a version,
 * the page size and the page id, and the answer reaches the delegate through HttpCallback.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.HotProductListDTO;
import com.priratra.coupon.network.HttpCallback;
import com.priratra.coupon.network.HttpDelegate;

import java.util.HashMap;

public class HotProductListApi extends BaseApi {

    private static final HotProductListService SERVICE = RETROFIT_GET.create(HotProductListService.class);

    /**
     * 热门榜单
     */
    public static void getHotProductList(int pageId, final HttpDelegate<HotProductListDTO> delegate){
        HashMap<String, Object> params = getHashMap();
        params.put("version","v1.0.1");
        params.put("pageSize",20);
        params.put("pageId",pageId);
        SERVICE.getHotProductList(params).enqueue(new HttpCallback<HotProductListDTO>(delegate));
    }
}
