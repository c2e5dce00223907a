/*
 * Fetches the hot search words: getKeyWordList adds a version entry to the parameter map from
 * BaseApi's getHashMap, then enqueues the GET call asynchronously.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.KeyWordListDTO;
import com.priratra.coupon.network.HttpCallback;
import com.priratra.coupon.network.HttpDelegate;

import java.util.HashMap;

public class SearchKeyWordListApi extends BaseApi {

    private static final SearchKeyWordListService SERVICE = RETROFIT_GET.create(SearchKeyWordListService.class);

    /**
     * 获取热搜词
     */
    public static void getKeyWordList(final HttpDelegate<KeyWordListDTO> delegate){
        HashMap<String, Object> params = getHashMap();
        params.put("version","v1.0.1");
        // HttpCallback wraps the delegate so the parsed KeyWordListDTO reaches it when the call
        // finishes.
        SERVICE.getKeyWordList(params).enqueue(new HttpCallback<KeyWordListDTO>(delegate));
    }
}
