/*
 * Lays out promote entries in a horizontally scrolling two-row grid, one
 * HomeOperationColumnItemView per column, with a custom scroll bar below. fillData copies the
 * list, sets the column count and text colour, and rebuilds the layout manager so each column is a
 * fixed share of the screen width. It also decides whether the scroll bar shows. The adapter turns
 * the flat list into columns: the first COLUMN_COUNT columns take a top entry from the first row
 * and a bottom entry from the second, and later columns take consecutive pairs.
 */
package com.priratra.coupon.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priratra.coupon.R;
import com.priratra.coupon.model.MYPromote;
import com.mia.commons.utils.UIUtils;

import java.util.ArrayList;

public class HomeOperationColumnView extends FrameLayout {

    /**
     * Number of columns across the screen. Each fillData call replaces it, and the two-argument
     * form uses 4.
     */
    private int COLUMN_COUNT = 5;
    private RecyclerView mRecyclerView;
    private GrouponHorizontalScrollBar mScrollBar;
    private ArrayList<MYPromote> mList = new ArrayList<>();
    private MyAdapter mAdapter;
    private OnFunctionAreaItemClick mClickListener;
    private int mContentMargin;
    private int mTextColor;

    public HomeOperationColumnView(Context context) {
        super(context);
        initView();
    }

    public HomeOperationColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeOperationColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.home_operation_column_view, this);
        mScrollBar = findViewById(R.id.scroll_bar);
        mRecyclerView = findViewById(R.id.operation_column_list);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each horizontal scroll delta is passed to the scroll bar so it can follow the
                // list.
                mScrollBar.setScrollX(dx);
            }
        });

        refreshViewWidth();
        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Each column is (screen width - mContentMargin) / COLUMN_COUNT wide. The manager is rebuilt
     * so its default item width uses the current count.
     */
    private void refreshViewWidth() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams((UIUtils.getScreenWidth() - mContentMargin) / COLUMN_COUNT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    public void fillData(ArrayList<MYPromote> list, int textColor, int columnCount) {
        // A null or empty list hides the whole view and leaves the previous entries in place.
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
        } else {
            COLUMN_COUNT = columnCount;
            refreshViewWidth();
            mTextColor = textColor;
            setVisibility(VISIBLE);
            // The bar shows only when there are more entries than fit in two full rows, which with
            // 4 columns means 9 or more.
            mScrollBar.setVisibility(list != null && list.size() > COLUMN_COUNT * 2 ? VISIBLE : GONE);
            // Passes the number of columns the list spans at two entries per column, so 11 entries
            // give 6.
            mScrollBar.fillData(COLUMN_COUNT, (int) Math.ceil(list.size() / 2f));
            mList.clear();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

    }

    public void fillData(ArrayList<MYPromote> list, int textColor) {
        this.fillData(list, textColor, 4);
    }

    public void setContentMargin(int margin) {
        mContentMargin = margin;
    }

    public void setListener(OnFunctionAreaItemClick listener) {
        mClickListener = listener;
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeOperationColumnItemView itemView = new HomeOperationColumnItemView(getContext());
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int topIndex = 0;
            // Traced with 4 columns. Up to 4 entries give top-only columns, and 6 entries give
            // tops 0 to 3 over bottoms 4 and 5. With 11 entries, tops 0 to 3 sit over 4 to 7, then
            // columns 4 and 5 take 8/9 and 10/11, and 11 is past the end, so that bottom is left
            // empty.
            if (mList.size() <= COLUMN_COUNT) {
                topIndex = mList.size();
            } else {
                if (mList.size() <= COLUMN_COUNT * 2) {
                    topIndex = COLUMN_COUNT + position;
                } else {
                    if (position >= COLUMN_COUNT) {
                        // past the first page, each column takes two consecutive entries
                        position *= 2;
                        topIndex = position + 1;
                    } else {
                        topIndex = COLUMN_COUNT + position;
                    }
                }
            }
            HomeOperationColumnItemView view = (HomeOperationColumnItemView) holder.itemView;
            setLayoutParam(view);
            MYPromote topPromote = mList.get(position);
            MYPromote bottomPromote = topIndex >= mList.size() ? null : mList.get(topIndex);
            view.setTextColor(mTextColor);
            view.fillData(topPromote, bottomPromote);
            view.setListener(mClickListener);
        }

        @Override
        public int getItemCount() {
            // With 4 columns, 3 entries give 3 columns, 6 give 4 and 11 give 6.
            return mList.size() <= COLUMN_COUNT ?
                    mList.size() : (mList.size() < COLUMN_COUNT * 2 ? COLUMN_COUNT : (mList.size() + 1) / 2);
        }

        /**
         * Applied on every bind, so recycled columns pick up the current width and margin.
         */
        private void setLayoutParam(View itemView) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams((UIUtils.getScreenWidth()
                    - mContentMargin) / COLUMN_COUNT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Receives clicks on entries that have no cid.
     */
    public interface OnFunctionAreaItemClick {
        void onItemClick(MYPromote promote);
    }
}
