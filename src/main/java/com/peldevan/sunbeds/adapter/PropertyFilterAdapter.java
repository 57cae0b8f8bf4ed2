/*
 * Binds a RecyclerView over the filter list, where each item's numeric type string picks a row
 * layout: a text field for types 1 and 5, a counter with minus and plus buttons for type 2, and a
 * checkbox row for type 3. Binding first shows the value stored on the item, then looks up the
 * host activity's saved filter statuses by filter id and, on a match, shows that value and copies
 * it onto the item. Each edit, tap or time pick writes straight into the same item, so the caller
 * reads the user's choices from messageArrayList, and resetFilter clears them all.
 */
package com.peldevan.sunbeds.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.webservice.model.FilterStatusModel;
import com.peldevan.sunbeds.webservice.model.MessageArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

/**
 * Renders one row per filter, choosing the layout by the filter's numeric type, and writes user
 * input back into the MessageArray items so the caller reads selections from the same list. The
 * context must be a PeldevanHostActivity, since fonts and saved filter state come from it.
 */
public class PropertyFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String TAG = PropertyFilterAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Shared with the caller: the constructor keeps this reference, so selections written into its
     * items are visible to whoever passed the list in.
     */
    public ArrayList<MessageArray> messageArrayList;
    public PropertyFilterAdapter(Context mContext, ArrayList<MessageArray> messageArrayList) {
        this.mContext = mContext;
        this.messageArrayList = messageArrayList;
        layoutInflater = LayoutInflater.from(mContext);
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView tvFilterName;
        EditText etFilter;
        /**
         * The watcher now attached to etFilter, kept so a rebind can detach it before installing
         * one tied to the new position.
         */
        TextWatcher digitsWatcher;

        public ViewHolder1(View view) {
            super(view);

            tvFilterName = view.findViewById(R.id.tv_filter_name);
            etFilter = view.findViewById(R.id.et_filter);

            tvFilterName.setTypeface(getActivity().myTypeFace.getSFUIText_Regular());
            etFilter.setTypeface(getActivity().myTypeFace.getSFUIText_Regular());
        }
    }

    class ViewHolder2 extends RecyclerView.ViewHolder {
        TextView tvFilterName;
        ImageView imgDecreaseRating;
        TextView tvRating;
        ImageView imgIncreaseRating;

        public ViewHolder2(View view) {
            super(view);
            tvFilterName = view.findViewById(R.id.tv_filter_name);
            imgDecreaseRating = view.findViewById(R.id.img_decrease_rating);
            tvRating = view.findViewById(R.id.tv_rating);
            imgIncreaseRating = view.findViewById(R.id.img_increase_rating);

            tvFilterName.setTypeface(getActivity().myTypeFace.getSFUIText_Regular());
            tvRating.setTypeface(getActivity().myTypeFace.getSFUIText_Regular());
        }
    }

    class ViewHolder3 extends RecyclerView.ViewHolder {
        TextView tvFilterName;
        CheckBox cbFilter;

        /**
         * Whole-row container; in the type 3 binding, tapping anywhere on it toggles the checkbox.
         */
        RelativeLayout rlFilterCheckboxContainer;

        public ViewHolder3(View view) {
            super(view);
            tvFilterName = view.findViewById(R.id.tv_filter_name);
            cbFilter = view.findViewById(R.id.cb_filter);

            rlFilterCheckboxContainer = view.findViewById(R.id.rl_filter_checkbox_container);

            tvFilterName.setTypeface(getActivity().myTypeFace.getSFUIText_Regular());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 5 share the row_filter layout and ViewHolder1; they differ only in how
        // onBindViewHolder sets up the text field.
        if (viewType == 1)
            return new ViewHolder1(layoutInflater.inflate(R.layout.row_filter, parent, false));
        else if (viewType == 2)
            return new ViewHolder2(layoutInflater.inflate(R.layout.row_filtertype_rating, parent, false));
        else if (viewType == 3)
            return new ViewHolder3(layoutInflater.inflate(R.layout.row_filtertype_checkbox, parent, false));
        else if (viewType == 5)
            return new ViewHolder1(layoutInflater.inflate(R.layout.row_filter, parent, false));

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is a string parsed on every call; a non-numeric type throws
        // NumberFormatException.
        return Integer.parseInt(messageArrayList.get(position).getType());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        /*
         * getItemViewType: 1->range(digits), 2->star rating, 3->tag type filter, 5->time selection
         * */
        switch (Integer.parseInt(messageArrayList.get(position).getType())) {
            case 1://range (digits) [i.e. price]
                final ViewHolder1 vh1 = (ViewHolder1) holder;
                vh1.tvFilterName.setText(messageArrayList.get(position).getName());
                vh1.etFilter.setHint(LanguageFetcher.getStringFromNetwork(mContext, "str_enter_price"));
                // setFocusableInTouchMode(true) also makes the view focusable, so after these
                // three calls the field takes focus on touch and accepts typing; type 5 sets the
                // opposite so taps open a picker instead.
                vh1.etFilter.setFocusable(false);
                vh1.etFilter.setFocusableInTouchMode(true);
                vh1.etFilter.setClickable(false);
                // Shows the item's stored entry; a saved status below may replace it.
                if (vh1.digitsWatcher != null) {
                    // The old watcher is bound to the position this holder last showed; left
                    // attached, the setText below would write this row's text into that other
                    // item.
                    vh1.etFilter.removeTextChangedListener(vh1.digitsWatcher);
                }
                vh1.etFilter.setText(messageArrayList.get(position).getDigitsSelection());

                vh1.digitsWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            // Stores the text on every change, an emptied field as "", so the item
                            // follows what is shown.
                            messageArrayList.get(position).setDigitsSelection(s.toString());
                        } else {
                            messageArrayList.get(position).setDigitsSelection("");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                vh1.etFilter.addTextChangedListener(vh1.digitsWatcher);

                // Order matters: the stored entry first, then the saved status, so a saved status
                // for this filter id wins.
                FilterStatusModel currFilterStatusModel6 = isContainFilterId(messageArrayList.get(position).getFilterId());

                if (currFilterStatusModel6 != null) {
                    // This setText also fires the new watcher, which stores the same value; the
                    // explicit setter repeats it.
                    vh1.etFilter.setText(currFilterStatusModel6.getDigitsSelection());
                    messageArrayList.get(position).setDigitsSelection(currFilterStatusModel6.getDigitsSelection());
                }

                break;
            case 2://star rating
                final ViewHolder2 vh2 = (ViewHolder2) holder;
                vh2.tvFilterName.setText(messageArrayList.get(position).getName());
                //for star rating type
                StringTokenizer st = new StringTokenizer(messageArrayList.get(position).getDescription(), " ");
                st.nextToken();
                final int temp1 = Integer.parseInt(st.nextToken().trim());
                st.nextToken();
                final int temp2 = Integer.parseInt(st.nextToken().trim());
                String storedRating = messageArrayList.get(position).getRating();
                // A missing rating shows as 0 and is written back, so the plus and minus handlers
                // find an integer in tvRating.
                if (storedRating == null || storedRating.isEmpty()) {
                    storedRating = "0";
                }
                vh2.tvRating.setText(storedRating);
                messageArrayList.get(position).setRating(storedRating);

                FilterStatusModel currFilterStatusModel5 = isContainFilterId(messageArrayList.get(position).getFilterId());

                if (currFilterStatusModel5 != null) {
                    vh2.tvRating.setText(currFilterStatusModel5.getRating());
                    messageArrayList.get(position).setRating(currFilterStatusModel5.getRating());
                }

                vh2.imgIncreaseRating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is read from the label, not the item, so the label is the
                        // working value. With temp2 = 5, a label of 4 becomes 5 and a label of 5
                        // ignores the tap.
                        if (Integer.parseInt(vh2.tvRating.getText().toString()) < temp2) {
                            int rating = Integer.parseInt(vh2.tvRating.getText().toString()) + 1;
                            vh2.tvRating.setText(String.valueOf(rating));
                            messageArrayList.get(position).setRating(String.valueOf(rating));
                        }

                    }
                });

                vh2.imgDecreaseRating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Floors at 0: a label of 1 becomes 0, and a label of 0 ignores the tap.
                        if (Integer.parseInt(vh2.tvRating.getText().toString()) > 0) {
                            int rating = Integer.parseInt(vh2.tvRating.getText().toString()) - 1;
                            vh2.tvRating.setText(String.valueOf(rating));
                            messageArrayList.get(position).setRating(String.valueOf(rating));
                        }
                    }
                });

                break;
            case 3://tag type filter

                final ViewHolder3 vh3 = (ViewHolder3) holder;
                vh3.tvFilterName.setText(messageArrayList.get(position).getName());
                // Boolean.TRUE.equals treats a null checked flag as unchecked.
                vh3.cbFilter.setChecked(Boolean.TRUE.equals(messageArrayList.get(position).getChecked()));

                FilterStatusModel currFilterStatusModel = isContainFilterId(messageArrayList.get(position).getFilterId());

                if (currFilterStatusModel != null) {
                    vh3.cbFilter.setChecked(currFilterStatusModel.getChecked());
                    messageArrayList.get(position).setChecked(currFilterStatusModel.getChecked());
                }

                vh3.cbFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checkbox has already toggled itself when this runs, so its new state
                        // is what gets copied.
                        messageArrayList.get(position).setChecked(vh3.cbFilter.isChecked());
                    }
                });

                vh3.rlFilterCheckboxContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on the surrounding row flip the box by hand, then copy the result,
                        // matching a tap on the box itself.
                        vh3.cbFilter.setChecked(vh3.cbFilter.isChecked() ? false : true);
                        messageArrayList.get(position).setChecked(vh3.cbFilter.isChecked());
                    }
                });

                break;

            case 5:
                final ViewHolder1 vh5 = (ViewHolder1) holder;
                vh5.tvFilterName.setText(messageArrayList.get(position).getName());
                vh5.etFilter.setHint(LanguageFetcher.getStringFromNetwork(mContext, "str_select_filter_time"));
                // Focusable but not in touch mode, so a tap gives the field neither focus nor a
                // keyboard; clickable lets the listener below open the time picker.
                vh5.etFilter.setFocusable(true);
                vh5.etFilter.setFocusableInTouchMode(false);
                vh5.etFilter.setClickable(true);
                vh5.etFilter.setText(messageArrayList.get(position).getTimeSelection());

                vh5.etFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens at the current device time in 24-hour mode, not at the
                        // stored selection.
                        Calendar mcurrentTime = Calendar.getInstance();
                        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                        int minute = mcurrentTime.get(Calendar.MINUTE);
                        TimePickerDialog mTimePicker = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                // %02d pads to two digits: hour 9 and minute 5 become "09:05", the
                                // same text shown in the field and stored on the item.
                                String dHour = String.format("%02d", selectedHour);
                                String dMinute = String.format("%02d", selectedMinute);
                                vh5.etFilter.setText(dHour + ":" + dMinute);
                                messageArrayList.get(position).setTimeSelection(dHour + ":" + dMinute);
                            }
                        }, hour, minute, true);
                        mTimePicker.show();
                    }
                });

                // A saved time for this filter id replaces the stored one both on screen and on
                // the item.
                FilterStatusModel currFilterStatusModel61 = isContainFilterId(messageArrayList.get(position).getFilterId());

                if (currFilterStatusModel61 != null) {
                    vh5.etFilter.setText(currFilterStatusModel61.getTimeSelection());
                    messageArrayList.get(position).setTimeSelection(currFilterStatusModel61.getTimeSelection());
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        return messageArrayList.size();
    }

    private PeldevanHostActivity getActivity() {
        return (PeldevanHostActivity) mContext;
    }

    /**
     * Clears the values in every list item, rows off screen included, and rebinds the rows, which
     * then show the cleared values. A later rebind shows what the user picks after the reset.
     */
    public void resetFilter() {
        for (MessageArray item : messageArrayList) {
            item.setDigitsSelection("");
            item.setRating("0");
            item.setChecked(false);
            item.setTimeSelection("");
        }
        notifyDataSetChanged();
    }

    private FilterStatusModel isContainFilterId(String filterId) {

        // The host activity's list is read on each call, so statuses added there take effect at
        // the next bind.
        ArrayList<FilterStatusModel> arrayListFilterStatusModel = ((PeldevanHostActivity) mContext).arrayListFilterStatusModel;

        if (arrayListFilterStatusModel.size() > 0) {
            for (int i = 0; i < arrayListFilterStatusModel.size(); i++) {
                // Ids compare ignoring case, and the first match wins when several statuses share
                // an id.
                if (arrayListFilterStatusModel.get(i).getFilterId().equalsIgnoreCase(filterId))
                    return arrayListFilterStatusModel.get(i);
            }
        }
        // null when the list is empty or nothing matches; the callers then keep the item's own
        // value.
        return null;
    }

}
