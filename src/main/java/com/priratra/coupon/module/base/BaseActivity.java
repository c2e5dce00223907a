package com.priratra.coupon.module.base;

import android.os.Bundle;
import android.view.View;

import com.mia.commons.widget.CommonHeader;
import com.priratra.coupon.R;
import com.priratra.coupon.utils.StatusBarCompat;

public class BaseActivity extends SwipeBackActivity {

    /**
     * The title bar, found by initTitleBar.
     */
    protected CommonHeader mHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so a subclass's preferredStatusBarStyle decides the style
        // before any layout is set.
        setStatusBarStyle(preferredStatusBarStyle());
    }

    /**
     * Status bar style applied when the activity is created; see setStatusBarStyle.
     */
    public int preferredStatusBarStyle() {
        // Subclasses override this to return 2 or 3.
        return 1;
    }

    /**
     * 1: the usual opaque bar; 2: a transparent bar over the content with dark icons; 3: the same
     * with light icons.
     */
    public void setStatusBarStyle(int style) {
        StatusBarCompat.setStatusBarStyle(this, style);
    }

    /**
     * Finds the header of the layout; its back button closes the screen.
     */
    public void initTitleBar() {
        // Call only after setContentView. The layout must hold a view with id header, and mHeader
        // is null until this runs.
        mHeader = findViewById(R.id.header);
        mHeader.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
