// Stand-in for the list-adapter library's (version 2) MultiTypeDelegate: maps an item to a view
// type, and a view type to the layout id registered for it.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    /** The view type of an item (what getItemType answers). */
    public final int getViewType(T item) {
        return getItemType(item);
    }

    /** The layout id registered for a view type, 0 if none. */
    public final int getLayoutId(int viewType) {
        // Gives 0 here for an unregistered type, unlike the library, which returns its not-found
        // value.
        return mLayouts.get(viewType, 0);
    }
}
