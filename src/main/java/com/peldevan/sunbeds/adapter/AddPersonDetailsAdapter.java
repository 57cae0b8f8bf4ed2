/*
 * Builds a set of swipeable pages, one per person, where each page collects that person's booking
 * time slot, skill level, age and weight. instantiateItem inflates a page, fills its labels
 * through LanguageFetcher, applies fonts from the host activity and, when orders were passed in,
 * fills the page from the order at the same position. Arrow buttons step through the time-slot and
 * level lists using per-page index holders shared by the click listeners, and the indexes stop at
 * both ends of each list. destroyItem removes the page view that instantiateItem added to the
 * pager.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.webservice.model.Orders;

import java.util.ArrayList;
import java.util.List;

public class AddPersonDetailsAdapter extends PagerAdapter {
    public final String TAG = AddPersonDetailsAdapter.class.getSimpleName();
    private Context context;
    private int noOfPerson;
    private LayoutInflater inflater;
    private List<String> arrListLevels = new ArrayList<>();
    private ArrayList<String> arrListTimeSlots = new ArrayList<>();
    private ArrayList<Orders> arrListOrders = new ArrayList<>();

    /**
     * context must be a PeldevanHostActivity, because fonts and keyboard hiding go through a cast to
     * it; any other context throws ClassCastException.
     */
    public AddPersonDetailsAdapter(Context context, List<String> arrListLevels, ArrayList<String> arrListTimeSlots, ArrayList<Orders> arrListOrders, int noOfPerson) {
        // The lists are stored by reference, so changes the caller makes to them later appear on
        // pages instantiated after that.
        this.context = context;
        this.arrListLevels = arrListLevels;
        this.arrListTimeSlots = arrListTimeSlots;
        this.arrListOrders = arrListOrders;
        this.noOfPerson = noOfPerson;

    }

    /**
     * The page count comes only from noOfPerson, not from the sizes of the lists.
     */
    @Override
    public int getCount() {
        return noOfPerson;
    }

    /**
     * The page key returned by instantiateItem is the page view itself, so a page matches its key
     * only when it is the same object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the view is added to the ViewPager explicitly at the end
        // of instantiateItem.
        View itemView = inflater.inflate(R.layout.row_add_persondetails, container, false);
        Log.d("tushar", "in AddPersonDetailsAdapter ");


        final TextView tv_bookingtimeTitle = (TextView) itemView.findViewById(R.id.tv_titlebookingtime);
        final TextView tv_bookingtime = (TextView) itemView.findViewById(R.id.tv_bookingtime);

        final TextView tv_level_Title = (TextView) itemView.findViewById(R.id.tv_title_level);
        final TextView tv_level = (TextView) itemView.findViewById(R.id.tv_level);

        TextView tv_age_Title = (TextView) itemView.findViewById(R.id.tv_title_age);
        TextView tv_kilos_Title = (TextView) itemView.findViewById(R.id.tv_title_kilos);

        EditText et_age = (EditText) itemView.findViewById(R.id.et_age);
        EditText et_kilos = (EditText) itemView.findViewById(R.id.et_kilos);


        tv_bookingtimeTitle.setText(LanguageFetcher.getStringFromNetwork(context, "str_bookingtime"));
        tv_bookingtime.setText(LanguageFetcher.getStringFromNetwork(context, "str_static_time"));
        tv_level_Title.setText(LanguageFetcher.getStringFromNetwork(context, "str_level"));
        tv_level.setText(LanguageFetcher.getStringFromNetwork(context, "str_beginner"));
        tv_age_Title.setText(LanguageFetcher.getStringFromNetwork(context, "str_age"));
        tv_kilos_Title.setText(LanguageFetcher.getStringFromNetwork(context, "str_kilos"));

        // Every call casts the context to the host activity, so building a page needs that
        // activity.
        tv_bookingtimeTitle.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
        tv_bookingtime.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
        tv_level_Title.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
        tv_level.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
        tv_age_Title.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
        tv_kilos_Title.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
        et_age.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
        et_kilos.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());


        ImageView img_previous_timeslot = (ImageView) itemView.findViewById(R.id.img_previous_timeslot);
        ImageView img_next_timeslot = (ImageView) itemView.findViewById(R.id.img_next_timeslot);

        ImageView img_previous_level = (ImageView) itemView.findViewById(R.id.img_previous_level);
        ImageView img_next_level = (ImageView) itemView.findViewById(R.id.img_next_level);

        // Replaces the localized placeholder set above with the first time slot, so the time-slot
        // list must not be empty.
        tv_bookingtime.setText(arrListTimeSlots.get(0));

        // current indexes, held in arrays so the listeners can change them
        final int[] level = {0};
        final int[] time = {0};


        et_kilos.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // On the keyboard's Done action, the weight field loses focus and the keyboard is
                // hidden.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    et_kilos.clearFocus();
                    getPeldevanHostActivity().hideKeyboard(context);
                }
                // Returning false tells the system the action was not consumed, so its default
                // Done handling still runs.
                return false;
            }
        });


        // When any orders exist, the order at this page's position is read, so the list must then
        // have at least noOfPerson entries.
        if (arrListOrders.size() > 0) {
            et_age.setText(arrListOrders.get(position).getAge());
            et_kilos.setText(arrListOrders.get(position).getWeight());
            // The level is shown upper-cased, but the index below is looked up with the order's
            // original spelling.
            tv_level.setText(arrListOrders.get(position).getLevel().toUpperCase());
            tv_bookingtime.setText(arrListOrders.get(position).getOrderStratTime() + " - " + arrListOrders.get(position).getOrderEndTime());
            // indexOf returns -1 when the value is not in the list. From -1, the previous arrow
            // goes to 0 through the else branch, and the next arrow also goes to 0, since -1 is
            // less than size-1; either way the list's first entry is shown.
            level[0] = arrListLevels.indexOf(arrListOrders.get(position).getLevel());
            time[0] = arrListTimeSlots.indexOf(arrListOrders.get(position).getOrderStratTime() + " - " + arrListOrders.get(position).getOrderEndTime());
        }


        img_previous_timeslot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stepping back stops at index 0, so repeated taps keep showing the first slot.
                if (time[0] > 0)
                    time[0] -= 1;
                else
                    time[0] = 0;
                tv_bookingtime.setText(arrListTimeSlots.get(time[0]));

            }
        });

        img_next_timeslot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stepping forward stops at the last index; with three slots, a tap at index 2
                // keeps index 2.
                if (time[0] < (arrListTimeSlots.size() - 1))
                    time[0] += 1;
                tv_bookingtime.setText(arrListTimeSlots.get(time[0]));

            }
        });
        img_previous_level.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same bounded stepping as the time slots, applied to the level list.
                if (level[0] > 0) {
                    level[0] -= 1;
                } else {
                    level[0] = 0;
                }

                tv_level.setText(arrListLevels.get(level[0]));

            }
        });
        img_next_level.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (level[0] < (arrListLevels.size() - 1)) {
                    level[0] += 1;
                }
                tv_level.setText(arrListLevels.get(level[0]));
            }
        });

        ((ViewPager) container).addView(itemView);
        // The view returned here is the key that isViewFromObject compares against.
        return itemView;
    }

    /**
     * The cast requires the root view of row_add_persondetails to be a LinearLayout.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);

    }

    public PeldevanHostActivity getPeldevanHostActivity() {
        return (PeldevanHostActivity) context;
    }
}
