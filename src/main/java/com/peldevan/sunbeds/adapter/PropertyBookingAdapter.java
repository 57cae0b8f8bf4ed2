/*
 * Builds a property's booking map as a vertical list in which each adapter item is one row of
 * places. onBindViewHolder clears the row's container and fills it with one cell per RowDetails
 * plus a row label, each built by getBedRowView. getBedRowView picks a cell's look from the
 * entry's overall availability and from the time slot that matches the one stored in the host
 * activity's bundle; setItemView then turns the item type and three status flags into a background
 * drawable. Tapping a free cell toggles it in two selections kept in step, this adapter's
 * listOfBookings and the fragment's listOfSelectedItems, and the fragment is told of each change
 * and an analytics event is sent. The context must be the host activity, and the fragment's
 * propertyObj must be set before any row is bound.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentPropertyBooking;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.FireBaseAnalyticsEvent;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.webservice.model.Bookings;
import com.peldevan.sunbeds.webservice.model.ItemSelection;
import com.peldevan.sunbeds.webservice.model.RowDetails;
import com.peldevan.sunbeds.webservice.model.Rows;
import com.peldevan.sunbeds.webservice.model.TimeSlot;

import java.util.ArrayList;

public class PropertyBookingAdapter extends RecyclerView.Adapter<PropertyBookingAdapter.ViewHolder> {

    private static final String TAG = "PropertyBookingAdapter";

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<Rows> listOfRows;
    private FragmentPropertyBooking fragmentPropertyBooking;
    /**
     * Bookings the user has chosen across all rows. Entries are added when a user-booked cell is
     * bound or a free cell is tapped, and duplicates are skipped by item id. The list is not
     * cleared when rows are bound again.
     */
    public ArrayList<Bookings> listOfBookings = new ArrayList<>();

    /**
     * Set to true when any bound cell has a free slot at the selected time; nothing in this
     * adapter sets it back to false.
     */
    public boolean isAvailable = false;

    /**
     * VIP flag shared by onBindViewHolder and getBedRowView. Binding first takes it from the
     * property, then each place cell overwrites it with its own entry's vip value, which may be
     * null.
     */
    private String is_user_vip;

    /**
     * The context must be a PeldevanHostActivity, because getHostActivity casts it. The rows list is
     * kept as passed, not copied.
     */
    public PropertyBookingAdapter(Context context, ArrayList<Rows> rows, FragmentPropertyBooking fragmentPropertyBooking) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.listOfRows = rows;
        this.fragmentPropertyBooking = fragmentPropertyBooking;
    }

    @NonNull
    @Override
    public PropertyBookingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item view only holds the row container (ll_bedlist); the cells are added at bind
        // time, not here.
        View view = inflater.inflate(R.layout.row_bookmap, parent, false);
        return new PropertyBookingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PropertyBookingAdapter.ViewHolder holder, final int position) {
        // Uses the holder's adapter position rather than the position argument. If that position
        // is -1, the get below throws before removeAllViews runs, the outer catch logs it, and the
        // holder keeps the cells it had before.
        int itemPosition = holder.getAdapterPosition();
        try {
            if (fragmentPropertyBooking.propertyObj.getIs_vip() != null) {
                is_user_vip = fragmentPropertyBooking.propertyObj.getIs_vip();
            }

            ArrayList<RowDetails> rowDetails = listOfRows.get(itemPosition).getRowDetails();
            // Holders are recycled, so without this clear the cells of an earlier row would stay
            // next to the new ones.
            holder.llBedlist.removeAllViews();
            // Views are added from the last item down; index 1 is the row label
            for (int i = rowDetails.size() + 1; i > 0; i--) {
                final RowDetails rowDetails1;
                // With three entries, i runs 4, 3, 2, 1. Entries 2, 1 and 0 are added with cell
                // indexes 3, 2 and 1, and i == 1 adds the label with index 0, so the label ends up
                // as the container's last child.
                if (i == 1) {
                    rowDetails1 = null;
                } else {
                    rowDetails1 = listOfRows.get(itemPosition).getRowDetails().get(i - 2);
                    Log.d("alex","in first else:");
                }
                // getBedRowView may have set the field to a null vip from the previous cell, so it
                // is reset to "0" here to keep equalsIgnoreCase from throwing.
                if (is_user_vip == null) {
                    is_user_vip = "0";
                }
                // Both branches, and both the null and non-null cases inside them, make the same
                // getBedRowView call; the flag only changes which log lines are written.
                if (!is_user_vip.equalsIgnoreCase("0")) {
                    Log.d("alex","is_user_vip else:");
                    // Each cell has its own try, so a failure while building one cell (for example
                    // a null type or availability) skips only that cell and the loop goes on with
                    // the rest.
                    try {
                        // USER VIP
                        if (rowDetails1 != null) {
                            Log.d("alex","rowDetails != null:");

                            Log.d("alex","listOfRows.get(itemPosition).getRowName():"+listOfRows.get(itemPosition).getRowName());
                            View view = getBedRowView(i - 1, listOfRows.get(itemPosition).getRowName(), rowDetails1, itemPosition);
                            holder.llBedlist.addView(view);

                        } else {
                            Log.d("alex","rowDetails != null else:");

                            Log.d("alex","listOfRows.get(itemPosition).getRowName():"+listOfRows.get(itemPosition).getRowName());
                            View view = getBedRowView(i - 1, listOfRows.get(itemPosition).getRowName(), rowDetails1, itemPosition);
                            holder.llBedlist.addView(view);

                        }
                        // End USER VIP
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("alex","is_user_vip:");
                    // Same per-cell guard as in the VIP branch.
                    try {
                        if (rowDetails1 != null) {
                            Log.d("alex","rowDetails != null of vip 0:");

                            Log.d("alex","listOfRows.get(itemPosition).getRowName() of vip 0:"+listOfRows.get(itemPosition).getRowName());
                            View view = getBedRowView(i - 1, listOfRows.get(itemPosition).getRowName(), rowDetails1, itemPosition);
                            holder.llBedlist.addView(view);
                        } else {
                            Log.d("alex","rowDetails != null else of vip 0:");

                            Log.d("alex","listOfRows.get(itemPosition).getRowName() of vip 0:"+listOfRows.get(itemPosition).getRowName());
                            View view = getBedRowView(i - 1, listOfRows.get(itemPosition).getRowName(), rowDetails1, itemPosition);
                            holder.llBedlist.addView(view);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Reached for failures outside the per-cell guards, such as a missing propertyObj or
            // row; the row then keeps whatever cells were added before the failure.
            e.printStackTrace();
            Debug.e(TAG, "onBindViewHolder Exception : " + e.toString());
        }
    }

    @Override
    public int getItemCount() {
        // One adapter item per Rows entry, with the label and all cells of that row inside the one
        // item.
        return listOfRows.size();
    }

    /**
     * These point at the views of the most recently inflated cell, because each getBedRowView call
     * overwrites them.
     */
    RelativeLayout layoutBack;
    LinearLayout layoutParent;

    /**
     * Builds one cell. Index 0 gives the row label, and rowDetails may then be null; any other
     * index gives a place cell whose look and click handling come from its time slots. Slots are
     * read in order: a slot at another time gives the unavailable look and the loop goes on, while
     * the first slot at the selected time sets the final look and stops the loop. If no slot
     * matches, the last unavailable look stays and no click listener is set. With no slots at all,
     * only the name is set.
     */
    private View getBedRowView(int i, final String rowNo, final RowDetails rowDetails, final int itemPosition) {

        // Inflated without a parent; the caller adds it to the row container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_bookmapitem, null, false);
        TextView tvBedNo = (TextView) view.findViewById(R.id.tv_bed_no);
        ImageView ivVip = (ImageView) view.findViewById(R.id.iv_vip);
        TextView tvNotBed = (TextView) view.findViewById(R.id.tv_non_bed);
        layoutBack = (RelativeLayout) view.findViewById(R.id.layoutBack);
        layoutParent = (LinearLayout) view.findViewById(R.id.layoutParent);

        tvBedNo.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());

        if (i == 0) {
            // row no
            Log.d("alex","rowNo::"+rowNo);
            // The label text is the row name followed by the localized word fetched for the key
            // str_row.
            tvBedNo.setText(rowNo + " " + LanguageFetcher.getStringFromNetwork(mContext, "str_row"));
            tvBedNo.setBackgroundResource(0);
            tvBedNo.setTextColor(mContext.getResources().getColor(R.color.color_black));
            tvBedNo.setRotation(0);
            ivVip.setVisibility(View.GONE);
            return view;
        }

        // The name is the cell's text, but setItemView later makes it transparent, so for a place
        // with slots only the drawable shows.
        tvBedNo.setText("" + rowDetails.getName());

        for (int j = 0; j < rowDetails.getTimeSlot().size(); j++) {
            tvNotBed.setText(rowDetails.getName());
            final String sTime = rowDetails.getTimeSlot().get(j).getTime();
            Log.d("alex","rowDetails.getName()::"+rowDetails.getName());
            Log.d("alex","rowDetails.getType()::"+rowDetails.getType());
            Log.d("alex","rowDetails.getCurrentAvailability()::"+rowDetails.getCurrentAvailability());
            Log.d("alex","rowDetails.getItem_id()::"+rowDetails.getItem_id());
            Log.d("alex","rowDetails.getName()::"+rowDetails.getName());
            Log.d("alex","rowDetails.getVip()::"+rowDetails.getCurrentAvailability());



            // Overwrites the shared flag with this entry's vip value; onBindViewHolder reads it
            // again for the next cell.
            is_user_vip = rowDetails.getVip();


            // A whole-entry availability equal to the localized not_available text or to BOOKED
            // overrides the slots. Its flags (booked, booked by user, not available) give the
            // reserved drawable. This branch has no break, so it repeats for every slot with the
            // same result, and no click listener is set.
            if (rowDetails.getCurrentAvailability().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(mContext, "not_available")) || rowDetails.getCurrentAvailability().equalsIgnoreCase("BOOKED")) {

                setItemView(tvBedNo, tvNotBed, rowDetails.getType(), rowDetails.getVip() != null && rowDetails.getVip().equalsIgnoreCase("1"), true, true,
                        false, mContext.getResources().getColor(R.color.color_property_sold_new), mContext.getResources().getColor(R.color.color_white));
            } else {
                // The selected slot is read from the host activity's bundle under timeSlot. If
                // that key is absent, getString returns null and equalsIgnoreCase returns false,
                // so every slot falls through to the unavailable look.
                if (sTime.equalsIgnoreCase(getHostActivity().getBundle().getString("timeSlot"))) {

                    // Only a status equal to the localized str_free text makes the cell
                    // selectable.
                    if (rowDetails.getTimeSlot().get(j).getStatus().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(mContext, "str_free"))) {
                        isAvailable = true;

                        // Flags (not booked, not by user, available) choose the vacant drawable;
                        // the vip and non-vip calls differ only in their colour arguments.
                        if (rowDetails.getVip() != null && rowDetails.getVip().equalsIgnoreCase("1")) {
                            setItemView(tvBedNo, tvNotBed, rowDetails.getType(), true, false,
                                    false, true, mContext.getResources().getColor(R.color.color_property_vip), mContext.getResources().getColor(R.color.color_black));
                        } else {
                            setItemView(tvBedNo, tvNotBed, rowDetails.getType(), false, false,
                                    false, true, mContext.getResources().getColor(R.color.color_property_available), mContext.getResources().getColor(R.color.color_black));
                        }

                        // The booking and selection built here are captured by the click listener
                        // below, so every tap on this cell adds and removes these same two
                        // objects.
                        final Bookings bookings = new Bookings();
                        bookings.setItemId(rowDetails.getItem_id());
                        bookings.setTimeSlotId(rowDetails.getTimeSlot().get(j).getTime_slot_id());
                        bookings.setTime(rowDetails.getTimeSlot().get(j).getTime());
                        bookings.setItemType(rowDetails.getType());

                        final ItemSelection selection = new ItemSelection();
                        selection.setRowNo(rowNo);
                        selection.setItemName(rowDetails.getName());
                        selection.setItemType(rowDetails.getType());
                        selection.setPersons(rowDetails.getPersons());
                        // A null slot price is sent as "0".
                        if (rowDetails.getTimeSlot().get(j).getPrice() != null) {
                            bookings.setPrice(rowDetails.getTimeSlot().get(j).getPrice());
                        } else {
                            bookings.setPrice("0");
                        }
                        // A place already marked as chosen is put back into both selections when
                        // bound again, and the duplicate checks in the add methods keep a rebind
                        // from adding it twice. Its flags (booked, not by user, available) give
                        // the selected drawable.
                        if (rowDetails.getUserBooked()) {
                            addBookingList(bookings);
                            addSelectedItem(selection);
                            setItemView(tvBedNo, tvNotBed, rowDetails.getType(), rowDetails.getVip() != null && rowDetails.getVip().equalsIgnoreCase("1")
                                    ? true : false, true, false, true,
                                    mContext.getResources().getColor(R.color.color_property_yours), mContext.getResources().getColor(R.color.color_white));
                        }

                        // Toggles the choice. A chosen place is released in the fragment, in its
                        // flag and in both lists, and is shown vacant again; an unchosen place is
                        // chosen and shown selected. A vip value other than null, "0" or "1"
                        // matches neither select branch, so tapping such an unchosen place does
                        // nothing.
                        tvBedNo.setOnClickListener(v -> {

                            if (rowDetails.getUserBooked()) {
                                fragmentPropertyBooking.setUserSelectionStatus(itemPosition, rowDetails, false);
                                rowDetails.setUserBooked(false);
                                removeBookingList(bookings);
                                removeSelectedItem(selection);
                                if (rowDetails.getVip() != null && rowDetails.getVip().equalsIgnoreCase("1")) {
                                    setItemView(tvBedNo, tvNotBed, rowDetails.getType(), true, false, false, true,
                                            mContext.getResources().getColor(R.color.color_property_vip), mContext.getResources().getColor(R.color.color_black));
                                } else {
                                    setItemView(tvBedNo, tvNotBed, rowDetails.getType(), false, false, false, true,
                                            mContext.getResources().getColor(R.color.color_property_available), mContext.getResources().getColor(R.color.color_black));
                                }
                            } else {
                                Log.d("alex","rowDetails.getVip() if::"+rowDetails.getVip());

                                if (rowDetails.getVip() != null && rowDetails.getVip().equalsIgnoreCase("1")) {
                                    fragmentPropertyBooking.setUserSelectionStatus(itemPosition, rowDetails, true);
                                    rowDetails.setUserBooked(true);
                                    addBookingList(bookings);
                                    addSelectedItem(selection);
                                    setItemView(tvBedNo, tvNotBed, rowDetails.getType(), true, true, false, true,
                                            mContext.getResources().getColor(R.color.color_property_yours), mContext.getResources().getColor(R.color.color_white));
                                } else {
                                    Log.d("alex","rowDetails.getVip() else::"+rowDetails.getVip());

                                    if (rowDetails.getVip() == null || rowDetails.getVip().equalsIgnoreCase("0")) {

                                        fragmentPropertyBooking.setUserSelectionStatus(itemPosition, rowDetails, true);
                                        rowDetails.setUserBooked(true);
                                        addBookingList(bookings);
                                        addSelectedItem(selection);
                                        setItemView(tvBedNo, tvNotBed, rowDetails.getType(), false, true, false, true,
                                                mContext.getResources().getColor(R.color.color_property_yours), mContext.getResources().getColor(R.color.color_white));
                                    }
                                }
                            }
                        });
                        // Stops at the first free slot at the selected time, so later slots cannot
                        // replace this look or listener.
                        break;
                    }

                    // A matching slot whose status is the localized booked, pending or unbooked
                    // text gets flags (booked, by user, available); because isBookedByUser is
                    // true, setItemView picks the reserved drawable. A matching not_available slot
                    // gets the same drawable through isAvailable being false. Any other status
                    // keeps the look set by earlier slots, or the inflated layout if there were
                    // none.
                    if (rowDetails.getTimeSlot().get(j).getStatus().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(mContext, "str_booked"))
                            || rowDetails.getTimeSlot().get(j).getStatus().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(mContext, "str_pending"))
                            || rowDetails.getTimeSlot().get(j).getStatus().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(mContext, "str_unbooked"))) {
                        setItemView(tvBedNo, tvNotBed, rowDetails.getType(), rowDetails.getVip() != null && rowDetails.getVip().equalsIgnoreCase("1"),
                                true, true, true, mContext.getResources().getColor(R.color.color_property_sold_new),
                                mContext.getResources().getColor(R.color.color_white));
                    } else if (rowDetails.getTimeSlot().get(j).getStatus().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(mContext, "not_available"))) {
                        setItemView(tvBedNo, tvNotBed, rowDetails.getType(), rowDetails.getVip() != null && rowDetails.getVip().equalsIgnoreCase("1"),
                                true, true, false, mContext.getResources().getColor(R.color.color_property_sold_new),
                                mContext.getResources().getColor(R.color.color_white));
                    }
                    // Only the first slot at the selected time is considered, whatever its status.
                    break;
                }
                // A slot at another time gives flags (booked, not by user, not available), which
                // choose the reserved drawable. A later slot at the selected time can still
                // replace this look.
                setItemView(tvBedNo, tvNotBed, rowDetails.getType(), rowDetails.getVip() != null && rowDetails.getVip().equalsIgnoreCase("1"),
                        true, false, false, mContext.getResources().getColor(R.color.color_property_not_available_new),
                        mContext.getResources().getColor(R.color.color_white));
            }
        }
        return view;
    }

    /**
     * Sets the cell's background from its type and three flags and hides the text of both views.
     * For place types, a cell that is available and not booked by the user gets the selected
     * drawable if isBooked is set and the vacant one if not; every other case gets the reserved
     * one. For example, a free slot passes (false, false, true) and gets vacant, the user's choice
     * passes (true, false, true) and gets selected, and a slot booked by someone else passes
     * (true, true, true) and gets reserved. Scenery types get one fixed drawable.
     */
    private void setItemView(TextView tvView, TextView tvNotBed, String type, boolean isVip, boolean isBooked, boolean isBookedByUser, boolean isAvailable,
                             Integer backgroundColor, Integer textColor) {
        Log.d("map","itemType::" + type);
        // Type names are matched ignoring case. A null type throws here, and the caller's per-cell
        // catch skips that cell. An unknown type changes no background.
        if (type.equalsIgnoreCase("PELDEVAN")) {
            int peldevanResId;
            if (isAvailable && !isBookedByUser) {
                if (isBooked) {
                    peldevanResId = R.drawable.ic_peldevan_selected;
                } else {
                    peldevanResId = R.drawable.ic_vacant_peldevan;
                }
            } else {
                peldevanResId = R.drawable.ic_reserved_peldevan;
            }
            // Place drawables are rotated 90 degrees; the label cell was set back to 0 in
            // getBedRowView.
            tvView.setRotation(90);
            tvView.setBackgroundResource(peldevanResId);
        } else
        if (type.equalsIgnoreCase("TABLE")) {
            int tableResId;
            if (isAvailable && !isBookedByUser) {
                if (isBooked) {
                    tableResId = R.drawable.ic_table_selected;
                } else {
                    tableResId = R.drawable.ic_vacant_table;
                }
            } else {
                tableResId = R.drawable.ic_reserved_table;
            }
            tvView.setRotation(90);
            tvView.setBackgroundResource(tableResId);
        } else
        if (type.equalsIgnoreCase("CHAIR")) {
            int peldevanResId;
            if (isAvailable && !isBookedByUser) {
                if (isBooked) {
                    peldevanResId = R.drawable.ic_chair_selected;
                } else {
                    peldevanResId = R.drawable.ic_vacant_chair;
                }
            } else {
                peldevanResId = R.drawable.ic_reserved_chair;
            }
            tvView.setRotation(90);
            tvView.setBackgroundResource(peldevanResId);
        } else
        if (type.equalsIgnoreCase("UMBRELLA")) {
            int umbrellaResId;
            Log.d("alex","in umbrella::");
            if (isAvailable && !isBookedByUser) {
                if (isBooked) {
                    umbrellaResId = R.drawable.ic_umbrella_double_selected;
                } else {
                    umbrellaResId = R.drawable.ic_vacant_umbrella;
                }
            } else {
                umbrellaResId = R.drawable.ic_reserved_umbrella;
            }
            tvView.setBackgroundResource(umbrellaResId);
            tvView.setRotation(90);
        } else
        if (type.equalsIgnoreCase("BED")) {
            int bedResId;
            if (isAvailable && !isBookedByUser) {
                if (isBooked) {
                    bedResId = R.drawable.ic_king_bed_selected;
                } else {
                    bedResId = R.drawable.ic_vacant_bed;
                }
            } else {
                bedResId = R.drawable.ic_reserved_bed;
            }
            tvView.setRotation(90);
            tvView.setBackgroundResource(bedResId);
        } else
        if (type.equalsIgnoreCase("KINGBED")) {
            int bedResId;
            if (isAvailable && !isBookedByUser) {
                if (isBooked) {
                    bedResId = R.drawable.ic_king_bed_selected;
                } else {
                    bedResId = R.drawable.ic_vacant_kingbed;
                }
            } else {
                bedResId = R.drawable.ic_reserved_kingbed;
            }
            tvView.setRotation(90);
            tvView.setBackgroundResource(bedResId);
        } else
        if (type.equalsIgnoreCase("TABLE UMBRELLA")) {
            int tableResId;
            if (isAvailable && !isBookedByUser) {
                if (isBooked) {
                    tableResId = R.drawable.ic_table_umbrella_selected;
                } else {
                    tableResId = R.drawable.ic_vacant_table_umbrella;
                }
            } else {
                tableResId = R.drawable.ic_reserved_table_umbrella;
            }
            tvView.setRotation(90);
            tvView.setBackgroundResource(tableResId);
        } else if (type.equalsIgnoreCase("DOUBLE PUFF")) {
            int resId;
            if (isAvailable && !isBookedByUser) {
                if (isBooked) {
                    resId = R.drawable.ic_double_puff_selected;
                } else {
                    resId = R.drawable.ic_variant_doublepuff;
                }
            } else {
                resId = R.drawable.ic_reserved_doublepuff;
            }
            tvView.setRotation(90);
            tvView.setBackgroundResource(resId);
        } else if (type.equalsIgnoreCase("ONE UMBRELLA")) {
            int resId;
            if (isAvailable && !isBookedByUser) {
                if (isBooked) {
                    resId = R.drawable.one_umbrella_selected;
                } else {
                    resId = R.drawable.ic_vacant_one_umbrella;
                }
            } else {
                resId = R.drawable.ic_reserved_one_umbrella;
            }
            tvView.setRotation(90);
            tvView.setBackgroundResource(resId);
        } else if (type.equalsIgnoreCase("SINGLE PUFF")) {
            int resId;
            if (isAvailable && !isBookedByUser) {
                if (isBooked) {
                    resId = R.drawable.ic_single_puff_selected;
                } else {
                    resId = R.drawable.ic_vacant_single_puff;
                }
            } else {
                resId = R.drawable.ic_reserved_single_puff;
            }
            tvView.setRotation(90);
            tvView.setBackgroundResource(resId);
        } else if (type.equalsIgnoreCase("SMALL GAZEBO")) {
            int resId;
            if (isAvailable && !isBookedByUser) {
                if (isBooked) {
                    resId = R.drawable.small_gazebo_selected;
                } else {
                    resId = R.drawable.ic_vacant_small_gazebo;
                }
            } else {
                resId = R.drawable.ic_reserved_small_gazebo;
            }
            tvView.setRotation(90);
            tvView.setBackgroundResource(resId);
        } else if (type.equalsIgnoreCase("BIG GAZEBO")) {
            int resId;
            if (isAvailable && !isBookedByUser) {
                if (isBooked) {
                    resId = R.drawable.big_gazebo_selected;
                } else {
                    resId = R.drawable.ic_variant_big_gazebo;
                }
            } else {
                resId = R.drawable.ic_reserved_big_gazebo;
            }
            tvView.setRotation(90);
            tvView.setBackgroundResource(resId);
        } else if (type.equalsIgnoreCase("ISLAND")) {
            int resId;
            if (isAvailable && !isBookedByUser) {
                if (isBooked) {
                    resId = R.drawable.ic_island_selected;
                } else {
                    resId = R.drawable.ic_island_vacant;
                }
            } else {
                resId = R.drawable.ic_island_blocked;
            }
            tvView.setRotation(90);
            tvView.setBackgroundResource(resId);
        } else if (type.equalsIgnoreCase("EMPTY")) {
            // empty cells get no background
        } else if (type.equalsIgnoreCase("ROCK")) {
            tvView.setRotation(90);
            tvView.setBackgroundResource(R.drawable.ic_rock);
        } else if (type.equalsIgnoreCase("ROCK 2")) {
            tvView.setRotation(90);
            tvView.setBackgroundResource(R.drawable.ic_rock_2);
        } else if (type.equalsIgnoreCase("TREE")) {
            tvView.setRotation(90);
            tvView.setBackgroundResource(R.drawable.ic_tree);
        } else if (type.equalsIgnoreCase("WOOD PATH VERTICAL")) {
            // Paths are sized 100 by 100 and are not rotated. TextView.setWidth and setHeight take
            // pixels, so the size on screen depends on screen density.
            tvView.setWidth(100);
            tvView.setHeight(100);
            tvView.setBackgroundResource(R.drawable.ic_wood_path_vertical);
        } else if (type.equalsIgnoreCase("WOOD PATH HORIZONTAL")) {
            tvView.setWidth(100);
            tvView.setHeight(100);
            tvView.setBackgroundResource(R.drawable.ic_wood_path_horizontal);
        } else if (type.equalsIgnoreCase("BAR-2-2-1")) {
            // Bar pieces are turned 270 degrees and sized like the paths.
            tvView.setRotation(270f);
            tvView.setWidth(100);
            tvView.setHeight(100);
            tvView.setBackgroundResource(R.drawable.ic_bar_2_2_1);
        } else if (type.equalsIgnoreCase("BAR-2-2-2")) {
            tvView.setRotation(270f);
            tvView.setWidth(100);
            tvView.setHeight(100);
            tvView.setBackgroundResource(R.drawable.ic_bar_2_2_2);
        } else if (type.equalsIgnoreCase("BAR-2-2-3")) {
            tvView.setRotation(270f);
            tvView.setWidth(100);
            tvView.setHeight(100);
            tvView.setBackgroundResource(R.drawable.ic_bar_2_2_3);
        } else if (type.equalsIgnoreCase("BAR-2-2-4")) {
            tvView.setRotation(270f);
            tvView.setWidth(100);
            tvView.setHeight(100);
            tvView.setBackgroundResource(R.drawable.ic_bar_2_2_4);
        } else if (type.equalsIgnoreCase("BAR-3-2-1")) {
            tvView.setRotation(270f);
            tvView.setWidth(100);
            tvView.setHeight(100);
            tvView.setBackgroundResource(R.drawable.ic_bar_3_2_1);
        } else if (type.equalsIgnoreCase("BAR-3-2-2")) {
            tvView.setRotation(270f);
            tvView.setWidth(100);
            tvView.setHeight(100);
            tvView.setBackgroundResource(R.drawable.ic_bar_3_2_2);
        } else if (type.equalsIgnoreCase("BAR-3-2-3")) {
            tvView.setRotation(270f);
            tvView.setWidth(100);
            tvView.setHeight(100);
            tvView.setBackgroundResource(R.drawable.ic_bar_3_2_3);
        } else if (type.equalsIgnoreCase("BAR-3-2-4")) {
            tvView.setRotation(270f);
            tvView.setWidth(100);
            tvView.setHeight(100);
            tvView.setBackgroundResource(R.drawable.ic_bar_3_2_4);
        } else if (type.equalsIgnoreCase("BAR-3-2-5")) {
            tvView.setRotation(270f);
            tvView.setWidth(100);
            tvView.setHeight(100);
            tvView.setBackgroundResource(R.drawable.ic_bar_3_2_5);
        } else if (type.equalsIgnoreCase("BAR-3-2-6")) {
            tvView.setRotation(270f);
            tvView.setWidth(100);
            tvView.setHeight(100);
            tvView.setBackgroundResource(R.drawable.ic_bar_3_2_6);
        }
        // Both texts are made transparent so only the background drawable is visible. The label
        // cell never reaches this point and keeps its black text.
        tvView.setTextColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        tvNotBed.setTextColor(ContextCompat.getColor(mContext,android.R.color.transparent));
    }

    /**
     * Used for the typeface and for the bundle that holds the selected time slot.
     */
    private PeldevanHostActivity getHostActivity() {
        return (PeldevanHostActivity) mContext;
    }

    /**
     * Duplicates are found by comparing item ids with equals, so a null id on a stored booking
     * throws. The whole list is scanned even after a match. The analytics event is sent only when
     * the booking is actually added, with the property name and a label built as type, " = ", id;
     * for example, type BED and id 12 give "BED = 12".
     */
    private void addBookingList(Bookings booking) {
        boolean isAlreadyAdded = false;
        for (int i = 0; i < listOfBookings.size(); i++) {
            if (listOfBookings.get(i).getItemId().equals(booking.getItemId())) {
                isAlreadyAdded = true;
            }
        }
        if (!isAlreadyAdded) {
            Debug.v(TAG, "Added item id : " + booking.getItemId());
            listOfBookings.add(booking);
            String selectedItem = booking.getItemType() + " = " + booking.getItemId();
            new FireBaseAnalyticsEvent(mContext).eventSelectItem(fragmentPropertyBooking.propertyObj.getName(), selectedItem);
        }
    }

    /**
     * Removal uses List.remove, which finds the entry through Bookings.equals. The unselect event
     * is sent whether or not an entry was removed.
     */
    private void removeBookingList(Bookings booking) {
        listOfBookings.remove(booking);
        String selectedItem = booking.getItemType() + " = " + booking.getItemId();
        new FireBaseAnalyticsEvent(mContext).eventUnSelectItem(fragmentPropertyBooking.propertyObj.getName(), selectedItem);
    }

    /**
     * Duplicates in the fragment's list are found by item name alone, so two places with the same
     * name in different rows count as one. The fragment's selection view is refreshed only when
     * something was added.
     */
    private void addSelectedItem(ItemSelection item) {
        boolean isAlreadyAdded = false;
        for (int i = 0; i < fragmentPropertyBooking.listOfSelectedItems.size(); i++) {
            if (fragmentPropertyBooking.listOfSelectedItems.get(i).getItemName().equals(item.getItemName())) {
                isAlreadyAdded = true;
            }
        }
        if (!isAlreadyAdded) {
            fragmentPropertyBooking.listOfSelectedItems.add(item);
            fragmentPropertyBooking.refreshSelectionAdapter();
        }
    }

    /**
     * Removes the entry through ItemSelection.equals and refreshes the fragment's selection view
     * on every call.
     */
    private void removeSelectedItem(ItemSelection item) {
        fragmentPropertyBooking.listOfSelectedItems.remove(item);
        fragmentPropertyBooking.refreshSelectionAdapter();
    }

    /**
     * Holds only the row container, because all cells are rebuilt on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llBedlist;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llBedlist = itemView.findViewById(R.id.ll_bedlist);
        }
    }
}
