/*
 * Gson-mapped activity entry in which the JSON keys activityLink and materialLink fill url and
 * image_url, so the field names differ from the keys.
 */
package com.priratra.coupon.model.home;

import com.priratra.coupon.model.MYData;
import com.google.gson.annotations.SerializedName;

public class HomeActivityListInfo extends MYData {
    @SerializedName(value = "activityLink")
    public String url;
    @SerializedName(value = "materialLink")
    public String image_url;
}
