package com.priratra.coupon.module.base;

import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A swipe that starts at the left edge and goes right over a third of the screen closes the
 * activity, unless its class is marked {@link DisableSwipeBack}.
 */
public class SwipeBackActivity extends FragmentActivity {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface DisableSwipeBack {
    }

    private float mDownX;
    private boolean mFromEdge;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getClass checks the concrete class. The annotation is not inherited, so a subclass of a
        // marked activity can still be swiped back.
        if (!getClass().isAnnotationPresent(DisableSwipeBack.class)) {
            float density = getResources().getDisplayMetrics().density;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                // The edge is 20dp. At density 3 only a down within 60 px of the left counts.
                mFromEdge = mDownX < 20 * density;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mFromEdge
                    && ev.getX() - mDownX > getResources().getDisplayMetrics().widthPixels / 3f) {
                // Cleared so a later UP cannot finish the activity twice. The event is consumed,
                // so views below never see it.
                mFromEdge = false;
                finish();
                return true;
            }
        }
        // Every event still reaches the views, including those of a swipe that began at the edge.
        return super.dispatchTouchEvent(ev);
    }
}
