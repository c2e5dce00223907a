// Stand-in for the mia-commons library's UIUtils: dp conversion, screen width, id lookup by name.
package com.mia.commons.utils;

import android.content.Context;

import com.mia.commons.MiaCommons;

public class UIUtils {
    public static int dp2px(float dp) {
        return Math.round(dp * MiaCommons.getContext().getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return MiaCommons.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** The id resource of that name in the app's package, or 0 if there is none. */
    public static int getIdByName(String name) {
        Context context = MiaCommons.getContext();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
