/*
 * Opens a single fragment screen chosen by the host part of the intent's data URI, with an
 * optional title taken from its title query parameter. The activity finishes at once when the URI
 * or its host is missing, or when the host is not a known type; only customer_browse_history is
 * accepted. With a title the header shows it, otherwise the header is hidden. The header's right
 * button is always hidden.
 */
package com.priratra.coupon.module.hometab;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.priratra.coupon.R;
import com.priratra.coupon.module.base.BaseActivity;
import com.priratra.coupon.module.base.SwipeBackActivity;
import com.mia.commons.widget.CommonHeader;

@SwipeBackActivity.DisableSwipeBack
public class MYFragmentActivity extends BaseActivity {

    private boolean mChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        CommonHeader header = findViewById(R.id.header);
        header.getRightButton().setVisibility(View.GONE);
        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        String fragmentType = uri.getHost();
        if (TextUtils.isEmpty(fragmentType)) {
            finish();
            return;
        }

        // For example, a data URI with host customer_browse_history and query title=History passes
        // the host check and puts History in the header.
        String title = uri.getQueryParameter("title");
        switch (fragmentType) {
            case "customer_browse_history":
                break;
            default:
                finish();
                return;
        }
        if (!TextUtils.isEmpty(title)) {
            header.getTitleTextView().setText(title);
        } else {
            header.setVisibility(View.GONE);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = manager.beginTransaction();
        beginTransaction.add(R.id.container, null).commit();

    }

    @Override
    public int preferredStatusBarStyle() {
        // Uses style 3 while mChange is true, otherwise the base activity's style.
        return mChange ? 3 : super.preferredStatusBarStyle();
    }
}
