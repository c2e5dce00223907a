/*
 * Builds the home tab header, made of a looping banner carousel, up to four activity images and a
 * promote column, and fills it through refreshHeaderData, which sends three independent requests
 * whose callbacks can arrive in any order. The banner response goes through a native-ad request
 * first: on success an ad entry is inserted into the list, and on total failure the plain list is
 * used. Either path stores the list in mBanners and only then calls refreshBannerView, because the
 * carousel's item adapter, getImageUrl and onItemClick all index into that one list by position.
 * Activity images carry their data as view tags, which onClick reads back.
 */
package com.priratra.coupon.module.hometab;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ax.ad.cpc.util.LogUtils;
import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.ax.mylibrary.core.listener.AxNativeADEventListener;
import com.ax.mylibrary.core.listener.NativeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.priratra.coupon.R;
import com.priratra.coupon.api.CategoryListApi;
import com.priratra.coupon.api.HomeActivityListApi;
import com.priratra.coupon.api.HomeBannerInfoApi;
import com.priratra.coupon.constant.AdCommonConstants;
import com.priratra.coupon.dto.CategoryListDTO;
import com.priratra.coupon.dto.HomeActivityListDTO;
import com.priratra.coupon.dto.HomeBannerInfoDTO;
import com.priratra.coupon.model.MYPromote;
import com.priratra.coupon.model.home.HomeActivityListInfo;
import com.priratra.coupon.model.home.HomeBannerInfo;
import com.priratra.coupon.network.HttpDelegate;
import com.priratra.coupon.utils.UiNavigation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.BannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;

