// Stand-in for the mia-commons library's PullToRefreshBase: a pull down at the top of the inner
// view shows the header; letting go past its height refreshes, less springs back.
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }

    private final T mRefreshableView;
    private final PullToRefreshHeaderBase mHeader;
    private final int mTouchSlop;
    private OnRefreshListener mOnRefreshListener;
    private boolean mPtrEnabled = true;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    /** How far the header and the inner view are moved down. */
    private int mOffset;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHeader = PullToRefresh.makeHeader(context);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        applyOffset();
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setPtrEnabled(boolean enabled) {
        mPtrEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /** Ends a refresh (or a pull) and hides the header. */
    public void refreshComplete() {
        mRefreshing = false;
        mDragging = false;
        setOffset(0);
        mHeader.onReset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mPtrEnabled || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = isPullDown(ev);
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPtrEnabled || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = isPullDown(ev);
                }
                if (mDragging) {
                    setOffset(Math.max(0, Math.round(ev.getY() - mDownY)));
                    mHeader.onPull(mOffset >= mHeader.getHeight());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= mHeader.getHeight()) {
                        startRefresh();
                    } else {
                        refreshComplete();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** A downward drag past the touch slop while the inner view cannot scroll further up. */
    private boolean isPullDown(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        return dy > mTouchSlop && dy > Math.abs(dx) && !mRefreshableView.canScrollVertically(-1);
    }

    private void startRefresh() {
        mRefreshing = true;
        setOffset(mHeader.getHeight());
        mHeader.onRefreshing();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        applyOffset();
    }

    private void applyOffset() {
        mHeader.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        mHeader.setTranslationY(mOffset - mHeader.getHeight());
        mRefreshableView.setTranslationY(mOffset);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }
}
