/*
 * Data for the top of the home screen: banners and activities share the inner BannerInfo shape of
 * an image URL and a target URL, alongside a list of promotions.
 */
package com.priratra.coupon.model.home;

import com.priratra.coupon.model.MYData;
import com.priratra.coupon.model.MYPromote;

import java.util.ArrayList;

public class HomeTopInfo extends MYData {
    public ArrayList<BannerInfo> banners;

    public ArrayList<BannerInfo> activitys;

    public ArrayList<MYPromote> promotes;


    /**
     * As a non-static inner class, each instance belongs to an enclosing HomeTopInfo.
     */
    public class BannerInfo extends MYData {
        public String img_url;
        public String target_url;

    }

}
