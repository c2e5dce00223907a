package com.priratra.coupon.module.hometab;

import com.priratra.coupon.module.webview.WebViewFragment;

/**
 * 设置 tab: the page HomeTabActivity hands it.
 */
public class SettingFragment extends WebViewFragment {
}
