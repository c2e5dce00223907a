// Stand-in for the mia-commons library's BannerView: a carousel on a ViewPager, with optional
// looping, auto-advance and a fixed width-to-height ratio.
package com.mia.commons.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class BannerView extends FrameLayout {
    /** Builds the page for a data position. */
    public interface ItemAdapter {
        View getView(Context context, int itemType, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final long PLAY_INTERVAL_MS = 3000;
    /** When looping, the pager holds this many copies of the pages and starts in the middle. */
    private static final int LOOP_COPIES = 1000;

    private final ViewPager mPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ItemAdapter mItemAdapter;
    private OnItemClickListener mOnItemClickListener;
    private int mCount;
    private boolean mAutoPlay;
    private boolean mLoopSlide;
    private boolean mStarted;
    private float mAspectRatio;

    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            int next = mPager.getCurrentItem() + 1;
            if (next >= mPager.getAdapter().getCount()) {
                mPager.setCurrentItem(firstItem(), false);
            } else {
                mPager.setCurrentItem(next, true);
            }
            mHandler.postDelayed(this, PLAY_INTERVAL_MS);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setItemAdapter(ItemAdapter itemAdapter) {
        mItemAdapter = itemAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** One page per entry; null means no pages. The pages are built again. */
    public void setData(List<String> data) {
        mCount = data == null ? 0 : data.size();
        rebuild();
        schedule();
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        schedule();
    }

    public void setLoopSlide(boolean loopSlide) {
        mLoopSlide = loopSlide;
        if (mPager.getAdapter() != null) {
            rebuild();
        }
    }

    /** Height becomes width / ratio; 0 or less leaves the height to the layout. */
    public void setContentAspectRatio(float ratio) {
        mAspectRatio = ratio;
        requestLayout();
    }

    /** Starts auto-advance (when auto-play is on and there is more than one page). */
    public void start() {
        mStarted = true;
        schedule();
    }

    private void rebuild() {
        mPager.setAdapter(new Pages());
        mPager.setCurrentItem(firstItem(), false);
    }

    private void schedule() {
        mHandler.removeCallbacks(mAdvance);
        if (mStarted && mAutoPlay && mCount > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mAdvance, PLAY_INTERVAL_MS);
        }
    }

    private boolean looping() {
        return mLoopSlide && mCount > 1;
    }

    /** The pager item showing data position 0. */
    private int firstItem() {
        return looping() ? mCount * (LOOP_COPIES / 2) : 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAdvance);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = Math.round(MeasureSpec.getSize(widthMeasureSpec) / mAspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? mCount * LOOP_COPIES : mCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int item) {
            final int position = item % mCount;
            View page = mItemAdapter == null ? null : mItemAdapter.getView(getContext(), 0, position);
            if (page == null) {
                page = new View(getContext());
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int item, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
