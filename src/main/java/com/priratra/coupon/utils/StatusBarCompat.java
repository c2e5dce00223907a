package com.priratra.coupon.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class StatusBarCompat {

    /**
     * 1: the usual opaque bar; 2: a transparent bar over the content with dark icons; 3: the same
     * with light icons.
     */
    public static void setStatusBarStyle(Activity activity, int style) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        if (style == 1) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            window.setStatusBarColor(Color.BLACK);
            return;
        }
        // Content draws under the status bar; stable keeps the insets fixed.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Any style other than 1 or 2 acts as 3.
        if (style == 2) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Pads the view by the status bar's height, so it clears a transparent bar.
     */
    public static void adjustTopNavigationHeight(Activity activity, View view) {
        if (view == null) {
            return;
        }
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed height grows, as MATCH_PARENT and WRAP_CONTENT are negative: 150 px with a
        // 72 px bar gives 222 px.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
        }
        // Each call adds the height again; call once per view.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
