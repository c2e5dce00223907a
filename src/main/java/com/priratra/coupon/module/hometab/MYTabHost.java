package com.priratra.coupon.module.hometab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;

/**
 * Tab host whose listener hears of a tab change before it happens; tabs are tagged with their
 * index.
 */
public class MYTabHost extends FragmentTabHost {

    private OnTabWillChangeListener mOnTabWillChangeListener;

    public MYTabHost(Context context) {
        super(context);
    }

    public MYTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabWillChangeListener(OnTabWillChangeListener listener) {
        mOnTabWillChangeListener = listener;
    }

    @Override
    public void setCurrentTab(int index) {
        // The listener runs before the switch, so the old tab is still current when it hears the
        // new index.
        if (mOnTabWillChangeListener != null) {
            mOnTabWillChangeListener.onTabWillChange(index);
        }
        super.setCurrentTab(index);
    }

    /**
     * The fragment of the tab at this index, or null while it has not been made.
     */
    public Fragment getFragment(int index) {
        // Tabs must be added with their index as tag, so "2" finds tab 2. The context must be a
        // FragmentActivity, or the cast throws.
        return ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentByTag("" + index);
    }

    public interface OnTabWillChangeListener {
        void onTabWillChange(int tabIndex);
    }
}
