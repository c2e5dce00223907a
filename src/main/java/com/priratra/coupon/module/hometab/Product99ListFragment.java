package com.priratra.coupon.module.hometab;

import com.priratra.coupon.module.webview.WebViewFragment;

/**
 * 9.9包邮 tab: the page HomeTabActivity hands it.
 */
public class Product99ListFragment extends WebViewFragment {
}
