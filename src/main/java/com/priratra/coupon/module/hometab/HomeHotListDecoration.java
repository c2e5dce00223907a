/*
 * Adds an 8dp gap below every item in the list, converted to pixels once when the decoration is
 * created, and leaves the other sides at zero.
 */
package com.priratra.coupon.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mia.commons.utils.UIUtils;

public class HomeHotListDecoration extends RecyclerView.ItemDecoration {
    private int middle = UIUtils.dp2px(8);

    public HomeHotListDecoration(Context context) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
       outRect.bottom = middle;
    }
}
