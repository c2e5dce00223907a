/*
 * Puts one web page in a WebView through BaseFragment's steps: findViews sets up the view with
 * JavaScript on, setListeners has nothing to do, and process loads the address from the fragment's
 * arguments.
 */
package com.priratra.coupon.module.webview;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priratra.coupon.R;
import com.priratra.coupon.module.base.BaseFragment;
import com.priratra.coupon.utils.StatusBarCompat;

/**
 * Shows the page named by the "url" argument; links open in the same view.
 */
public class WebViewFragment extends BaseFragment {

    private WebView mWebView;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void findViews(View view) {
        mWebView = view.findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        StatusBarCompat.adjustTopNavigationHeight(getActivity(), view);
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void process() {
        // Runs each time the view is made, so a recreated view loads the page again.
        mWebView.loadUrl(getArguments().getString("url"));
    }
}
