/*
 * Fetches one page of goods, which may be limited to some categories: the channel map gets cids
 * when given, a version, a fixed page size and the page id, then goes out through the service
 * proxy.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.HomeProductListDTO;
import com.priratra.coupon.network.HttpCallback;
import com.priratra.coupon.network.HttpDelegate;

import java.util.HashMap;

public class HomeProductListApi extends BaseApi {

    private static final HomeProductListService SERVICE = RETROFIT_GET.create(HomeProductListService.class);

    /**
     * 商品列表; cids, when it is not null, names the categories
     */
    public static void getHomeProductList(String cids, int pageId, final HttpDelegate<HomeProductListDTO> delegate){
        HashMap<String, Object> params = getHashMap();
        // A null cids leaves the key out, so the request carries no category filter.
        if (cids != null) {
            params.put("cids", cids);
        }
        params.put("version","v1.0.1");
        // Every page holds 20 entries; pageId picks which page.
        params.put("pageSize",20);
        params.put("pageId",pageId);
        SERVICE.getHomeProductList(params).enqueue(new HttpCallback<HomeProductListDTO>(delegate));
    }
}
