/*
 * Spaces the product cards of a two-column staggered grid: each HomeProductItemView gets 6dp above
 * it, 12dp on its outer side and 3dp on its inner side, so the two columns sit 6dp apart. Other
 * views get no offsets.
 */
package com.priratra.coupon.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mia.commons.utils.UIUtils;

public class HomeListDecoration extends RecyclerView.ItemDecoration {
    private int middle = UIUtils.dp2px(12);
    private int halfMiddle = UIUtils.dp2px(3);

    public HomeListDecoration(Context context) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast runs for every view, including those that are not product items, so this
        // decoration needs a StaggeredGridLayoutManager or it throws ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (view instanceof HomeProductItemView) {
            outRect.top = halfMiddle * 2;
            // An even span index counts as the left column: span 0 gets 12dp left and 3dp right,
            // and span 1 gets the mirror image.
            if (layoutParams.getSpanIndex() % 2 == 0) {
                outRect.left = middle;
                outRect.right = halfMiddle;
            } else {
                outRect.left = halfMiddle;
                outRect.right = middle;
            }
        }
    }
}
