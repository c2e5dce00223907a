/*
 * Banner data for a topic that holds image lists from JSON and an optional ad object, from which
 * getImageUrl picks one image to show.
 */
package com.priratra.coupon.model.home;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.priratra.coupon.model.MYData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 首页banner
 */
public class HomeBannerInfo extends MYData {

    public String topicId;
    public String topicName;
    @SerializedName(value = "banner")
    public ArrayList<String> bannerList;

    public ArrayList<String> topBanner;

    /**
     * Typed as Object, so getImageUrl checks that it is an AxNativeResponse before casting.
     */
    public Object mADBean;

    /**
     * Returns the first image it finds in this order: bannerList, then the ad's image list if
     * mADBean is an AxNativeResponse with a non-empty list, then topBanner. It returns an empty
     * string when all of them are null or empty.
     */
    public String getImageUrl() {
        if (bannerList != null && !bannerList.isEmpty()) {
            return bannerList.get(0);
        } else if (mADBean != null && mADBean instanceof AxNativeResponse
                && ((AxNativeResponse) mADBean).getImageUrl() != null
                && !((AxNativeResponse) mADBean).getImageUrl().isEmpty()) {
            return ((AxNativeResponse) mADBean).getImageUrl().get(0);
        }
        return topBanner != null && !topBanner.isEmpty() ? topBanner.get(0) : "";
    }
}
