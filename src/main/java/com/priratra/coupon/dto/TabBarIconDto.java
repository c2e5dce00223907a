/*
 * Tab bar response: the JSON key content maps to a wrapper whose bottom_bar list holds the icons,
 * along with colour strings and recommend_switch.
 */
package com.priratra.coupon.dto;

import com.priratra.coupon.model.MYTabBarIcon;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabBarIconDto extends BaseDTO {

    @SerializedName("content")
    public TabBarIconWrapper icons;

    public List<MYTabBarIcon> getIcons() {
        // Returns null instead of throwing when content was missing from the response.
        return icons != null ? icons.icons : null;
    }

    public static class TabBarIconWrapper {
        @SerializedName("bottom_bar")
        public List<MYTabBarIcon> icons;
        public String bg_color;
        public String select_word_color;
        public String unselect_word_color;
        public int recommend_switch;
    }
}
