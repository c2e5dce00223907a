/*
 * Shows one column of the operation area as two stacked promote cells, top and bottom, each with a
 * circle-cropped icon and a name. fillData stores each MYPromote as its cell's view tag, and
 * onClick reads it back. Entries with a cid open the category product list, and the others go to
 * the listener given by setListener.
 */
package com.priratra.coupon.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.priratra.coupon.R;
import com.priratra.coupon.model.MYPromote;
import com.priratra.coupon.utils.UiNavigation;

public class HomeOperationColumnItemView extends LinearLayout implements View.OnClickListener {
    private View mTopView;
    private View mBottomView;
    private ImageView mTopIcon;
    private TextView mTopName;
    private ImageView mBottomIcon;
    private TextView mBottomName;
    private HomeOperationColumnView.OnFunctionAreaItemClick mClickListener;

    public HomeOperationColumnItemView(Context context) {
        super(context);
        initView();
    }

    public HomeOperationColumnItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeOperationColumnItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.home_operation_column_item_view, this);
        mTopView = findViewById(R.id.top_item);
        mTopView.setOnClickListener(this);
        mBottomView = findViewById(R.id.bottom_item);
        mBottomView.setOnClickListener(this);
        mTopIcon = findViewById(R.id.top_icon);
        mTopName = findViewById(R.id.top_name);
        mBottomIcon = findViewById(R.id.bottom_icon);
        mBottomName = findViewById(R.id.bottom_name);
    }

    /**
     * The top promote must be present. A null bottom hides the lower cell, so a column can hold a
     * single entry.
     */
    public void fillData(MYPromote topPromote, MYPromote bottomPromote) {
        mTopName.setText(topPromote.name);
        Glide.with(this)
                .load(topPromote.icon)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mTopIcon);
        // onClick reads this tag back, and a cell with no tag ignores clicks.
        mTopView.setTag(topPromote);
        if (bottomPromote == null) {
            mBottomView.setVisibility(GONE);
        } else {
            mBottomView.setVisibility(VISIBLE);
            Glide.with(this)
                    .load(bottomPromote.icon)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mBottomIcon);
            mBottomName.setText(bottomPromote.name);
            mBottomView.setTag(bottomPromote);
        }
    }

    public void setListener(HomeOperationColumnView.OnFunctionAreaItemClick clickListener) {
        mClickListener = clickListener;
    }

    public void setTextColor(int color) {
        mTopName.setTextColor(color);
        mBottomName.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        MYPromote promote = (MYPromote) v.getTag();
        if (promote == null) {
            return;
        }
        // Entries with no cid are handed to the listener, which has to be set before such a click.
        // Entries with a cid open the category product list using their cid and name.
        if (TextUtils.isEmpty(promote.cid)) {
            mClickListener.onItemClick(promote);
        } else {
            UiNavigation.startCategoryProductListActivity(getContext(), promote.cid, promote.name);
        }
    }
}
