/*
 * Shows one coupon product as a card. setData stores the product and refreshProductView fills in
 * the image, name, coupon, commission and prices from it. A tap on the card asks CouponLinkApi to
 * claim the coupon for the stored goodsId. The stored product is the only state that drawing and
 * clicking share, so a click before any setData does nothing. The ad block in the layout is hidden
 * on every bind and the product block is shown.
 */
package com.priratra.coupon.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.priratra.coupon.R;
import com.priratra.coupon.api.CouponLinkApi;
import com.priratra.coupon.model.home.MYProductInfo;
import com.priratra.coupon.utils.MYDecimalFormat;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.DeleteLineTextView;

public class HomeProductItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Last product passed to setData. onClick reads it again, so it must stay the product that is
     * on screen.
     */
    private MYProductInfo mProductInfo;
    private int mPaddingGap = UIUtils.dp2px(5f);

    private SimpleDraweeView mProductImageView;
    private TextView mProductNameView;
    private TextView mCouponView;
    private TextView mCommissionView;

    // 广告
    private LinearLayout adLayout;
    private LinearLayout productLayout;
    private TextView mAdTitle, mAdDesc, mAdTag;

    private TextView mPriceView;
    private DeleteLineTextView mOriginalSalePrice;

    public HomeProductItemView(Context context) {
        this(context, null);
    }

    public HomeProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view itself, so each findViewById below searches the inflated
        // children; every id must exist in that layout or its field stays null.
        inflate(context, R.layout.home_product_item_view, this);
        mProductImageView = findViewById(R.id.product_image_view);
        mProductNameView = findViewById(R.id.product_name_view);
        mCouponView = findViewById(R.id.coupon_view);
        mCommissionView = findViewById(R.id.commission_view);

        adLayout = findViewById(R.id.product_ad_layout);
        productLayout = findViewById(R.id.product_info_layout);
        mAdTitle = findViewById(R.id.product_ad_title);
        mAdDesc = findViewById(R.id.product_ad_desc);
        mAdTag = findViewById(R.id.product_ad_tag);

        mPriceView = findViewById(R.id.product_price_view);
        mOriginalSalePrice = findViewById(R.id.original_sale_price);

        setOnClickListener(this);
    }

    /**
     * A null argument keeps the old product and its drawing, so the card is not blanked.
     */
    public void setData(MYProductInfo info) {
        if (info == null) {
            return;
        }
        mProductInfo = info;
        refreshProductView();
    }

    private void refreshProductView() {
        if (mProductInfo == null) {
            return;
        }
            // Both layouts are set on every bind because the same view can be bound again to
            // another product.
            adLayout.setVisibility(GONE);
            productLayout.setVisibility(VISIBLE);
            // One placeholder covers loading, a failed load and a null picture address.
            Glide.with(this).load(mProductInfo.getFirstPic()).
                    placeholder(R.drawable.place_holder).
                    error(R.drawable.place_holder).
                    fallback(R.drawable.place_holder).
                    into(mProductImageView);

            mProductNameView.setText(mProductInfo.name == null ? "" : mProductInfo.name.trim());
            // The text is 券, the currency sign, then the formatted coupon value; the view is
            // hidden when that value is zero or below.
            String couponString = "券 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mProductInfo.coupon);
            mCouponView.setText(couponString);
            mCouponView.setVisibility(mProductInfo.coupon <= 0.00f ? View.GONE : View.VISIBLE);

            String commissionString = "赚 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mProductInfo.commission);
            mCommissionView.setVisibility(mProductInfo.commission <= 0.0f ? View.GONE : View.VISIBLE);
            mCommissionView.setText(commissionString);

            // The original price shows only when market_price is above zero, but its text is set
            // either way so the hidden view still holds current data.
            mOriginalSalePrice.setVisibility(!(mProductInfo.market_price <= 0.0) ? View.VISIBLE : View.GONE);
            mOriginalSalePrice.setText(MiaTextUtils.getString(R.string.rmb_flag) + mProductInfo.getMarketPrice());
            mPriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mProductInfo.getSalePrice());
    }

    @Override
    public void onClick(View v) {
        // Nothing is claimed without a goods id, as before the first setData.
        if (mProductInfo == null || TextUtils.isEmpty(mProductInfo.goodsId)) {
            return;
        }
        CouponLinkApi.claimCoupon(getContext(), mProductInfo.goodsId);
    }
}
