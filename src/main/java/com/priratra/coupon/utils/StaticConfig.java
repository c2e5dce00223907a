package com.priratra.coupon.utils;

/**
 * API_HOST must keep its trailing slash, as Retrofit base URLs require one.
 */
public class StaticConfig {
    /**
     * 微信AppID
     */
    public static final String WEIXINAPPID = "YOUR_WEIXIN_APP_ID";

    /**
     * API server address, read once when the first API class loads. It points at this machine,
     * where the backend stand-in listens; set it before any request to use another server.
     */
    public static String API_HOST = "http://localhost:8360/";
}
