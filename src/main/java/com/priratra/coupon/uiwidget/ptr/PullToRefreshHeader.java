/*
 * Header for the pull-to-refresh list. The base class reports pull progress through onPull,
 * onRefreshing and onReset. Each call only swaps the text of one centered TextView among three
 * fixed strings, so the header holds no other state.
 */
package com.priratra.coupon.uiwidget.ptr;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshHeaderBase;

/** The app's pull-to-refresh header: one line of text telling the pull state. */
public class PullToRefreshHeader extends PullToRefreshHeaderBase {
    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";

    private final TextView mTextView;

    public PullToRefreshHeader(Context context) {
        super(context);
        // Converts 16 dp to pixels: a density of 2.0 gives 32 px, and 1.33 gives 21.28, which
        // rounds to 21.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setTextColor(0xFF666666);
        mTextView.setPadding(0, padding, 0, padding);
        mTextView.setText(TEXT_PULL);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onPull(boolean releaseToRefresh) {
        // The base class decides when the pull is far enough. True shows the release prompt, and
        // false falls back to the pull prompt.
        mTextView.setText(releaseToRefresh ? TEXT_RELEASE : TEXT_PULL);
    }

    @Override
    public void onRefreshing() {
        mTextView.setText(TEXT_REFRESHING);
    }

    @Override
    public void onReset() {
        // Returns to the idle text, so the next pull starts from the pull prompt.
        mTextView.setText(TEXT_PULL);
    }
}
