/*
 * Draws a small horizontal track with a thumb whose width shows what share of a list is visible
 * and whose position follows the list's accumulated horizontal scroll. Size, corner radius and
 * colors come from XML attributes; fillData then sets the thumb width and scroll range, and each
 * setScrollX call adds a delta, moves the thumb rectangle and redraws.
 */
package com.priratra.coupon.module.hometab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.priratra.coupon.R;
import com.mia.commons.utils.UIUtils;

public class GrouponHorizontalScrollBar extends View {

    private Paint mBgPaint;
    private Paint mThumbPaint;

    private RectF mBgRect;
    private RectF mThumbRect;

    private int mWidth;
    private int mHeight;
    private int mRoundRadius;
    private int mBgColor;
    private int mThumbColor;

    private float mScrollX;
    private int mTotalScrollRange;

    private float mThumbWidth;

    public GrouponHorizontalScrollBar(Context context) {
        this(context, null);
    }

    public GrouponHorizontalScrollBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GrouponHorizontalScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GrouponHorizontalScrollBar);
        int count = typedArray.getIndexCount();
        // Only attributes actually set in XML are visited, so an absent one leaves its field at
        // zero (a zero color is fully transparent); the defaults given here apply only when a set
        // value can't be read.
        for(int i = 0; i < count; i++){
            int index = typedArray.getIndex(i);
            switch (index){
                case R.styleable.GrouponHorizontalScrollBar_ghsb_width:
                    mWidth = typedArray.getDimensionPixelOffset(index, UIUtils.dp2px(15));
                    break;
                case R.styleable.GrouponHorizontalScrollBar_ghsb_height:
                    mHeight = typedArray.getDimensionPixelOffset(index, UIUtils.dp2px(2));
                    break;
                case R.styleable.GrouponHorizontalScrollBar_ghsb_radius:
                    mRoundRadius = typedArray.getDimensionPixelOffset(index, 1);
                    break;
                case R.styleable.GrouponHorizontalScrollBar_ghsb_bg_color:
                    mBgColor = typedArray.getColor(index, 0xffe0e0e0);
                    break;
                case R.styleable.GrouponHorizontalScrollBar_ghsb_thumb_color:
                    mThumbColor = typedArray.getColor(index, 0xffff4a4a);
                    break;
            }
        }
        typedArray.recycle();
        initView();
    }

    private void initView(){
        mBgPaint = new Paint();
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.FILL);
        mThumbPaint = new Paint();
        mThumbPaint.setColor(mThumbColor);
        mThumbPaint.setStyle(Paint.Style.FILL);
        // The track rectangle is fixed here from the attribute sizes, not from the measured view
        // size.
        mBgRect = new RectF(0, 0, mWidth, mHeight);
        mThumbRect = new RectF(0, 0, 0, 0);
    }

    @Override
    public void setScrollX(int deltaX){
        mScrollX += deltaX;
        if(mScrollX < 0){
            mScrollX = 0;
        }else if(mScrollX > mTotalScrollRange){
            mScrollX = mTotalScrollRange;
        }
        computeScrollPosition();
        invalidate();
    }

    private void computeScrollPosition(){
        // Maps scroll progress onto the free track length; with mWidth 45, thumb 15, range 2160
        // and mScrollX 1080, left is 1080/2160*30 = 15, so the thumb spans 15..30.
        float scrollLeft = mScrollX / mTotalScrollRange * (mWidth - mThumbWidth);
        mThumbRect.set(scrollLeft, 0, scrollLeft + mThumbWidth, mHeight);
    }

    public void fillData(int displayCount, int totalCount){
        float ratio = displayCount / (totalCount + 0.0f);
        mThumbWidth = ratio * mWidth;
        // The range treats each visible item as screen width / displayCount wide: a 1080 px screen
        // with 3 of 9 shown gives 360 * 6 = 2160 px, and the integer division truncates the item
        // width.
        mTotalScrollRange = UIUtils.getScreenWidth() / displayCount * (totalCount - displayCount);
        // Adding zero re-clamps the old offset to the new range and places the thumb.
        setScrollX(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(mBgRect, mRoundRadius, mRoundRadius, mBgPaint);
        canvas.drawRoundRect(mThumbRect, mRoundRadius, mRoundRadius, mThumbPaint);
    }
}
