// Stand-in for the mia-commons library's PullToRefreshHeaderBase: the header view shown above a
// pulled list; subclasses react to the hooks below.
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class PullToRefreshHeaderBase extends FrameLayout {
    public PullToRefreshHeaderBase(Context context) {
        this(context, null);
    }

    public PullToRefreshHeaderBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** While the user drags; releaseToRefresh is true once the drag passed the header's height. */
    public void onPull(boolean releaseToRefresh) {
    }

    /** When a refresh starts. */
    public void onRefreshing() {
    }

    /** When the header is hidden again. */
    public void onReset() {
    }
}
