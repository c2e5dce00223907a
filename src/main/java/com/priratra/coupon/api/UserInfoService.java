/*
 * Retrofit POST endpoint for user info, with no body and no query parameters.
 */
package com.priratra.coupon.api;

import com.priratra.coupon.dto.UserInfoAdDTO;

import retrofit2.Call;
import retrofit2.http.POST;

public interface UserInfoService {
        @POST("/app/user/info")
        Call<UserInfoAdDTO> getUserInfo();
    }
