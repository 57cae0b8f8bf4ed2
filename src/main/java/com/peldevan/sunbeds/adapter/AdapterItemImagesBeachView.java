/*
 * Renders one row of a beach layout grid as a RecyclerView list, where each RowDetails item
 * becomes one cell whose TextView shows a drawable chosen by the item's type string, with the text
 * itself hidden. onBindViewHolder first calls ViewHolder.resetLook, which restores the rotation,
 * background and size limits captured when the holder was created, and only then applies the look
 * for the type. Because of that order, a recycled cell never keeps a previous item's rotation or
 * fixed 100-pixel size. Types that match no branch, and "EMPTY", keep the layout's own look.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentPropertyBooking;
import com.peldevan.sunbeds.webservice.model.RowDetails;

import java.util.ArrayList;

public class AdapterItemImagesBeachView extends RecyclerView.Adapter<AdapterItemImagesBeachView.ViewHolder> {

    Context mContext;
    ArrayList<RowDetails> rowDetails;
    FragmentPropertyBooking fragmentPropertyBooking;
    String rowNo;

    public AdapterItemImagesBeachView(Context mContext, ArrayList<RowDetails> rowDetails, FragmentPropertyBooking fragmentPropertyBooking, String rowNo) {
        super();
        this.mContext = mContext;
        this.rowDetails = rowDetails;
        this.fragmentPropertyBooking = fragmentPropertyBooking;
        this.rowNo = rowNo;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself; every
     * cell uses the same layout, whatever its type.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_bookmapitem, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Logs the row, the list size and the cell type on each bind.
        Log.d("map", "rowNo::" + rowNo);
        Log.d("map", "rowDetails.size::" + rowDetails.size());
        Log.d("map", "rowDetails.get(position).getType()::" + rowDetails.get(position).getType());
        // Must come before any styling: holders are reused, so without this a cell that was a
        // rotated bar could keep its 270 degrees and 100x100 size when rebound to a table or an
        // empty cell.
        holder.resetLook();

        // Types are compared case-insensitively, tested in order, and the first match wins, so
        // "bed" and "BED" draw the same icon. Each item's type must be non-null, because
        // equalsIgnoreCase is called on it.
        if (rowDetails.get(position).getType().equalsIgnoreCase("PELDEVAN")) {
            // Furniture and scenery icons are turned a quarter turn clockwise about the view's
            // pivot.
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_reserved_peldevan);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("TABLE")) {
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_reserved_table);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("CHAIR")) {
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_reserved_chair);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("UMBRELLA")) {
            Log.d("tushar", "in umbrella::");
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_reserved_umbrella);
            holder.tv_bed_no.setRotation(90);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("BED")) {
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_reserved_bed);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("KINGBED")) {
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_reserved_kingbed);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("TABLE UMBRELLA")) {
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_reserved_table_umbrella);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("DOUBLE PUFF")) {
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_reserved_doublepuff);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("ONE UMBRELLA")) {
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_reserved_one_umbrella);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("SINGLE PUFF")) {
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_reserved_single_puff);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("SMALL GAZEBO")) {
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_reserved_small_gazebo);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("BIG GAZEBO")) {
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_reserved_big_gazebo);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("ISLAND")) {
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_island_blocked);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("EMPTY")) {
            // empty cell: nothing to draw
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("ROCK")) {
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_rock);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("ROCK 2")) {
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_rock_2);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("TREE")) {
            holder.tv_bed_no.setRotation(90);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_tree);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("WOOD PATH VERTICAL")) {
            // TextView.setWidth sets both the minimum and the maximum width, in pixels rather than
            // dp, so path tiles are pinned to 100x100 pixels whatever their text. This is why
            // resetLook has to restore the minimum and maximum limits and not just a width.
            holder.tv_bed_no.setWidth(100);
            holder.tv_bed_no.setHeight(100);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_wood_path_vertical);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("WOOD PATH HORIZONTAL")) {
            holder.tv_bed_no.setWidth(100);
            holder.tv_bed_no.setHeight(100);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_wood_path_horizontal);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("BAR-2-2-1")) {
            // Bar pieces are turned 270 degrees, the opposite quarter turn from the furniture, and
            // are also pinned to 100x100 pixels. Each BAR-x-y-z type maps to its own drawable, so
            // one bar is drawn from several cells placed next to each other.
            holder.tv_bed_no.setRotation(270);
            holder.tv_bed_no.setWidth(100);
            holder.tv_bed_no.setHeight(100);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_bar_2_2_1);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("BAR-2-2-2")) {
            holder.tv_bed_no.setRotation(270);
            holder.tv_bed_no.setWidth(100);
            holder.tv_bed_no.setHeight(100);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_bar_2_2_2);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("BAR-2-2-3")) {
            holder.tv_bed_no.setRotation(270);
            holder.tv_bed_no.setWidth(100);
            holder.tv_bed_no.setHeight(100);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_bar_2_2_3);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("BAR-2-2-4")) {
            holder.tv_bed_no.setRotation(270);
            holder.tv_bed_no.setWidth(100);
            holder.tv_bed_no.setHeight(100);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_bar_2_2_4);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("BAR-3-2-1")) {
            holder.tv_bed_no.setRotation(270);
            holder.tv_bed_no.setWidth(100);
            holder.tv_bed_no.setHeight(100);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_bar_3_2_1);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("BAR-3-2-2")) {
            holder.tv_bed_no.setRotation(270);
            holder.tv_bed_no.setWidth(100);
            holder.tv_bed_no.setHeight(100);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_bar_3_2_2);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("BAR-3-2-3")) {
            holder.tv_bed_no.setRotation(270);
            holder.tv_bed_no.setWidth(100);
            holder.tv_bed_no.setHeight(100);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_bar_3_2_3);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("BAR-3-2-4")) {
            holder.tv_bed_no.setRotation(270);
            holder.tv_bed_no.setWidth(100);
            holder.tv_bed_no.setHeight(100);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_bar_3_2_4);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("BAR-3-2-5")) {
            holder.tv_bed_no.setRotation(270);
            holder.tv_bed_no.setWidth(100);
            holder.tv_bed_no.setHeight(100);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_bar_3_2_5);
        } else if (rowDetails.get(position).getType().equalsIgnoreCase("BAR-3-2-6")) {
            holder.tv_bed_no.setRotation(270);
            holder.tv_bed_no.setWidth(100);
            holder.tv_bed_no.setHeight(100);
            holder.tv_bed_no.setBackgroundResource(R.drawable.ic_bar_3_2_6);
        }

        // Transparent text leaves the text in the view but invisible, so only the background
        // drawable shows.
        holder.tv_bed_no.setTextColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        holder.tv_bed_no.setTextColor(ContextCompat.getColor(mContext, android.R.color.transparent));
    }

    @Override
    public int getItemCount() {
        // One cell per RowDetails entry; the count is logged each time RecyclerView asks for it.
        Log.d("map", "rowDetails in count::" + rowDetails.size());
        return rowDetails.size();
    }

    /**
     * Holds the cell TextView together with a snapshot of its look as inflated, so that resetLook
     * can undo whatever a previous bind changed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_bed_no;
        private final float baseRotation;
        private final Drawable baseBackground;
        private final int baseMinWidth, baseMinEms, baseMaxWidth, baseMaxEms;
        private final int baseMinHeight, baseMinLines, baseMaxHeight, baseMaxLines;

        public ViewHolder(View view) {
            super(view);
            tv_bed_no = view.findViewById(R.id.tv_bed_no);
            // These values are read right after inflation, before any bind has touched the view,
            // so they reflect the layout's defaults.
            baseRotation = tv_bed_no.getRotation();
            baseBackground = tv_bed_no.getBackground();
            // TextView reports -1 for a pixel width or height limit that was set in ems or lines
            // instead, which is why the ems and lines values are captured alongside each one.
            baseMinWidth = tv_bed_no.getMinWidth();
            baseMinEms = tv_bed_no.getMinEms();
            baseMaxWidth = tv_bed_no.getMaxWidth();
            baseMaxEms = tv_bed_no.getMaxEms();
            baseMinHeight = tv_bed_no.getMinHeight();
            baseMinLines = tv_bed_no.getMinLines();
            baseMaxHeight = tv_bed_no.getMaxHeight();
            baseMaxLines = tv_bed_no.getMaxLines();
        }

        /**
         * For each of the four limits, restores the pixel value if one was captured and otherwise
         * the ems or lines value. For example, a layout with minEms=2 gives a captured minWidth of
         * -1, so setMinEms(2) runs and clears the 100-pixel minimum left by setWidth(100).
         */
        private void resetLook() {
            tv_bed_no.setRotation(baseRotation);
            // Puts back the same Drawable object the inflated view had, replacing any background
            // resource set for a previous type.
            tv_bed_no.setBackground(baseBackground);
            if (baseMinWidth >= 0) tv_bed_no.setMinWidth(baseMinWidth); else tv_bed_no.setMinEms(baseMinEms);
            if (baseMaxWidth >= 0) tv_bed_no.setMaxWidth(baseMaxWidth); else tv_bed_no.setMaxEms(baseMaxEms);
            if (baseMinHeight >= 0) tv_bed_no.setMinHeight(baseMinHeight); else tv_bed_no.setMinLines(baseMinLines);
            if (baseMaxHeight >= 0) tv_bed_no.setMaxHeight(baseMaxHeight); else tv_bed_no.setMaxLines(baseMaxLines);
        }
    }
}
