/*
 * Home banner response; data is the list of HomeBannerInfo slides.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.home.HomeBannerInfo;

import java.util.ArrayList;

/**
 * 首页banner轮播
 */
public class HomeBannerInfoDTO extends BaseDTO {

    public ArrayList<HomeBannerInfo> data;
}
