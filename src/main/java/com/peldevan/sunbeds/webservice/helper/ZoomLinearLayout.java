/*
 * Turns a LinearLayout into a pinch-to-zoom and pan container for its first child. A touch
 * listener set up in init tracks a Mode for each gesture, builds up a drag offset, and passes
 * every event to a ScaleGestureDetector whose onScale callback updates the shared scale. After
 * each event in DRAG or ZOOM mode, the offset is clamped to the scaled child's bounds and both
 * scale and translation are written to the child.
 */
package com.peldevan.sunbeds.webservice.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.LinearLayout;

public class ZoomLinearLayout extends LinearLayout implements ScaleGestureDetector.OnScaleGestureListener {
    private static final float MAX_ZOOM = 4.0f;
    private static final float MIN_ZOOM = 1.0f;
    /**
     * Current gesture state, set by the touch listener; after the scale detector runs it decides
     * whether the child is transformed.
     */
    private Mode mode = Mode.NONE;
    private float scale = 1.0f;
    /**
     * Zero means no previous factor is recorded, so the next onScale call applies its factor
     * unconditionally.
     */
    private float lastScaleFactor = 0f;
    /**
     * Touch position minus the offset kept from earlier drags, so a new drag resumes where the
     * last one stopped.
     */
    private float startX = 0f;
    private float startY = 0f;
    private float dx = 0f;
    private float dy = 0f;
    /**
     * Offset saved when the last finger lifts and used as the base of the next drag.
     */
    private float prevDx = 0f;
    private float prevDy = 0f;

    private enum Mode {
        NONE,
        DRAG,
        ZOOM
    }

    public ZoomLinearLayout (Context context) {
        super(context);
        init(context);
    }

    public ZoomLinearLayout (Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomLinearLayout (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by every constructor; the detector is captured by the listener and reports back to
     * this view's onScale.
     */
    public void init(Context context) {
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, this);
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {


                // Masking strips the pointer index bits, so a second finger's down and up events
                // match POINTER_DOWN and POINTER_UP.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        // Panning only starts when zoomed in; at scale 1 the mode is left as it
                        // was.
                        if (scale > MIN_ZOOM) {
                            mode = Mode.DRAG;
                            startX = event.getX() - prevDx;
                            startY = event.getY() - prevDy;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == Mode.DRAG) {
                            dx = event.getX() - startX;
                            dy = event.getY() - startY;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode = Mode.ZOOM;
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        mode = Mode.DRAG;
                        break;

                    case MotionEvent.ACTION_UP:
                        mode = Mode.NONE;
                        prevDx = dx;
                        prevDy = dy;
                        break;
                }

                // Runs after the mode update so that onScale can change scale before the clamp
                // below reads it.
                scaleDetector.onTouchEvent(event);

                if ((mode == Mode.DRAG && scale >= MIN_ZOOM) || mode == Mode.ZOOM) {
                    // Stops an enclosing scroll container from taking over the gesture while
                    // panning or zooming.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Keep the scaled child inside its bounds
                    float maxDx = (child().getWidth() - (child().getWidth() / scale)) / 2 * scale;
                    float maxDy = (child().getHeight() - (child().getHeight() / scale)) / 2 * scale;
                    // The limit equals width times (scale - 1) / 2. For example, width 400 at
                    // scale 2 gives (400 - 200) / 2 * 2 = 200, so dx stays in [-200, 200]. At
                    // scale 1 the limit is 0 and the translation is forced to 0.
                    dx = Math.min(Math.max(dx, -maxDx), maxDx);
                    dy = Math.min(Math.max(dy, -maxDy), maxDy);


                    applyScaleAndTranslation();
                }

                return true;
            }
        });
    }

    @Override
    public boolean onScale (ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        // The factor is applied only when it has the same sign as the previous one, or when none
        // is recorded; a sign change clears the record and skips this event. The product is
        // clamped to 1..4: scale 3.5 times factor 1.5 gives 5.25, which is stored as 4.
        if (lastScaleFactor == 0f || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {
            scale *= scaleFactor;
            scale = Math.max(MIN_ZOOM, Math.min(scale, MAX_ZOOM));
            lastScaleFactor = scaleFactor;
        } else {
            lastScaleFactor = 0f;
        }
        // Returning true marks the event handled, so the detector measures the next factor from
        // this event's span.
        return true;
    }

    @Override
    public boolean onScaleBegin (ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd (ScaleGestureDetector detector) {
    }

    private void applyScaleAndTranslation() {
        child().setScaleX(scale);
        child().setScaleY(scale);
        child().setTranslationX(dx);
        child().setTranslationY(dy);
    }

    private View child() {
        // Only the child at index 0 is scaled and translated; the layout is expected to hold one.
        return getChildAt(0);
    }
}
