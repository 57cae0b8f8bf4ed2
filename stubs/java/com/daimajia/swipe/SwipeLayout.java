// Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library): a row whose last child is the
// surface and whose other children are the bottom views that a swipe would uncover. It may be
// declared in a layout; only the standard view attributes are read there. Swiping is not offered:
// the app switches it off on every row, so each row stays closed and its bottom views are hidden.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void setSwipeEnabled(boolean enabled) {
    }
}
