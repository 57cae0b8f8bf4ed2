// Stand-in for ResideMenu (com.specyci:residemenu): a side menu behind the activity's content.
// attachToActivity moves the window's content into this view; openMenu shows the left menu and
// shrinks the content (by the scale value) and slides it to the right; tapping the content or
// calling closeMenu puts it back. Views are built in code. Only the left menu is offered: it opens
// through openMenu, or on a swipe to the right that starts outside the ignored views, unless
// DIRECTION_LEFT was disabled (a disabled direction stays disabled, as in the library).
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    private final ScrollView menuScroll;
    private final LinearLayout leftMenu;
    private final FrameLayout contentFrame;
    private OnMenuListener menuListener;
    private float scaleValue = 0.5f;
    private boolean use3D;
    private boolean opened;
    private final List<Integer> disabledDirections = new ArrayList<>();
    private final List<View> ignoredViews = new ArrayList<>();
    private float downX, downY;
    private boolean swipeOff;

    public ResideMenu(Context context) {
        super(context);
        leftMenu = new LinearLayout(context);
        leftMenu.setOrientation(LinearLayout.VERTICAL);
        leftMenu.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        leftMenu.setPadding(padding, padding, padding, padding);
        menuScroll = new ScrollView(context);
        menuScroll.setFillViewport(true);
        menuScroll.addView(leftMenu, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menuScroll.setVisibility(INVISIBLE);
        addView(menuScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // While the menu is open, a tap on the content closes it and reaches nothing inside.
        contentFrame = new FrameLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return opened;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                if (opened && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    closeMenu();
                }
                return opened;
            }
        };
        addView(contentFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeViewAt(0);
        contentFrame.addView(content);
        Drawable windowBackground = decor.getBackground();
        contentFrame.setBackground(windowBackground != null && windowBackground.getConstantState() != null
                ? windowBackground.getConstantState().newDrawable() : new ColorDrawable(Color.WHITE));
        decor.addView(this, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setUse3D(boolean use3D) {
        this.use3D = use3D;
    }

    // Items of the right menu are not shown: only the left menu is offered.
    public void addMenuItem(ResideMenuItem item, int direction) {
        if (direction == DIRECTION_LEFT) {
            leftMenu.addView(item);
        }
    }

    public void openMenu(int direction) {
        if (direction != DIRECTION_LEFT || opened) {
            return;
        }
        opened = true;
        menuScroll.setVisibility(VISIBLE);
        contentFrame.setPivotX(0);
        contentFrame.setPivotY(getHeight() / 2f);
        contentFrame.setScaleX(scaleValue);
        contentFrame.setScaleY(scaleValue);
        contentFrame.setTranslationX(getWidth() * 0.6f);
        contentFrame.setRotationY(use3D ? -10f : 0f);
        if (menuListener != null) {
            menuListener.openMenu();
        }
    }

    public void closeMenu() {
        if (!opened) {
            return;
        }
        opened = false;
        contentFrame.setScaleX(1f);
        contentFrame.setScaleY(1f);
        contentFrame.setTranslationX(0f);
        contentFrame.setRotationY(0f);
        menuScroll.setVisibility(INVISIBLE);
        if (menuListener != null) {
            menuListener.closeMenu();
        }
    }

    // A swipe to the right, mostly horizontal and past the touch slop, opens the left menu and
    // cancels the touch for the content below.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swipeOff = opened || disabledDirections.contains(DIRECTION_LEFT) || isInIgnoredView(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !swipeOff) {
            float dx = ev.getX() - downX;
            if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(ev.getY() - downY)) {
                swipeOff = true;
                openMenu(DIRECTION_LEFT);
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isInIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            if (view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getX(), (int) ev.getY())) {
                return true;
            }
        }
        return false;
    }

    public void setDirectionDisable(int direction) {
        disabledDirections.add(direction);
    }

    public void addIgnoredView(View view) {
        ignoredViews.add(view);
    }

    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }
}
