/*
 * Fetches user info: getUserInfo sends a POST with no parameters through the RETROFIT instance,
 * unlike the search calls, which use RETROFIT_GET, and hands the UserInfoAdDTO to the delegate via
 * HttpCallback.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.UserInfoAdDTO;
import com.priratra.coupon.network.HttpCallback;
import com.priratra.coupon.network.HttpDelegate;

public class UserInfoApi extends BaseApi {

    private static final UserInfoService SERVICE = RETROFIT.create(UserInfoService.class);

    public static void getUserInfo(final HttpDelegate<UserInfoAdDTO> delegate) {
        SERVICE.getUserInfo().enqueue(new HttpCallback<UserInfoAdDTO>(delegate));
    }
}
