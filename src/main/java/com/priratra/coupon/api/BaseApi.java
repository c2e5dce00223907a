package com.priratra.coupon.api;

import android.os.Handler;
import android.os.Looper;

import com.priratra.coupon.utils.ChannelUtil;
import com.priratra.coupon.utils.StaticConfig;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit instance the Api classes build their services from.
 */
public class BaseApi {

    /**
     * Built once, from the address in StaticConfig; answers are handed over on the main thread.
     */
    protected static final Retrofit RETROFIT_GET = new Retrofit.Builder()
            .baseUrl(StaticConfig.API_HOST)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
            .build();

    /**
     * A new map holding the parameters every request sends.
     */
    protected static HashMap<String, Object> getHashMap() {
        // A fresh map per call, so keys one request adds never reach another.
        HashMap<String, Object> params = new HashMap<>();
        // Every request built from this map carries the channel.
        params.put("channel", ChannelUtil.getChannel());
        return params;
    }
}
