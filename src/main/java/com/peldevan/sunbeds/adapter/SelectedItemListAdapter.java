/*
 * Lists the items a user has picked for a booking, one row each. Each row has a type icon, a "type
 * row/name" label and the person count, with a separator above the first row only. Rows are read
 * by position from the list passed in. Each bind sets text, typeface, visibility and icon afresh,
 * since rows are recycled. The typeface comes from the host activity, so the context must be a
 * PeldevanHostActivity. Binding errors are caught and logged rather than thrown.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentPropertyBooking;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.model.ItemSelection;

import java.util.ArrayList;

public class SelectedItemListAdapter extends RecyclerView.Adapter<SelectedItemListAdapter.ViewHolder> {

    /**
     * Starts empty but is replaced by the caller's list in the constructor; the adapter then holds
     * that same list, not a copy.
     */
    public ArrayList<ItemSelection> listOfSelectedItems = new ArrayList<>();
    private static final String TAG = "SelectedItemListAdapter";
    private Context mContext;
    private LayoutInflater inflater;
    private FragmentPropertyBooking fragmentPropertyBooking;

    public SelectedItemListAdapter(Context mContext, final ArrayList<ItemSelection> itemSelections, FragmentPropertyBooking fragmentPropertyBooking) {
        this.mContext = mContext;
        // One inflater is built from the context here and reused for every row.
        this.inflater = LayoutInflater.from(mContext);
        this.fragmentPropertyBooking = fragmentPropertyBooking;
        this.listOfSelectedItems = itemSelections;
    }

    @NonNull
    @Override
    public SelectedItemListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_selected_item, parent, false);
        return new SelectedItemListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedItemListAdapter.ViewHolder holder, final int position) {
        // Any exception during binding is only logged, for example a null item type reaching
        // equalsIgnoreCase. The row then keeps whatever it showed before the failing step.
        try {
            // Both branches set visibility because a recycled holder may still carry the state of
            // its previous row.
            if (position == 0) {
                holder.ivSeparator.setVisibility(View.VISIBLE);
            } else {
                holder.ivSeparator.setVisibility(View.GONE);
            }

            holder.tvSelectedItem.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());



            // Shown as "type row/name ". For example PELDEVAN, row 3 and name A1 give "PELDEVAN 3/A1
            // ", with a trailing space.
            holder.tvSelectedItem.setText(listOfSelectedItems.get(position).getItemType() + " " + listOfSelectedItems.get(position).getRowNo() + "/"
                    + listOfSelectedItems.get(position).getItemName() + " ");

            // A null person count shows an empty field instead of "null"; otherwise the value is
            // turned into text, so 2 shows as "2".
            if (null != listOfSelectedItems.get(position).getPersons()) {
                holder.tv_total_person.setText(listOfSelectedItems.get(position).getPersons() + "");
            } else {
                holder.tv_total_person.setText("");
            }
            // This line only logs; its text uses the str_place string in place of the item type
            // and is not shown on screen.
            Debug.e(TAG, "The text is::" + mContext.getResources().getString(R.string.str_place) + " " + listOfSelectedItems.get(position).getRowNo() + "/"
                    + listOfSelectedItems.get(position).getItemName() + " " + listOfSelectedItems.get(position).getPersons());

            // The icon lookup runs last, so a failure in it leaves the label and person count
            // already set.
            setItemTypeIcon(holder.iv_item_type, listOfSelectedItems.get(position).getItemType());

        } catch (Exception e) {
            Debug.e(TAG, "onBindViewHolder Exception : " + e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return listOfSelectedItems.size();
    }

    /**
     * Holds the four row views, looked up once per inflated row so binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSelectedItem;
        TextView tv_total_person;
        ImageView ivSeparator;
        ImageView iv_item_type;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSelectedItem = itemView.findViewById(R.id.tv_selectedItem);
            iv_item_type = itemView.findViewById(R.id.iv_item_type);
            tv_total_person = itemView.findViewById(R.id.tv_total_person);
            ivSeparator = itemView.findViewById(R.id.iv_separator);

        }
    }

    /**
     * Wraps the lookup so the image view is set from getItemTypeDrawable, including its ic_empty
     * fallback.
     */
    private void setItemTypeIcon(ImageView imageview, String itemType) {
        imageview.setImageDrawable(getItemTypeDrawable(itemType));
    }

    /**
     * Matching is case-insensitive against the whole string, so "Peldevan" matches but "PELDEVAN "
     * does not. BED and KINGBED share one icon. Any other type falls back to ic_empty.
     */
    private Drawable getItemTypeDrawable(String itemType) {
        // Checks run top to bottom and the first match wins. For example, "table umbrella" does
        // not match TABLE, because the whole string is compared, so it reaches its own branch.
        if (itemType.equalsIgnoreCase("PELDEVAN")) {
            return Utility.getDrawable(mContext, R.drawable.ic_peldevan_selected);
        } else if (itemType.equalsIgnoreCase("TABLE")) {
            return Utility.getDrawable(mContext, R.drawable.ic_table_selected);
        } else if (itemType.equalsIgnoreCase("CHAIR")) {
            return Utility.getDrawable(mContext, R.drawable.ic_chair_selected);
        } else if (itemType.equalsIgnoreCase("UMBRELLA")) {
            return Utility.getDrawable(mContext, R.drawable.ic_umbrella_selected);
        } else if (itemType.equalsIgnoreCase("BED")) {
            return Utility.getDrawable(mContext, R.drawable.ic_king_bed_selected);
        } else if (itemType.equalsIgnoreCase("KINGBED")) {
            return Utility.getDrawable(mContext, R.drawable.ic_king_bed_selected);
        } else if (itemType.equalsIgnoreCase("TABLE UMBRELLA")) {
            return Utility.getDrawable(mContext, R.drawable.ic_table_umbrella_selected);
        } else if (itemType.equalsIgnoreCase("DOUBLE PUFF")) {
            return Utility.getDrawable(mContext, R.drawable.ic_double_puff_selected);
        } else if (itemType.equalsIgnoreCase("ONE UMBRELLA")) {
            return Utility.getDrawable(mContext, R.drawable.one_umbrella_selected);
        } else if (itemType.equalsIgnoreCase("SINGLE PUFF")) {
            return Utility.getDrawable(mContext, R.drawable.ic_single_puff_selected);
        }else if (itemType.equalsIgnoreCase("SMALL GAZEBO")) {
            return Utility.getDrawable(mContext, R.drawable.small_gazebo_selected);
        }else if (itemType.equalsIgnoreCase("BIG GAZEBO")) {
            return Utility.getDrawable(mContext, R.drawable.big_gazebo_selected);
        } else {
            return Utility.getDrawable(mContext, R.drawable.ic_empty);
        }
    }


    /**
     * Requires mContext to be a PeldevanHostActivity.
     */
    public PeldevanHostActivity getHostActivity() {
        // Throws ClassCastException if the adapter was built with a context of another type.
        return ((PeldevanHostActivity) mContext);
    }
}
