/*
 * Adds fixed gaps to the left and right of every RecyclerView item, leaving top and bottom
 * untouched.
 */
package com.peldevan.sunbeds.utility;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpaceLeft;
    private final int horizontalSpaceRight;

    public HorizontalSpaceItemDecoration(int horizontalSpaceLeft,int horizontalSpaceRight) {
        this.horizontalSpaceLeft = horizontalSpaceLeft;
        this.horizontalSpaceRight = horizontalSpaceRight;
    }

    /**
     * Neighbouring items each add their own side, so the gap between two items is right plus left,
     * for example 8 + 8 = 16 pixels.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = horizontalSpaceRight;
        outRect.left = horizontalSpaceLeft;
    }
}
