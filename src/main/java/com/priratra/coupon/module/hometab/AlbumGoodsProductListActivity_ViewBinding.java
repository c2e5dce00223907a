/*
 * Binds the activity's loading view and pull-to-refresh list to the views with matching ids, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails if an id is missing or has another type, with a message that names
 * the field.
 */
package com.priratra.coupon.module.hometab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priratra.coupon.R;
import com.priratra.coupon.uiwidget.MYPageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

public class AlbumGoodsProductListActivity_ViewBinding implements Unbinder {
  private AlbumGoodsProductListActivity target;

  public AlbumGoodsProductListActivity_ViewBinding(AlbumGoodsProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumGoodsProductListActivity_ViewBinding(AlbumGoodsProductListActivity target,
      View source) {
    this.target = target;

    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.product_page_loading_view, "field 'mPageLoadingView'", MYPageLoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    AlbumGoodsProductListActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageLoadingView = null;
    target.mRecyclerView = null;
  }
}
