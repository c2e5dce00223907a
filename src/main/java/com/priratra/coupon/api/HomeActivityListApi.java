/*
 * Fetches one page of home activities: the channel map gets a version and the page id, and
 * HttpCallback hands the parsed answer or the failure to the caller's delegate.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.HomeActivityListDTO;
import com.priratra.coupon.network.HttpCallback;
import com.priratra.coupon.network.HttpDelegate;

import java.util.HashMap;

public class HomeActivityListApi extends BaseApi {

    private static final HomeActivityListService SERVICE = RETROFIT_GET.create(HomeActivityListService.class);

    /**
     * 首页活动
     */
    public static void getActivityList(int pageId, final HttpDelegate<HomeActivityListDTO> delegate){
        HashMap<String, Object> params = getHashMap();
        params.put("version","v1.0.1");
        params.put("pageId",pageId);
        SERVICE.getActivityList(params).enqueue(new HttpCallback<HomeActivityListDTO>(delegate));
    }
}
