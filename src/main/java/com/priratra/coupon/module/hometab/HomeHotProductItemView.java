/*
 * Shows one hot product as a card with an image, title, coupon and commission labels, and original
 * and sale prices. setData stores the item and redraws every part from it, and a tap on the card
 * claims the coupon for the item's goodsId through CouponLinkApi.
 */
package com.priratra.coupon.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.priratra.coupon.R;
import com.priratra.coupon.api.CouponLinkApi;
import com.priratra.coupon.model.home.MYProductInfo;
import com.priratra.coupon.utils.MYDecimalFormat;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.widget.DeleteLineTextView;

public class HomeHotProductItemView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private MYProductInfo mCurrentItemInfo;
    private SimpleDraweeView mSkuImageView;
    private TextView mTitleTextView,mCouponView,mCommissionView;
    private DeleteLineTextView mSecondKillOriginalPriceView;
    private TextView mSecondKillSalePriceView;

    public HomeHotProductItemView(Context context) {
        this(context, null);
    }

    public HomeHotProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs after inflation because it looks up the child views the layout creates.
     */
    public HomeHotProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.home_hot_product_item_view, this);
        initView();
    }

    private void initView() {
        mSkuImageView = findViewById(R.id.skuImage);
        mTitleTextView = findViewById(R.id.title_textView);
        mCouponView = findViewById(R.id.coupon_view);
        mCommissionView = findViewById(R.id.commission_view);
        mSecondKillOriginalPriceView = findViewById(R.id.seconding_orignal_price);
        mSecondKillSalePriceView = findViewById(R.id.seconding_pay_price);
        setOnClickListener(this);
    }

    /**
     * The item must be non-null, since showItem reads its fields right away.
     */
    public void setData(MYProductInfo itemInfo) {
        mCurrentItemInfo = itemInfo;
        showItem();
    }

    private void showItem() {
        // The placeholder drawable is shown while loading, on a load error and when the picture
        // source is null.
        Glide.with(this)
                .load(mCurrentItemInfo.getFirstPic())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mSkuImageView);
        if (!TextUtils.isEmpty(mCurrentItemInfo.title)) {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(mCurrentItemInfo.title );
        } else {
            mTitleTextView.setVisibility(View.GONE);
        }
        setSecondKillPrice();
    }

    /**
     * Each amount label's text is always set, but the label is shown only for amounts above zero.
     * A coupon of 0 hides the coupon label, for example.
     */
    private void setSecondKillPrice() {
        String coupon = "券 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mCurrentItemInfo.coupon);  //券
        mCouponView.setText(coupon);
        mCouponView.setVisibility(mCurrentItemInfo.coupon<=0? View.GONE : View.VISIBLE);

        String commission = "赚 " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mCurrentItemInfo.commission);  //赚
        mCommissionView.setVisibility(mCurrentItemInfo.commission<=0? View.GONE : View.VISIBLE);
        mCommissionView.setText(commission);
        // Visibility checks the raw market_price while the text uses getMarketPrice(). A NaN price
        // also counts as visible, because NaN <= 0.0 is false. The sale price is always shown.
        mSecondKillOriginalPriceView.setVisibility(!(mCurrentItemInfo.market_price <= 0.0) ? View.VISIBLE : View.GONE);
        mSecondKillOriginalPriceView.setText("" + MiaTextUtils.getString(R.string.rmb_flag) + mCurrentItemInfo.getMarketPrice());
        mSecondKillSalePriceView.setText("" + MiaTextUtils.getString(R.string.rmb_flag) + mCurrentItemInfo.getSalePrice());
    }

    @Override
    public void onClick(View v) {
        // Without an item or a goodsId the tap does nothing.
        if (mCurrentItemInfo == null || TextUtils.isEmpty(mCurrentItemInfo.goodsId)) {
            return;
        }
        CouponLinkApi.claimCoupon(getContext(), mCurrentItemInfo.goodsId);
    }

}
