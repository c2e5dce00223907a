/*
 * Fetches an album's goods whole, with no paging, into a single-column list. onCreate binds the
 * views, shows the loading state and calls loadData; a pull and the error view's retry run that
 * same request, and each success replaces all rows. When any request ends, the refresh indicator
 * stops and the content is shown. MYAdapter fills each row and sends a tap to CouponLinkApi with
 * that row's goods id.
 */
package com.priratra.coupon.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.priratra.coupon.R;
import com.priratra.coupon.api.AlbumGoodsListApi;
import com.priratra.coupon.api.CouponLinkApi;
import com.priratra.coupon.dto.AlbumGoodsListDTO;
import com.priratra.coupon.model.home.ProductGoodsDetailInfo;
import com.priratra.coupon.module.base.BaseActivity;
import com.priratra.coupon.network.HttpDelegate;
import com.priratra.coupon.uiwidget.MYPageLoadingView;
import com.priratra.coupon.utils.MYDecimalFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one album (extra "ID"), with pull-to-refresh; a tap opens the goods' coupon link.
 */
public class AlbumGoodsProductListActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {

    @BindView(R.id.product_page_loading_view)
    MYPageLoadingView mPageLoadingView;
    @BindView(R.id.product_recycler_view)
    PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;

    private String mAlbumId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);
        // Must follow setContentView: it looks the two bound fields up in the inflated layout, and
        // they stay null until it runs.
        ButterKnife.bind(this);
        mAlbumId = getIntent().getStringExtra("ID");
        // Sets mHeader, which the next line needs.
        initTitleBar();
        mHeader.getTitleTextView().setText("专辑好货");
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mPageLoadingView.showLoading();
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeHotListDecoration(this));
        mRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows appear only when the first answer arrives.
        mAdapter = new MYAdapter(new ArrayList<ProductGoodsDetailInfo>());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPtrEnabled(true);
        // A pull then calls onRefresh, which reloads the same album.
        mRecyclerView.setOnRefreshListener(this);
        loadData();
    }

    /**
     * Every call asks for the same album as a whole; no page id is sent.
     */
    private void loadData() {
        AlbumGoodsListApi.getAlbumGoodsList(mAlbumId, new HttpDelegate<AlbumGoodsListDTO>() {
            @Override
            public void onRequestFinish() {
                mRecyclerView.refreshComplete();
                mPageLoadingView.showContent();
            }

            @Override
            public void onRequestSuccess(AlbumGoodsListDTO result) {
                // Runs before onRequestFinish; setNewData swaps the whole list, so a refresh never
                // stacks a second copy of the rows.
                mAdapter.setNewData(result.data.productInfos);
            }
        });
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    /**
     * Rows use the hot list's item layout, filled from ProductGoodsDetailInfo.
     */
    class MYAdapter extends BaseQuickAdapter<ProductGoodsDetailInfo, BaseViewHolder> {

        /**
         * The only row type; the delegate below maps every item to it.
         */
        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<ProductGoodsDetailInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<ProductGoodsDetailInfo>() {
                @Override
                protected int getItemType(ProductGoodsDetailInfo item) {
                    return TYPE_PRODUCT;
                }
            });
            // Ties type 0 to the hot list's row layout, which getItemView then inflates.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, R.layout.home_hot_product_item_view);
        }

        /**
         * View.inflate with a root attaches the inflated children to that root and returns the
         * root, so each row is its own RelativeLayout.
         */
        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            // The item layout is a <merge>, so it goes into a RelativeLayout of its own.
            return View.inflate(parent.getContext(), layoutResId, new RelativeLayout(parent.getContext()));
        }

        @Override
        protected void convert(BaseViewHolder helper, final ProductGoodsDetailInfo item) {
            // Prefix from resources placed before every amount in the row.
            String rmb = MiaTextUtils.getString(R.string.rmb_flag);
            // The placeholder stands in both while the image loads and when loading fails.
            Glide.with(AlbumGoodsProductListActivity.this).load(item.getMainImg())
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .into((SimpleDraweeView) helper.getView(R.id.skuImage));
            ((TextView) helper.getView(R.id.title_textView)).setText(item.title);
            TextView couponView = helper.getView(R.id.coupon_view);
            couponView.setText("券 " + rmb + item.getCouponPrice());
            // Set both ways because rows are reused: a row that showed a coupon would otherwise
            // keep it for goods without one. A couponPrice of 0 hides the tag; 5 shows it.
            couponView.setVisibility(item.couponPrice <= 0 ? View.GONE : View.VISIBLE);
            ((TextView) helper.getView(R.id.commission_view)).setText("赚 " + rmb + item.getDiscount());
            ((TextView) helper.getView(R.id.seconding_orignal_price)).setText(rmb + MYDecimalFormat.formatPrice(item.originPrice));
            ((TextView) helper.getView(R.id.seconding_pay_price)).setText(rmb + item.getActualPrice());
            // Set on every bind so the listener captures the goods now shown, not one from a
            // recycled row.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is the Context, so the coupon link opens from this screen; the
                    // list itself does not change.
                    CouponLinkApi.claimCoupon(AlbumGoodsProductListActivity.this, item.goodsId);
                }
            });
        }
    }
}
