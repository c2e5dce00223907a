/*
 * Shows one product album as a card: a head image, title, optional label, user name and release
 * time above a grid of product pictures. setData stores the album, refreshProductView binds it,
 * and the inner adapter draws each picture. Tapping any picture opens
 * AlbumGoodsProductListActivity for the stored album id. The grid has as many columns as pictures,
 * capped at three, and the adapter shows at most nine, so the grid is at most three by three. The
 * stored album is the state that the binding code and the picture click handlers share.
 */
package com.priratra.coupon.module.hometab;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ax.ad.cpc.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.priratra.coupon.R;
import com.priratra.coupon.model.home.MYProductInfoNew;
import com.priratra.coupon.model.home.ProductGoodsInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeProductNewItemView extends LinearLayout implements View.OnClickListener {

    private MYProductInfoNew mProductInfoNew;
    private int mPaddingGap = UIUtils.dp2px(5f);
    private String URL = "https://openapi.dataoke.com/api/album/goods-list";
    private ImageView mIvWriter;
    private TextView mTvTip;
    private TextView mTvTitle;
    private TextView mTvUserDesc;
    private TextView mTvReleaseTime;
    private RecyclerView mRvImage;
    private GridLayoutManager mGridLayoutManager;
    private MYAdapter mAdapter;

    private RelativeLayout mRlProductInfoLayout;

    public HomeProductNewItemView(Context context) {
        this(context, null);
    }

    public HomeProductNewItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeProductNewItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_product_new_item_view, this);

        mIvWriter = findViewById(R.id.iv_writer);
        // The adapter starts empty and is attached once here; later binds only replace its data.
        mAdapter = new MYAdapter(new ArrayList<ProductGoodsInfo>());
        mTvReleaseTime = findViewById(R.id.tv_releaseTime);
        mTvTip = findViewById(R.id.tv_tip);
        mRvImage = findViewById(R.id.image_list_view);
        mTvTitle = findViewById(R.id.tv_title);
        mTvUserDesc = findViewById(R.id.tv_UserDesc);

        mRlProductInfoLayout = findViewById(R.id.Rl_product_info_layout);

        // Starts with one column; each bind that has goods sets the span count again.
        mGridLayoutManager = new GridLayoutManager(getContext(), 1);
        mRvImage.setLayoutManager(mGridLayoutManager);
        mRvImage.setAdapter(mAdapter);
        mRvImage.addItemDecoration(new HomeHotListDecoration(getContext()));
        setOnClickListener(this);
    }

    public void setData(MYProductInfoNew info) {
        if (info == null) {
            return;
        }
        // Stored before refreshing because both the binding and the tile click handlers read this
        // field.
        mProductInfoNew = info;
        refreshProductView();
        URL = URL + mProductInfoNew.id + ".html";
    }

    private void refreshProductView() {
        if (mProductInfoNew == null) {
            return;
        }
        // An empty or null goods list empties the grid and keeps its column count.
        if (mProductInfoNew.goodsList != null && !mProductInfoNew.goodsList.isEmpty()) {
            int size = mProductInfoNew.goodsList.size();
            // Columns equal the picture count up to three: 1 picture gives 1 column, 2 give 2, 5
            // give 3 columns over two rows, and 12 give 3 columns with only 9 shown.
            mGridLayoutManager.setSpanCount(Math.min(size, 3));
            mAdapter.setNewData(mProductInfoNew.goodsList);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setNewData(null);
        }
        // One placeholder covers loading, a failed load and a null head image.
        Glide.with(this).load(mProductInfoNew.getHeadImg()).
                placeholder(R.drawable.place_holder).
                error(R.drawable.place_holder).
                fallback(R.drawable.place_holder).
                into(mIvWriter);
        mTvTitle.setText(mProductInfoNew.title == null ? "" : mProductInfoNew.title.trim());
        // The tip view shows only for an album with a label, also on a recycled card.
        if (mProductInfoNew.label == null || StringUtils.isEmpty(mProductInfoNew.label)) {
            mTvTip.setVisibility(GONE);
        } else {
            mTvTip.setVisibility(VISIBLE);
            mTvTip.setText(mProductInfoNew.label == null ? "" : mProductInfoNew.label.trim());
        }
        mTvUserDesc.setText(mProductInfoNew.userName == null ? "" : mProductInfoNew.userName.trim());
        mTvReleaseTime.setText(mProductInfoNew.releaseTime == null ? "" : mProductInfoNew.releaseTime.trim());
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Grid adapter for the album pictures; each cell is a SimpleDraweeView built in code, not
     * inflated.
     */
    class MYAdapter extends BaseQuickAdapter<ProductGoodsInfo, BaseViewHolder> {

        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<ProductGoodsInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<ProductGoodsInfo>() {
                @Override
                protected int getItemType(ProductGoodsInfo item) {
                    return TYPE_PRODUCT;
                }
            });
            // Maps the only item type, 0, to layout id 0. getItemView catches that id and creates
            // the image view, so no layout resource is inflated.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductGoodsInfo item) {
            SimpleDraweeView image = (SimpleDraweeView) helper.itemView;
            // The listener reads mProductInfoNew when tapped, so every tile opens the same list,
            // keyed by the album id bound to the card at that moment.
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeProductNewItemView.this.getContext(), AlbumGoodsProductListActivity.class);
                    intent.putExtra("ID", mProductInfoNew.id);
                    HomeProductNewItemView.this.getContext().startActivity(intent);
                }
            });
            // Width over height is 1.5, so a 150 px wide cell is 100 px tall; the 3 dp side
            // padding leaves a gap between cells.
            image.setAspectRatio(1.5f);
            image.setPadding(UIUtils.dp2px(3), 0, UIUtils.dp2px(3), 0);
            // Center crop runs before the 6 dp rounding, so the rounded corners land on the
            // cropped picture.
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(UIUtils.dp2px(6)));
            Glide.with(HomeProductNewItemView.this.getContext()).load(item.pic).
                    apply(options).
                    placeholder(R.drawable.place_holder).
                    error(R.drawable.place_holder).
                    fallback(R.drawable.place_holder).
                    into(image);

        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            // layoutResId is the value registered in the constructor; only 0 is built here.
            if (TYPE_PRODUCT == layoutResId) {
                return new SimpleDraweeView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }

        @Override
        public int getItemCount() {
            // Caps the grid at nine cells whatever the goods count; for example 12 goods draw 9.
            return Math.min(getData().size(), 9);
        }
    }


}
