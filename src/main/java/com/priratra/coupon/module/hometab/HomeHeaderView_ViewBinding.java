/*
 * Assigns the six bound fields of a HomeHeaderView by looking up ids in a source view, using the
 * single-argument constructor's view itself as the source. Utils.findRequiredViewAsType throws
 * when a view is missing or has the wrong type, so binding fails at construction rather than
 * later.
 */
package com.priratra.coupon.module.hometab;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priratra.coupon.R;
import com.mia.commons.widget.BannerView;

public class HomeHeaderView_ViewBinding implements Unbinder {
  private HomeHeaderView target;

  public HomeHeaderView_ViewBinding(HomeHeaderView target) {
    this(target, target);
  }

  public HomeHeaderView_ViewBinding(HomeHeaderView target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
    target.mPromoteView = Utils.findRequiredViewAsType(source, R.id.homepage_top_promote, "field 'mPromoteView'", HomeOperationColumnView.class);
    target.ad_view = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'ad_view'", FrameLayout.class);
    target.ad_image = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'ad_image'", ImageView.class);
    target.ad_tv_content = Utils.findRequiredViewAsType(source, R.id.ad_tv_content, "field 'ad_tv_content'", TextView.class);
    target.ad_title = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'ad_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeHeaderView target = this.target;
    // unbind clears the target and nulls every field, so calling it a second time throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mPromoteView = null;
    target.ad_view = null;
    target.ad_image = null;
    target.ad_tv_content = null;
    target.ad_title = null;
  }
}
