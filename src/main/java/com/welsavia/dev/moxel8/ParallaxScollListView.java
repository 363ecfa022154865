package com.welsavia.dev.moxel8;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * List whose header image stretches when the list is pulled down at its top, and returns to its
 * normal height when the finger lifts.
 */
public class ParallaxScollListView extends ListView {

    private ImageView mImageView;
    private int mImageViewHeight;
    private int mDrawableMaxHeight;

    public ParallaxScollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParallaxImageView(ImageView iv) {
        mImageView = iv;
    }

    /**
     * The image's height as shown now is its normal height; it may grow to zoomRatio times that.
     */
    public void setViewsBounds(double zoomRatio) {
        mImageViewHeight = mImageView.getHeight();
        mDrawableMaxHeight = (int) (mImageViewHeight * zoomRatio);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Pulled down past the top: the image grows by the distance pulled, up to its bound.
        if (isTouchEvent && deltaY < 0
                && mImageView.getLayoutParams().height < mDrawableMaxHeight) {
            setImageHeight(Math.min(mDrawableMaxHeight, mImageView.getLayoutParams().height - deltaY));
            return true;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mImageViewHeight > 0) {
            setImageHeight(mImageViewHeight);
        }
        return super.onTouchEvent(ev);
    }

    private void setImageHeight(int height) {
        mImageView.getLayoutParams().height = height;
        mImageView.requestLayout();
    }
}
