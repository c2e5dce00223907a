/*
 * Shows the home tab as a pull-to-refresh, load-more list of products with native ads mixed in at
 * a fixed interval. Setup runs through findViews, setListeners and then process. loadData resets
 * paging and the header, then calls requestProductList, which fetches the page numbered by
 * pageCount. On success the page is kept in mPageProducts, and addAdToListData works out how many
 * ads it can hold. getAdData then fetches those ads one after another into mAdDatas, and
 * setAdapterData merges products and ads into adapter rows and advances the page. mIsLoading stays
 * set from the request until setAdapterData or the error branch clears it, so one page is fetched
 * at a time.
 */
package com.priratra.coupon.module.hometab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.ax.mylibrary.core.listener.AxNativeADEventListener;
import com.ax.mylibrary.core.listener.NativeListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.priratra.coupon.R;
import com.priratra.coupon.api.HomeProductNewListApi;
import com.priratra.coupon.dto.BaseDTO;
import com.priratra.coupon.dto.HomeProductNewListDTO;
import com.priratra.coupon.model.home.MYProductInfoNew;
import com.priratra.coupon.module.base.BaseActivity;
import com.priratra.coupon.module.base.BaseFragment;
import com.priratra.coupon.network.HttpDelegate;
import com.priratra.coupon.uiwidget.MYPageLoadingView;
import com.priratra.coupon.utils.LogUtils;
import com.priratra.coupon.utils.StatusBarCompat;
import com.priratra.coupon.utils.UiNavigation;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class HomeListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener, View.OnClickListener {
    private View mSearchView;
    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;
    public StaggeredGridLayoutManager mLayoutManager;
    public MYAdapter mAdapter;
    private HomeHeaderView mHeaderView;
    private boolean mIsLoading;
    /**
     * Next page to request, starting at 1. setAdapterData advances it only after a page that
     * returned products, and while it is 1 the merge replaces the adapter data rather than
     * appending.
     */
    private int pageCount;
    /**
     * Set by error code 10006 or by an empty page. While it is set, the load-more listener sends
     * no request until loadData clears it.
     */
    private boolean mIsNoMoreData;

    /**
     * Products of the page just fetched, held from the network success callback until
     * setAdapterData merges them.
     */
    private ArrayList<MYProductInfoNew> mPageProducts;


    /**
     * One ad slot for every this many positions in the merged list. It is also the divisor that
     * sets how many ads a page asks for.
     */
    private int adInterval = 10;

    /**
     * Ads collected for the current page. The list is created lazily and cleared at the end of
     * each merge, so one page's ads are not carried into the next.
     */
    private List<AxNativeResponse> mAdDatas;


    public static HomeListFragment newInstance() {
        return new HomeListFragment();
    }
    @Override
    public int getContentLayout() {
        return R.layout.home_list_fragment;
    }

    @Override
    public void findViews(View view) {
        mSearchView = view.findViewById(R.id.search_keyword);
        mPageLoadingView = view.findViewById(R.id.home_page_loading_view);
        mRecyclerView = view.findViewById(R.id.home_recycler_view);
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();

        // A staggered manager with a single span gives one vertical column, and GAP_HANDLING_NONE
        // stops items from being moved around to fill gaps.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(mLayoutManager);
        mAdapter = new MYAdapter(new ArrayList<MYProductInfoNew>());
        mHeaderView = new HomeHeaderView(getContext());
        // The header is added before the adapter is attached, so it sits above every product row.
        // loadData asks the header to refresh its own data.
        mAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);
        ((BaseActivity)getActivity()).setStatusBarStyle(3);
        StatusBarCompat.adjustTopNavigationHeight(getActivity(), view.findViewById(R.id.search_layout));
    }

    @Override
    public void setListeners() {
        mSearchView.setOnClickListener(this);
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the last page has been reached, scroll-triggered load-more does nothing
                // until a refresh resets the flag.
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    @Override
    public void process() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData() {
        // Resetting pageCount to 1 makes the next merge replace the list. Clearing mIsLoading lets
        // a refresh start a request even while an earlier one is still pending.
        pageCount = 1;
        mIsLoading = false;
        mIsNoMoreData = false;
        mHeaderView.refreshHeaderData();
        requestProductList();
    }

    /**
     * 请求商品列表数据
     */
    private void requestProductList() {
        // Drops overlapping calls, such as a load-more fired while a page is still waiting for its
        // ads.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;

        HomeProductNewListApi.getHomeProductList(pageCount, new HttpDelegate<HomeProductNewListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                // The loading flag is cleared in the error branch, or in setAdapterData once the
                // ads have answered and pageCount has moved on.
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
                mPageLoadingView.showContent();


            }

            @Override
            public void onRequestSuccess(HomeProductNewListDTO result) {
                // Only stores the page here. The list is not updated until the ad fetch for this
                // page has finished.
                mPageProducts=result.data.productInfos;
                addAdToListData();
            }

            @Override
            public void onRequestError(BaseDTO result) {
                mIsLoading = false;
                // Code 10006 is treated as the end of the list. Any other error, including a
                // network failure passed in as null, marks load-more as failed so it can be
                // retried.
                if (result != null && result.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                onRequestError(null);
            }
        });
    }



    private void addAdToListData() {
        int adCount=0;
    if(mPageProducts!=null&&!mPageProducts.isEmpty()){
        // Integer division, so 25 products ask for 2 ads and 9 ask for none. With none, getAdData
        // goes straight to the merge.
        adCount= mPageProducts.size()/adInterval;
    }
       getAdData(adCount);

    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_keyword:
                UiNavigation.startSearchActivity(getContext());
                break;
            default:
                break;
        }
    }
    /**
     * Product rows are HomeProductNewItemView instances built in code, and ad rows are inflated
     * from layout_ad_view. Which one a row gets depends on whether its item carries mAdData.
     */
    class MYAdapter extends BaseQuickAdapter<MYProductInfoNew, BaseViewHolder> {
        private int TYPE_PRODUCT = 0;
        private final int TYPE_AD_DATA = 1;

        public MYAdapter(List<MYProductInfoNew> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfoNew>() {
                @Override
                protected int getItemType(MYProductInfoNew entity) {
                    return entity.mAdData != null ?
                            TYPE_AD_DATA : TYPE_PRODUCT;
                }
            });
            // TYPE_PRODUCT is registered with 0 as its layout id. getItemView recognises that 0
            // and builds the view in code instead of inflating a layout.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT)
                    .registerItemType(TYPE_AD_DATA, R.layout.layout_ad_view);
        }

        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {

                return new HomeProductNewItemView(parent.getContext());

            } else {
                return super.getItemView(layoutResId, parent);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, MYProductInfoNew item) {
            if (helper.getItemViewType() == TYPE_AD_DATA) {
                // Ad rows are created only in setAdapterData, from AxNativeResponse objects.
                AxNativeResponse mAdDatum = (AxNativeResponse) item.mAdData;
                if (mAdDatum == null) return;
                ViewGroup container = helper.getView(R.id.ad_container);
                ImageView adImage = helper.getView(R.id.ad_image);
                TextView adTitle = helper.getView(R.id.ad_title);
                TextView desc = helper.getView(R.id.ad_tv_content);

                // Only the first image URL of the ad is shown. An empty list or empty URL leaves
                // the image view untouched.
                ArrayList<String> imageUrls = (ArrayList<String>) mAdDatum.getImageUrl();
                String imageUrl = "";
                if (imageUrls != null && imageUrls.size() > 0) {
                    imageUrl = imageUrls.get(0);
                }

                if (imageUrl != null && !imageUrl.equals("")) {
                    Glide.with(HomeListFragment.this.getContext())
                            .load(imageUrl)
                            .into(adImage);
                }
                // 广告名称
                String title = mAdDatum.getTitle();
                if (title != null && !title.equals("")) {
                    adTitle.setText(title);
                }
                // 广告描述
                String content = mAdDatum.getDesc();
                if (content != null && !content.equals("")) {
                    desc.setText(content);
                }

                // Registers the ad's event listener against the container view that holds the ad's
                // image and texts.
                mAdDatum.setAxNativeADEventListener(container,new AxNativeADEventListener() {
                    @Override
                    public void onADClicked() {

                    }

                    @Override
                    public void onADError(AdError error) {

                    }

                    @Override
                    public void onADExposed() {

                    }

                    @Override
                    public void onADStatusChanged() {

                    }
                });


            } else {
                ((HomeProductNewItemView) helper.itemView).setData(item);

            }

        }
    }
    // 获取广告
    private void getAdData(int adCount){
        // Fetches adCount ads one at a time. Each success, and each total failure, calls back into
        // getAdData with one fewer, and reaching 0 runs setAdapterData. For example, an adCount of
        // 2 makes two requests and then merges.
        if (adCount<=0){
            setAdapterData();
            return;
        }
        // A new helper is created for each request in the chain.
        AdHelperNativePro adHelperNative = new AdHelperNativePro(this.getActivity());
        adHelperNative.getNative(new NativeListener() {
            @Override
            public void onAdStartRequest(String providerType) {
                LogUtils.d("onAdStartRequest: " + providerType);
            }

            @Override
            public void onAdFailedAll() {
                //  原生广告全部请求失败了
                LogUtils.d("原生广告全部请求失败了");
                // The list is created even on failure, so setAdapterData always has a list to work
                // with.
                if (null == mAdDatas) {
                    mAdDatas = new ArrayList<>();
                }
                if (adCount-1>=0){
                    getAdData(adCount-1);
                }

            }

            @Override
            public void onAdFailed(String providerType, String failedMsg) {
                // A single provider failing only logs. The chain moves on only from onAdLoaded or
                // onAdFailedAll.
                LogUtils.d("原生广告单个提供商请求失败了，" + providerType + ", " + failedMsg);
            }

            @Override
            public void onAdLoaded(String providerType, AxNativeResponse responses) {
                if (null == mAdDatas) {
                    mAdDatas = new ArrayList<>();
                }
                mAdDatas.add(responses);
                if (adCount-1>=0){
                    getAdData(adCount-1);
                }

            }
        });
    }

    // 设置广告/view

    private void setAdapterData() {
        // Merges the page's products with the fetched ads. Every position that is a non-zero
        // multiple of adInterval takes ad number i / adInterval - 1 when that ad was loaded, and a
        // product otherwise. For example, with an interval of 10, positions 10 and 20 take ads 0
        // and 1.
        ArrayList<MYProductInfoNew> productInfoNews = new ArrayList<>();
        if (null == mAdDatas) {
            mAdDatas = new ArrayList<>();
        }
        int productCount = mPageProducts != null ? mPageProducts.size() : 0;
        int adIndex=-1;
        for (int i = 0; i < productCount+mAdDatas.size(); i++) {
            MYProductInfoNew myProductInfo = new MYProductInfoNew();
            com.ax.ad.cpc.util.LogUtils.d("广告取模:  i= "+i+" adInterval= "+adInterval+" 取模结果= "+i % adInterval+"  相除= "+i / adInterval);

            // The ad branch also needs that ad to have loaded. If fewer ads arrived than there are
            // slots, the position falls through to a product.
            if (i != 0 && i % adInterval == 0 && mAdDatas.size() > i / adInterval - 1) {
                adIndex = i / adInterval-1;
                myProductInfo.mAdData = mAdDatas.get(adIndex);
                productInfoNews.add(myProductInfo);
            }else {
                // adIndex + 1 ads sit before position i, so the product index is i minus that
                // count. With 20 products and 2 ads, i = 11 takes product 10 and i = 21 takes
                // product 19. If the index would run past the page, the freshly created
                // MYProductInfoNew is added instead.
                if(mPageProducts.size()-1+(adIndex+1)>=i){
                    myProductInfo = mPageProducts.get(i-(adIndex+1));
                }
                productInfoNews.add(myProductInfo);
            }



        }
        // Emptied here so the next page starts collecting ads from an empty list.
        mAdDatas.clear();
        // The first page replaces every row, including those from an earlier refresh, while later
        // pages are appended.
        if (pageCount == 1) {
            mAdapter.getData().clear();
            mAdapter.setNewData(productInfoNews);
        } else {
            mAdapter.addData(productInfoNews);
        }
        // An empty page ends paging and leaves pageCount where it is. A page with products moves
        // on to the next page number.
        if (mPageProducts != null && !mPageProducts.isEmpty()) {
            pageCount++;
            mIsNoMoreData = false;
        } else {
            mIsNoMoreData = true;
            mAdapter.loadMoreEnd();
        }
        // Released last, after the rows and page number are updated, so a load-more fired from now
        // on asks for the new page.
        mIsLoading = false;
    }
}