public class HomeHeaderView extends FrameLayout implements BannerView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.banner_view)
    BannerView mBannerView;
    /**
     * Null until the ad request for the first non-empty banner response answers; it is replaced
     * only then, right before the carousel is redrawn, and the ad entry is inserted into this same
     * list, so click positions and image URLs stay aligned with it.
     */
    private ArrayList<HomeBannerInfo> mBanners;
    private SimpleDraweeView[] mImages;
    @BindView(R.id.homepage_top_promote)
    HomeOperationColumnView mPromoteView;

    @BindView(R.id.ad_view)
    FrameLayout ad_view;
    @BindView(R.id.ad_image)
    ImageView ad_image;
    @BindView(R.id.ad_tv_content)
    TextView ad_tv_content;
    @BindView(R.id.ad_title)
    TextView ad_title;

    public HomeHeaderView(Context context) {
        this(context, null, 0);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ButterKnife.bind resolves the @BindView fields by id inside this view, so the layout
        // must be inflated first.
        inflate(context, R.layout.home_headre_view, this);
        ButterKnife.bind(this);
        // Four slots are looked up by the names image_0 to image_3. They start hidden, so nothing
        // shows until refreshActivityView has data, and all of them share this view's click
        // listener.
        mImages = new SimpleDraweeView[4];
        for (int i = 0; i < mImages.length; i++) {
            mImages[i] = findViewById(UIUtils.getIdByName("image_" + i));
            mImages[i].setVisibility(View.GONE);
            mImages[i].setOnClickListener(this);
        }
        mBannerView.setAutoPlay(true);
        mBannerView.setLoopSlide(true);
        mBannerView.setOnItemClickListener(this);
        // Builds the page for a carousel position from mBanners. A position past the end of the
        // list gets the bare banner layout with no image.
        mBannerView.setItemAdapter((itemContext, itemType, position) -> {
            if (mBanners.size() > position) {
                return initiateBannerView(itemContext, mBanners.get(position));
            } else
                return initiateBannerView(itemContext, null);
        });
    }

    /**
     * Null data returns an empty banner layout. Otherwise the image is loaded and the ad tag is
     * shown only for entries carrying mADBean. For an AxNativeResponse the page's container is
     * also registered with the ad listener, whose callbacks are all empty.
     */
    private View initiateBannerView(Context context, Object objectData) {
        if (null == objectData) {
            return LayoutInflater.from(context).inflate(R.layout.layout_banner_view, null);
        }
        HomeBannerInfo data = (HomeBannerInfo) objectData;
        View bannerView = LayoutInflater.from(context).inflate(R.layout.layout_banner_view, null);

        ImageView bannerImageView = bannerView.findViewById(R.id.banner_image_view);
        TextView tagView = bannerView.findViewById(R.id.banner_ad_tag_view);

        Glide.with(this).load(data.getImageUrl()).into(bannerImageView);

        tagView.setVisibility(data.mADBean == null ? View.GONE : View.VISIBLE);

        if (data.mADBean instanceof AxNativeResponse) {
            ViewGroup nativeADContainer = bannerView.findViewById(R.id.container);
            Glide.with(this).load(data.getImageUrl()).into(bannerImageView);
            ((AxNativeResponse) data.mADBean).setAxNativeADEventListener(nativeADContainer, new AxNativeADEventListener() {
                @Override
                public void onADExposed() {
                    // 广告展示回调
                }

                @Override
                public void onADClicked() {
                    // 广告被点击时调用
                }

                @Override
                public void onADError(AdError error) {
                    // 广告渲染失败的回调
                }

                @Override
                public void onADStatusChanged() {
                    // 广告内容区域发生状态改变的回调
                }
            });
        }
        return bannerView;
    }

    /**
     * Each request updates its own part of the header. A null or empty banner list skips the ad
     * request entirely, so the carousel keeps whatever it showed before.
     */
    public void refreshHeaderData() {
        HomeBannerInfoApi.getHomeBannerInfo(new HttpDelegate<HomeBannerInfoDTO>() {
            @Override
            public void onRequestSuccess(HomeBannerInfoDTO data) {
                super.onRequestSuccess(data);

                ArrayList<HomeBannerInfo> banners = data.data;
                if (null != banners && !banners.isEmpty()) {
                    getBannerAdData(banners);
                }
            }
        });
        HomeActivityListApi.getActivityList(1, new HttpDelegate<HomeActivityListDTO>() {
            @Override
            public void onRequestSuccess(HomeActivityListDTO data) {
                ArrayList<HomeActivityListInfo> lists = data.data;
                refreshActivityView(lists);
            }
        });
        CategoryListApi.getCategoryList(new HttpDelegate<CategoryListDTO>() {
            @Override
            public void onRequestSuccess(CategoryListDTO data) {
                ArrayList<MYPromote> list = data.data;
                // The column is hidden for an empty list, but fillData and the margin are still
                // applied to it.
                mPromoteView.setVisibility(null == list || list.isEmpty() ? View.GONE : View.VISIBLE);
                mPromoteView.fillData(list, -13421773, 5);
                mPromoteView.setContentMargin(UIUtils.dp2px(30));
            }
        });
    }

    /**
     * The view's context is cast to Activity, so this throws if the header is hosted outside an
     * Activity. Only onAdFailedAll and onAdLoaded assign mBanners and redraw; a single provider's
     * failure only logs.
     */
    private void getBannerAdData(final ArrayList<HomeBannerInfo> banners) {
        AdHelperNativePro adHelper = new AdHelperNativePro((Activity) getContext());
        adHelper.getNative(AdCommonConstants.INTER_ADID, new NativeListener() {
            @Override
            public void onAdStartRequest(String providerType) {
                LogUtils.d("onAdStartRequest: " + providerType);
            }

            @Override
            public void onAdFailedAll() {
                LogUtils.d("原生广告全部请求失败了");
                mBanners = banners;
                refreshBannerView();
            }

            @Override
            public void onAdFailed(String providerType, String failedMsg) {
                LogUtils.d("原生广告单个提供商请求失败了，" + providerType + ", " + failedMsg);
            }

            @Override
            public void onAdLoaded(String providerType, AxNativeResponse bean) {
                // mBanners takes the response list itself, so the ad entry is added to the same
                // list object that came from the banner request.
                mBanners = banners;
                if (mBanners != null) {
                    // An ad without an image URL is left out and the banners are shown as they
                    // came.
                    if (bean.getImageUrl() == null || bean.getImageUrl().isEmpty()) {
                        refreshBannerView();
                        return;
                    }
                    // The ad goes into the middle of the list. For example, 5 banners give index
                    // 2, so the ad becomes the third page and the old third banner moves to index
                    // 3. A single banner gives index 0, so the ad comes first.
                    int middlePosition = mBanners.size() / 2;
                    if (mBanners.size() > middlePosition) {
                        HomeBannerInfo banner = new HomeBannerInfo();
                        banner.mADBean = bean;
                        mBanners.add(middlePosition, banner);
                        refreshBannerView();
                    }
                }
            }
        });
    }

    /**
     * Hides the carousel when there are no banners and passes it one URL per entry. The list is
     * null in the empty case.
     */
    private void refreshBannerView() {
        mBannerView.setVisibility(null == mBanners || mBanners.isEmpty() ? View.GONE : View.VISIBLE);
        mBannerView.setData(getImageUrl());
        mBannerView.setContentAspectRatio(2.6f);
        mBannerView.start();
    }

    /**
     * Null or empty data leaves the slots as they were. Otherwise the first min(size, 4) slots are
     * shown and the rest hidden: 2 items show slots 0 and 1, while 6 items fill all four and drop
     * the last two. A null entry leaves its slot visible, with its earlier image and tag.
     */
    private void refreshActivityView(ArrayList<HomeActivityListInfo> activityData) {
        if (null == activityData || activityData.isEmpty()) {
            return;
        }
        for (int i = 0; i < mImages.length; i++) {
            SimpleDraweeView imageView = mImages[i];
            if (i < activityData.size()) {
                imageView.setVisibility(View.VISIBLE);
                HomeActivityListInfo activityInfo = activityData.get(i);
                if (activityInfo != null) {
                    Glide.with(this).load(activityInfo.image_url).apply(getOptions()).into(imageView);
                    imageView.setTag(activityInfo);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * URLs follow mBanners order, ad entry included, so index i here is the same entry that
     * onItemClick and the adapter use for position i.
     */
    public ArrayList<String> getImageUrl() {
        if (null == mBanners || mBanners.isEmpty()) {
            return null;
        }
        ArrayList<String> imageUrls = new ArrayList<>();
        for (HomeBannerInfo info : mBanners) {
            imageUrls.add(info.getImageUrl());
        }
        return imageUrls;
    }

    /**
     * A fresh transform with 16px rounded corners, built on every call.
     */
    private RequestOptions getOptions() {
        int roundPx = 16;
        return RequestOptions.bitmapTransform(new RoundedCorners(roundPx));
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes mBanners directly. An ad entry returns without navigating, and
        // other entries open the product list for their topicId.
        HomeBannerInfo bannerInfo = mBanners.get(position);

        if (bannerInfo.mADBean != null) {
            return;
        }

        UiNavigation.startProductListActivity(getContext(), bannerInfo.topicId);
    }

    @Override
    public void onClick(View v) {
        // The tag is set only by refreshActivityView for a non-null entry, so an untagged slot
        // ignores the click.
        HomeActivityListInfo homeActivityListInfo = (HomeActivityListInfo) v.getTag();
        if (homeActivityListInfo != null)
            UiNavigation.startActivityWithUri(getContext(), homeActivityListInfo.url);
    }
}
