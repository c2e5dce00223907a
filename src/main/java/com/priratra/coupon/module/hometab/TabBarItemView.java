package com.priratra.coupon.module.hometab;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priratra.coupon.R;

/**
 * One tab of the bottom bar: an icon over its name; the name's colour shows the selected tab.
 */
public class TabBarItemView extends LinearLayout {

    private ImageView mIconView;
    private TextView mTextView;

    public TabBarItemView(Context context) {
        super(context);
        // Vertical and centred, so the icon sits above the text in the middle of the tab.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The layout's views are added straight into this view.
        inflate(context, R.layout.tab_bar_item_view, this);
        mIconView = findViewById(R.id.tab_bar_icon);
        mTextView = findViewById(R.id.tab_bar_text);
    }

    /**
     * Sets the icon and text together. Colour and selection are not touched.
     */
    public void setDefaultIconAndText(int iconResId, String text) {
        mIconView.setImageResource(iconResId);
        mTextView.setText(text);
    }
}
