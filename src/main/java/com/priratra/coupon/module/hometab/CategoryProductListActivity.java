/*
 * Shows a two-column grid of products for the category ids passed in the intent, fetched one page
 * at a time from HomeProductListApi. Pull-to-refresh and the loading view's error button restart
 * from page 1, and the adapter's load-more hook asks for the next page. pageCount, mIsLoading and
 * mIsNoMoreData are shared by these paths and decide which page to ask for and whether to ask at
 * all. An interstitial ad loads at startup and again seven seconds later through mHandler, and a
 * banner's callbacks show or hide its container.
 */
package com.priratra.coupon.module.hometab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ax.mylibrary.core.helper.AdHelperBanner;
import com.ax.mylibrary.core.helper.AdHelperInter;
import com.ax.mylibrary.core.listener.BannerListener;
import com.ax.mylibrary.core.listener.InterListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.priratra.coupon.R;
import com.priratra.coupon.api.HomeProductListApi;
import com.priratra.coupon.dto.BaseDTO;
import com.priratra.coupon.dto.HomeProductListDTO;
import com.priratra.coupon.model.home.MYProductInfo;
import com.priratra.coupon.module.base.BaseActivity;
import com.priratra.coupon.network.HttpDelegate;
import com.priratra.coupon.uiwidget.MYPageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CategoryProductListActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener{

    @BindView(R.id.product_page_loading_view)
    MYPageLoadingView mPageLoadingView;
    @BindView(R.id.product_recycler_view)
    PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;

    private String mCids;
    private String mTitle;
    private int pageCount;
    /**
     * Set while a request is in flight, so load-more cannot start a second one.
     */
    private boolean mIsLoading;
    /**
     * Set once a page comes back empty or with code 10006; load-more then stops asking until
     * loadData resets it.
     */
    private boolean mIsNoMoreData;
    private ArrayList<MYProductInfo> mPageProducts;

    private RelativeLayout mRelativeLayoutBannerAd;
    private AdHelperInter adHelperInter;
    private static final int REQUEST_INTER_AD = 200;
    /**
     * Handles the delayed message posted in initView by loading a second interstitial on the
     * thread that created the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == REQUEST_INTER_AD){
                showInterAd();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);
        ButterKnife.bind(this);
        // Either extra may be null; the title then shows empty text and the request names no
        // category.
        mCids = getIntent().getStringExtra("cids");
        mTitle = getIntent().getStringExtra("title");
        // initTitleBar needs mTitle to be read first, and initView must run before setListener
        // because it creates mAdapter, which setListener uses.
        initTitleBar();
        initView();
        setListener();
        loadData();
        showInterAd();
        showBannerAd();
    }

    private void loadData(){
        // Resets paging so the next answer replaces the list; clearing mIsLoading lets this
        // request start even while an older one is still in flight.
        pageCount = 1;
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }

    private void setListener(){
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        // Load-more is bound to the inner RecyclerView and only requests while more data may
        // exist; the mIsLoading check in requestProductList blocks overlapping calls.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(!mIsNoMoreData){
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    private void initView(){
        // The loading view wraps the list and shows its loading state until a request ends and
        // showContent is called.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        mRelativeLayoutBannerAd = findViewById(R.id.BannerAdContainer);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps items in the column they were laid out in instead of moving them
        // to close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(this));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        mAdapter = new MYAdapter(new ArrayList<MYProductInfo>());
        mRecyclerView.setAdapter(mAdapter);

        Message msg = new Message();
        msg.what = REQUEST_INTER_AD;
        // onDestroy removes this message if the screen closes before it fires.
        mHandler.sendMessageDelayed(msg, 7 * 1000);
    }

    @Override
    public void initTitleBar(){
        super.initTitleBar();
        mHeader.getTitleTextView().setText(mTitle);
    }

    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder>{

        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<MYProductInfo> data){
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo entity) {
                    return 0;
                }
            });
            // Every item uses type 0, and this maps it to layout id 0, which getItemView takes as
            // the signal to build a HomeProductItemView in code instead of inflating a layout.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo item) {
            // The cast holds because getItemView builds a HomeProductItemView for the only type in
            // use.
            HomeProductItemView itemView = (HomeProductItemView) helper.itemView;
            itemView.setData(item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if(layoutResId == TYPE_PRODUCT){
                return new HomeProductItemView(parent.getContext());
            }return super.getItemView(layoutResId, parent);
        }
    }

    private void requestProductList(){
        if(mIsLoading){
            return;
        }
        mIsLoading = true;
        // Records which page this request is for; for example, a load-more for page 3 that is
        // still running when a refresh resets pageCount to 1 has its answer discarded when it
        // arrives.
        final int page = pageCount;
        HomeProductListApi.getHomeProductList(mCids, pageCount, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                // Clears the busy flag and stops all three progress indicators, so the loading
                // view switches to the list.
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
                mPageLoadingView.showContent();
            }

            @Override
            public void onRequestSuccess(HomeProductListDTO productListDTO) {
                super.onRequestSuccess(productListDTO);
                // An answer that a refresh has overtaken is dropped.
                if(page != pageCount){
                    return;
                }
                mPageProducts= productListDTO.data.productInfos;
                // Page 1 replaces the list outright and later pages append to it; a null page adds
                // nothing.
                if(pageCount == 1){
                    mAdapter.getData().clear();
                    mAdapter.setNewData(mPageProducts);
                }else if(mPageProducts != null){
                    mAdapter.addData(mPageProducts);
                }
                // An empty or missing page ends paging and shows the load-more end footer;
                // otherwise the next request asks for the following page, so 20 items on page 2
                // move pageCount to 3.
                if(mPageProducts == null || mPageProducts.isEmpty()){
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                }else{
                    pageCount++;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                // Code 10006 is handled like an empty page and ends paging; any other error, or a
                // null dto, shows the load-more failure footer, and pageCount is unchanged, so the
                // next load-more asks for the same page again.
                if(dto != null && dto.code == 10006){
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                }else{
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception ex) {
                // Network failures take the same path with a null dto, so they count as an
                // ordinary failure rather than the end of the data.
                onRequestError(null);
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

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Empties the banner container and drops the pending delayed message, so no interstitial
        // loads after destroy.
        mRelativeLayoutBannerAd.removeAllViews();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void showInterAd(){
        // Each call builds a new helper that replaces the previous one in adHelperInter; the
        // listener ignores every event.
        adHelperInter = new AdHelperInter(this, new InterListener() {
            @Override
            public void onAdStartRequest(String s) {

            }

            @Override
            public void onAdFailed(String s, String s1) {

            }

            @Override
            public void onAdFailedAll() {

            }

            @Override
            public void onAdLoaded(String s) {

            }

            @Override
            public void onAdClose(String s) {

            }

            @Override
            public void onAdClicked(String s) {

            }

            @Override
            public void onAdExpose(String s) {

            }
        });
        adHelperInter.load();
    }

    private void showBannerAd(){
        // The container is shown on load or exposure and hidden on click, on close and on
        // onAdFailedAll.
        AdHelperBanner.INSTANCE.show(this, mRelativeLayoutBannerAd, new BannerListener() {
            @Override
            public void onAdStartRequest(String s) {

            }

            @Override
            public void onAdFailed(String s, String s1) {

            }

            @Override
            public void onAdLoaded(String s) {
                mRelativeLayoutBannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(String s) {
                mRelativeLayoutBannerAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdExpose(String s) {
                mRelativeLayoutBannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClose(String s) {
                mRelativeLayoutBannerAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedAll() {
                mRelativeLayoutBannerAd.setVisibility(View.GONE);
            }
        });
    }
}
