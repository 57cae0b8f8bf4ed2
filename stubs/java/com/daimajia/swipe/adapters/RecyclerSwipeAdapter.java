// Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library): a RecyclerView adapter whose rows
// hold a SwipeLayout with the id getSwipeLayoutResourceId gives. Rows cannot be swiped open here,
// so the item manager only checks that each bound row has that SwipeLayout.
package com.daimajia.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected ItemManger mItemManger = new ItemManger();

    public abstract int getSwipeLayoutResourceId(int position);

    public class ItemManger {
        public void bindView(View target, int position) {
            if (!(target.findViewById(getSwipeLayoutResourceId(position)) instanceof SwipeLayout)) {
                throw new IllegalStateException("can not find SwipeLayout in target view");
            }
        }
    }
}
