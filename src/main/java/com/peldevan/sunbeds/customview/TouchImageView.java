/*
 * Keeps the image's position and zoom in one Matrix, which fitImage rebuilds whenever the drawable
 * or the view size changes, resetting the zoom to 1. onTouchEvent passes every event to a
 * ScaleGestureDetector, whose listener multiplies saveScale and scales the matrix. It handles
 * one-finger drags itself by translating the matrix. Both paths end in fixTranslation, which moves
 * the image back so that an image larger than the view leaves no gap and a smaller one stays
 * inside it. origWidth and origHeight hold the fitted size at scale 1, so origWidth * saveScale is
 * the shown width used by every bound check.
 */
package com.peldevan.sunbeds.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose image is fitted inside the view and can be pinch-zoomed (1x to 4x) and, once
 * zoomed, dragged. Zooming works only while the view is enabled; a disabled view leaves touches
 * to its parent. While zoomed it reports horizontal scrollability, so a ViewPager pages only when
 * the image edge is reached.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    /**
     * Not final, because the super constructor can call setImageDrawable, and so fitImage, before
     * init assigns it. fitImage's null check relies on this.
     */
    private Matrix matrix;
    private ScaleGestureDetector scaleDetector;
    private final PointF last = new PointF();
    private final float[] values = new float[9];
    private boolean dragging;
    /**
     * Zoom relative to the fitted size. ScaleListener keeps it between MIN_SCALE and MAX_SCALE.
     */
    private float saveScale = 1f;
    private float origWidth, origHeight;
    private int viewWidth, viewHeight;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        matrix = new Matrix();
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // The MATRIX scale type makes the view draw with the matrix given to setImageMatrix
        // instead of fitting the image itself.
        setScaleType(ScaleType.MATRIX);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // viewWidth and viewHeight are zero until the first layout, so the fit done in init falls
        // back to an identity matrix and the real fit happens here.
        fitImage();
    }

    /**
     * Scales the drawable to fit the view, centred, and resets the zoom.
     */
    private void fitImage() {
        if (matrix == null) {
            // Called from the super constructor, before init().
            return;
        }
        Drawable drawable = getDrawable();
        saveScale = 1f;
        // With no drawable, a drawable with no intrinsic size, or no layout yet, the matrix
        // becomes identity and the fitted size is taken as the view size. The bound checks then
        // compare the view against itself and allow no drag.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth == 0 || viewHeight == 0) {
            origWidth = viewWidth;
            origHeight = viewHeight;
            matrix.reset();
            setImageMatrix(matrix);
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole image fit. For example, a 2000 by 1000 drawable in a
        // 1000 by 1000 view gives scale 0.5 and a fitted size of 1000 by 500, then a 250 px
        // downward shift centres it.
        float scale = Math.min((float) viewWidth / width, (float) viewHeight / height);
        origWidth = scale * width;
        origHeight = scale * height;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - origWidth) / 2f, (viewHeight - origHeight) / 2f);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view gets the default ImageView handling, so there is no zoom or drag and
            // the parent can keep the gesture.
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                dragging = true;
                // The view claims the gesture at once only when zoomed. At 1x the parent can still
                // take the swipe.
                if (saveScale > MIN_SCALE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = false;
                // A second finger starts a pinch, so the parent is kept from taking the gesture.
                // Single-finger dragging stops until a finger lifts.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && !scaleDetector.isInProgress()) {
                    float deltaX = event.getX() - last.x;
                    // When the image cannot move further in the drag's direction, the parent may
                    // intercept again. This lets a pager take the swipe once the image edge is
                    // reached.
                    if (deltaX != 0 && getParent() != null && !canScrollHorizontally(deltaX > 0 ? -1 : 1)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Movement is dropped on any axis where the zoomed image is no larger than the
                    // view, so a narrow image cannot be dragged sideways.
                    float dx = getFixDragTrans(deltaX, viewWidth, origWidth * saveScale);
                    float dy = getFixDragTrans(event.getY() - last.y, viewHeight, origHeight * saveScale);
                    matrix.postTranslate(dx, dy);
                    fixTranslation();
                    last.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on screen continues the drag from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // The pointer still down is index 1 when index 0 lifts, otherwise index 0.
                // Resetting last to its position prevents a jump on the next move.
                last.set(event.getX(remaining), event.getY(remaining));
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Applied after every event, because both the scale listener and the drag change the
        // matrix in place.
        setImageMatrix(matrix);
        // Returning true keeps the rest of the gesture coming to this view, even at 1x.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // The current translation is read from the matrix. The 1 px tolerance below keeps rounding
        // at an edge from reporting a scroll that cannot happen.
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float contentWidth = origWidth * saveScale;
        // Content no wider than the view, as at 1x, cannot scroll either way.
        if (contentWidth <= viewWidth) {
            return false;
        }
        if (direction < 0) {
            // Scrolling left is possible while the left edge is more than 1 px past the view's
            // left side. Scrolling right is possible while the right edge is more than 1 px past
            // the view's right side.
            return transX < -1f;
        }
        return transX + contentWidth > viewWidth + 1f;
    }

    /**
     * Moves the image back so that, when larger than the view, it always covers it.
     */
    private void fixTranslation() {
        matrix.getValues(values);
        float fixX = getFixTrans(values[Matrix.MTRANS_X], viewWidth, origWidth * saveScale);
        float fixY = getFixTrans(values[Matrix.MTRANS_Y], viewHeight, origHeight * saveScale);
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    private static float getFixTrans(float trans, float viewSize, float contentSize) {
        float min, max;
        // Smaller content must stay inside the view, so its translation ranges from 0 to viewSize
        // minus contentSize. Larger content must cover the view, so the range is viewSize minus
        // contentSize to 0. For example, content 1500 wide in a 1000 view allows -500 to 0, so a
        // translation of 40 is corrected by -40.
        if (contentSize <= viewSize) {
            min = 0;
            max = viewSize - contentSize;
        } else {
            min = viewSize - contentSize;
            max = 0;
        }
        if (trans < min) {
            return min - trans;
        }
        if (trans > max) {
            return max - trans;
        }
        return 0;
    }

    private static float getFixDragTrans(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float origScale = saveScale;
            // The new scale is clamped, so factor is the change actually applied. For example, at
            // 3.5 a gesture factor of 1.5 clamps to 4, which applies only about 1.14.
            saveScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, saveScale * detector.getScaleFactor()));
            float factor = saveScale / origScale;
            // While the zoomed image still fits the view on either axis, it zooms about the view
            // centre to stay centred. Once it is larger on both axes, it zooms about the fingers.
            if (origWidth * saveScale <= viewWidth || origHeight * saveScale <= viewHeight) {
                matrix.postScale(factor, factor, viewWidth / 2f, viewHeight / 2f);
            } else {
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            }
            // Zooming about the fingers can leave a gap at an edge, and this step removes it.
            fixTranslation();
            return true;
        }
    }
}
