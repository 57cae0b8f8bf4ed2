/*
 * Pages through water sport activities in a ViewPager, one page per ROWaterSportActivities result,
 * showing each activity's image, name, description and the price for the current day type. Pages
 * are inflated fresh in instantiateItem, added to the pager and returned as their own key, which
 * is why isViewFromObject compares by identity and destroyItem removes that same view. Fonts come
 * from the host activity, so the context has to be a PeldevanHostActivity.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.realm.model.ROWaterSportActivities;
import com.peldevan.sunbeds.utility.LanguageFetcher;

import io.realm.RealmResults;

import java.util.Calendar;

public class WaterSportsActivityAdapter extends PagerAdapter {
    private Context context;
    /**
     * Realm results read by position each time a page is created; getCount returns their size at
     * the moment it is called.
     */
    private RealmResults<ROWaterSportActivities> roWaterSportActivities;
    private LayoutInflater inflater;
    int totalpages = 5;

    public WaterSportsActivityAdapter(Context context, RealmResults<ROWaterSportActivities> roWaterSportActivities) {
        this.context = context;
        this.roWaterSportActivities = roWaterSportActivities;
    }

    @Override
    public int getCount() {
        return roWaterSportActivities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //layout of a single pager page
        View view = inflater.inflate(R.layout.row_watersports_activity, container, false);

        TextView tvActivityName = (TextView) view.findViewById(R.id.tv_activity_name);
        TextView tvActivityDescription = (TextView) view.findViewById(R.id.tv_activity_description);
        TextView tvActivityPrice = (TextView) view.findViewById(R.id.tv_activity_price);
        ImageView imgActivity = (ImageView) view.findViewById(R.id.img_watersports_activity);
        tvActivityName.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Bold());
        tvActivityDescription.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Light());
        tvActivityPrice.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
        tvActivityDescription.setMovementMethod(new ScrollingMovementMethod());
		/*
		 * loading image from url
		 */
        Log.d("devlog", "roWaterSportActivities::" + roWaterSportActivities.size());
        if (roWaterSportActivities.get(position).getActivity_image() != null) {
            // A relative image path gets the host URL prefixed, and a value containing http
            // anywhere is used as it stands; for example kayak.jpg becomes
            // WATERSPORT_IMAGE_HOST_URL followed by kayak.jpg. The placeholder shows while loading
            // and on failure, and a null image skips Glide and leaves the layout's own image.
            String urlEndPoint = !roWaterSportActivities.get(position).getActivity_image().contains("http")
                    ? WebConstants.WATERSPORT_IMAGE_HOST_URL + roWaterSportActivities.get(position).getActivity_image()
                    : roWaterSportActivities.get(position).getActivity_image();
            Glide.with(context)
                    .load(urlEndPoint)
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .into(imgActivity);
        }
        Log.d("devlog", "getActivity_name()::" + roWaterSportActivities.get(position).getActivity_name());
        Log.d("devlog", "getActivity_description()::" + roWaterSportActivities.get(position).getActivity_description());
        tvActivityName.setText(roWaterSportActivities.get(position).getActivity_name());
        tvActivityDescription.setText(roWaterSportActivities.get(position).getActivity_description());
        // The weekend or weekday price is chosen when the page is built, so a page kept alive
        // across midnight into or out of a weekend keeps its earlier price until it is recreated.
        if (checkIfWeekend()) {
            tvActivityPrice.setText(roWaterSportActivities.get(position).getWeekend_price());
        } else {
            tvActivityPrice.setText(roWaterSportActivities.get(position).getWeekday_price());
        }
        // The suffix appended after the price combines the bundled payment-sign resource with the
        // network strings str_slash and str_round.
        tvActivityPrice.append(context.getResources().getString(R.string.str_paymentsign) + LanguageFetcher.getStringFromNetwork(context, "str_slash") + LanguageFetcher.getStringFromNetwork(context, "str_round"));

        //Add the page view to the ViewPager
        ((ViewPager) container).addView(view);

        //return the current view
        return view;
    }

    /**
     * The page is cast to LinearLayout, so row_watersports_activity needs a LinearLayout root or
     * removal throws ClassCastException.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //Remove the page view from the ViewPager
        ((ViewPager) container).removeView((LinearLayout) object);
    }

    public PeldevanHostActivity getPeldevanHostActivity() {
        return (PeldevanHostActivity) context;
    }

    /*
     * checking if weekend
     */
    private Boolean checkIfWeekend() {
        // Uses the default Calendar, so the day is judged in the device's time zone; only Saturday
        // and Sunday count as weekend.
        Boolean isWeekend = true;
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (Calendar.SATURDAY == dayOfWeek) {
            return isWeekend;
        }

        if (Calendar.SUNDAY == dayOfWeek) {
            return isWeekend;
        }
        return false;
    }
}
