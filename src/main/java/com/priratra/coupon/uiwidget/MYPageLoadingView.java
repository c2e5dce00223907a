/*
 * Frame layout that swaps a caller-supplied content view for a centered progress bar while a page
 * loads, and back again. The progress bar is made, hidden and added in the constructor. The
 * content view is only held by reference and never added here, so the caller places it in the
 * layout. showLoading and showContent each flip both visibilities.
 */
package com.priratra.coupon.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows a progress indicator in place of its content view while a page loads.
 */
public class MYPageLoadingView extends FrameLayout {

    private View mContentView;
    private ProgressBar mLoadingView;
    private OnErrorRefreshClickListener mOnErrorRefreshClickListener;

    public MYPageLoadingView(Context context) {
        this(context, null);
    }

    public MYPageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        mLoadingView.setVisibility(GONE);
        // Centered by the frame layout params. As an early child, it is drawn beneath children
        // added after it.
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The view that is hidden while loading.
     */
    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    /**
     * setContentView must come first, because both methods read mContentView with no null check.
     */
    public void showLoading() {
        mContentView.setVisibility(GONE);
        mLoadingView.setVisibility(VISIBLE);
    }

    public void showContent() {
        mLoadingView.setVisibility(GONE);
        mContentView.setVisibility(VISIBLE);
    }

    public void setOnErrorRefreshClickListener(OnErrorRefreshClickListener listener) {
        mOnErrorRefreshClickListener = listener;
    }

    public interface OnErrorRefreshClickListener {
        void onErrorRefreshClick();
    }
}
