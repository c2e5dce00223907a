/*
 * Lists hot products page by page in a pull-to-refresh list and loads more as the user scrolls to
 * the end. loadData restarts at page one and requestProductList fetches the current page from
 * HotProductListApi. A successful page one replaces the list and later pages are appended; an
 * empty page or the no-more-pages error stops further loading. The refresh, load-more and callback
 * code share pageCount, mIsLoading and mIsNoMoreData. A request is sent only while none is
 * running, and an answer is used only if pageCount still equals the page it asked for.
 */
package com.priratra.coupon.module.hometab;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.priratra.coupon.R;
import com.priratra.coupon.api.HotProductListApi;
import com.priratra.coupon.dto.BaseDTO;
import com.priratra.coupon.dto.HotProductListDTO;
import com.priratra.coupon.model.home.MYProductInfo;
import com.priratra.coupon.module.base.BaseFragment;
import com.priratra.coupon.network.HttpDelegate;
import com.priratra.coupon.uiwidget.MYPageLoadingView;
import com.priratra.coupon.utils.StatusBarCompat;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HotProductListFragment extends BaseFragment
        implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {

    private MYAdapter mAdapter;
    private PullToRefreshRecyclerView mRecyclerView;
    private MYPageLoadingView mPageLoadingView;

    /**
     * Set once the server signals the end; the load-more listener then sends nothing until
     * loadData clears it.
     */
    private boolean mIsNoMoreData;
    /**
     * Next page to fetch, starting at 1; it moves on only after a non-empty page arrives.
     */
    private int pageCount;

    @Override
    public int getContentLayout() {
        return R.layout.hot_product_list_fragment;
    }

    @Override
    public void findViews(View view) {
        mPageLoadingView = view.findViewById(R.id.home_page_loading_view);
        mRecyclerView = view.findViewById(R.id.home_recycler_view);
        // The loading view swaps between its loading state and the list; it shows loading until
        // the first request finishes.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeHotListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        mAdapter = new MYAdapter(new ArrayList<MYProductInfo>());
        mRecyclerView.setAdapter(mAdapter);
        StatusBarCompat.adjustTopNavigationHeight(getActivity(), view.findViewById(R.id.header));
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        // Scrolling near the end asks for the next page unless the end has been reached.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    @Override
    public void process() {
        // The first load, a tap on the error view and a pull-to-refresh all restart from page one.
        loadData();
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    private void loadData() {
        pageCount = 1;
        // Clearing the flag lets a refresh start even while a page request is still running. That
        // older answer then fails the page check in onRequestSuccess when pageCount no longer
        // equals its page.
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }

    private boolean mIsLoading;

    private void requestProductList() {
        // Only one request at a time; a load-more that fires while one is running is ignored.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // Remembers which page this request asked for so the answer can be checked against
        // pageCount.
        final int page = pageCount;
        HotProductListApi.getHotProductList(pageCount, new HttpDelegate<HotProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                // Clears the busy flag, ends the load-more and pull-to-refresh indicators, and
                // swaps the loading view for the list.
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mPageLoadingView.showContent();
                mRecyclerView.refreshComplete();
            }
            @Override
            public void onRequestSuccess(HotProductListDTO baseDTO) {
                super.onRequestSuccess(baseDTO);
                // An answer that a refresh has overtaken is dropped.
                if (page != pageCount) {
                    return;
                }
                ArrayList<MYProductInfo> list = baseDTO.data;
                // Page one replaces the whole list, so a refresh drops the old rows; after the
                // clear, a null first page leaves the list empty.
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(list);
                } else if (list != null) {
                    mAdapter.addData(list);
                }
                // Example: page 1 returns 20 rows, so pageCount becomes 2; page 2 returns none, so
                // loading ends and pageCount stays 2.
                if (list == null || list.isEmpty()) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    pageCount++;
                    mIsNoMoreData = false;
                }
            }
            @Override
            public void onRequestError(BaseDTO baseDTO) {
                // 10006: no more pages
                if (baseDTO != null && baseDTO.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    // Any other error, including a network failure passed in as null, marks the
                    // load-more as failed so the user can retry it.
                    mAdapter.loadMoreFail();
                }
            }
            @Override
            public void onNetworkFailure(Exception exception) {
                onRequestError(null);
            }
        });
    }

    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {

        private int TYPE_PRODUCT = 0;
        private int TYPE_AD = 1;

        public MYAdapter(List<MYProductInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo item) {
                    return TYPE_PRODUCT;
                }
            });
            // Type 0 maps to layout id 0, which getItemView turns into a HomeHotProductItemView
            // built in code rather than an inflated resource.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
            getMultiTypeDelegate().registerItemType(TYPE_AD, R.layout.layout_ad_view);
        }

        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo item) {
            HomeHotProductItemView view = (HomeHotProductItemView) helper.itemView;
            // Rows are reused, so setData binds the view again to the product at this position.
            view.setData(item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeHotProductItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }

}
