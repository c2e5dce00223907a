/*
 * Searches goods by keyword and pages the answers into a two-column staggered grid. onCreate wires
 * the views and asks once for the hot words; the search button and each hot word go through
 * search, which resets the paging state and requests page 1, and the adapter's load-more asks for
 * each later page. mKeyWords, pageCount, mIsLoading and mIsNoMoreData are shared by these paths:
 * one request runs at a time, and an answer counts only while it still matches the current keyword
 * and page.
 */
package com.priratra.coupon.module.hometab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.utils.UIUtils;
import com.priratra.coupon.R;
import com.priratra.coupon.api.SearchKeyWordListApi;
import com.priratra.coupon.api.SearchListApi;
import com.priratra.coupon.dto.BaseDTO;
import com.priratra.coupon.dto.HomeProductListDTO;
import com.priratra.coupon.dto.KeyWordListDTO;
import com.priratra.coupon.model.home.MYProductInfo;
import com.priratra.coupon.module.base.BaseActivity;
import com.priratra.coupon.network.HttpDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: hot words, then the goods whose titles hold the keyword, paged by load-more.
 */
public class SearchActivity extends BaseActivity {

    private EditText mSearchEdit;
    private LinearLayout mHotWordsLayout;
    private MYAdapter mAdapter;

    /**
     * Keyword of the current search; null until the first search.
     */
    private String mKeyWords;
    /**
     * Next page to request: 1 after search, one higher after each non-empty page.
     */
    private int pageCount;
    /**
     * True while a search request is out; requestSearchList returns at once while it is set.
     */
    private boolean mIsLoading;
    /**
     * Set once a page comes back empty or the error code is 10006; load-more is then ignored until
     * the next search.
     */
    private boolean mIsNoMoreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initTitleBar();
        mHeader.getTitleTextView().setText("搜索");
        mSearchEdit = findViewById(R.id.search_edit);
        mHotWordsLayout = findViewById(R.id.hot_words_layout);
        RecyclerView recyclerView = findViewById(R.id.search_recycler_view);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps items where they are placed rather than moving them to close
        // gaps between the columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.addItemDecoration(new HomeListDecoration(this));
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MYAdapter(new ArrayList<MYProductInfo>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After the end, load-more asks for nothing, so the last empty page is not fetched
                // again.
                if (!mIsNoMoreData) {
                    requestSearchList();
                }
            }
        }, recyclerView);
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a box holding only spaces counts as empty in search.
                search(mSearchEdit.getText().toString().trim());
            }
        });
        requestHotWords();
    }

    private void requestHotWords() {
        SearchKeyWordListApi.getKeyWordList(new HttpDelegate<KeyWordListDTO>() {
            @Override
            public void onRequestSuccess(KeyWordListDTO result) {
                // A missing data block or word list leaves the hot-word row empty.
                if (result.data == null || result.data.hotWords == null) {
                    return;
                }
                for (final String word : result.data.hotWords) {
                    TextView wordView = new TextView(SearchActivity.this);
                    wordView.setText(word);
                    wordView.setPadding(UIUtils.dp2px(10), UIUtils.dp2px(6), UIUtils.dp2px(10), UIUtils.dp2px(6));
                    wordView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Fills the box, so it shows the word searched and the button would
                            // search it again.
                            mSearchEdit.setText(word);
                            search(word);
                        }
                    });
                    mHotWordsLayout.addView(wordView);
                }
            }
        });
    }

    /**
     * An empty keyword searches nothing and says so; any other starts again from page 1.
     */
    private void search(String keyWords) {
        if (TextUtils.isEmpty(keyWords)) {
            Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
            return;
        }
        mKeyWords = keyWords;
        pageCount = 1;
        // Cleared so the new search goes out even while an older request is pending; that older
        // answer then fails the check in onRequestSuccess.
        mIsLoading = false;
        mIsNoMoreData = false;
        requestSearchList();
    }

    private void requestSearchList() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // The page and keyword this request is for, kept to test the answer against the state when
        // it returns.
        final int page = pageCount;
        final String keyWords = mKeyWords;
        SearchListApi.getSearchList(mKeyWords, pageCount, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestFinish() {
                // HttpCallback calls this after every outcome, so the lock is released and the
                // load-more spinner stops.
                mIsLoading = false;
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onRequestSuccess(HomeProductListDTO result) {
                // An answer that a new search has overtaken is dropped.
                if (page != pageCount || !TextUtils.equals(keyWords, mKeyWords)) {
                    return;
                }
                ArrayList<MYProductInfo> list = result.data.productInfos;
                // Page 1 replaces the list and later pages append. For a new search, page 1 fills
                // the grid and pageCount becomes 2; load-more adds page 2 and pageCount becomes 3;
                // an empty page 3 sets mIsNoMoreData and pageCount stays 3.
                if (pageCount == 1) {
                    mAdapter.setNewData(list);
                } else if (list != null) {
                    mAdapter.addData(list);
                }
                if (list == null || list.isEmpty()) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    pageCount++;
                }
            }

            @Override
            public void onRequestError(BaseDTO result) {
                // Code 10006 ends paging like an empty page; any other error, or a null result
                // from a missing body or a network failure, marks the load-more as failed.
                if (result != null && result.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // Network failures take the same path with no result, so they end as a failed
                // load-more.
                onRequestError(null);
            }
        });
    }

    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {

        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<MYProductInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo item) {
                    return TYPE_PRODUCT;
                }
            });
            // Layout id 0 is registered only to fill the delegate; getItemView ignores it and
            // builds the row itself.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        /**
         * The cast holds because getItemView makes every row a HomeProductItemView.
         */
        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo item) {
            ((HomeProductItemView) helper.itemView).setData(item);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            return new HomeProductItemView(parent.getContext());
        }
    }
}
