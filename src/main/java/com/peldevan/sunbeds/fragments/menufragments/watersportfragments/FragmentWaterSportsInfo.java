/*
 * Shows the detail page for one water-sports venue and lets the user submit a VIP code for it.
 * Android calls onCreateView first, which inflates the layout, wires the views and sets the
 * localized static labels. onActivityCreated then calls setUpData, which reads the venue id from
 * the fragment bundle and fills the image gallery, timings, address, distance, rating and open or
 * closed status from Realm. Tapping the VIP icon opens a dialog whose code goes to
 * callVipVerifyApi, and the web reply comes back through onDelieverResponse. On success that reply
 * marks the stored venue as VIP.
 */
package com.peldevan.sunbeds.fragments.menufragments.watersportfragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.adapter.WaterSportsInfoAdapter;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROWaterSportsImages;
import com.peldevan.sunbeds.realm.model.ROWaterSportsPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.HorizontalSpaceItemDecoration;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.AsyncWebServiceCall;
import com.peldevan.sunbeds.webservice.DelieverResponse;

import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

public class FragmentWaterSportsInfo extends BaseFragment implements DelieverResponse {
    /**
     * These two spacings are passed to HorizontalSpaceItemDecoration to separate the gallery
     * thumbnails.
     */
    private static final int HORIZONTAL_ITEM_SPACE_LEFT = 10;
    private static final int HORIZONTAL_ITEM_SPACE_RIGHT = 20;

    private TextView tvDistance, tvAddress, tvDiscription, tvCurrentStatus, tvTimings, tvServices, tvNoofreviews;
    private WaterSportsInfoAdapter waterSportsInfoAdapter;
    private RecyclerView rvWatersportsGallery;
    private RealmResults<ROWaterSportsImages> realmResultsPropertyImages;
    private RatingBar rbPeldevan;
    private LinearLayout llRatings;
    public String TAG = FragmentWaterSportsInfo.class.getSimpleName();
    private ImageView img_vip;
    /**
     * This holds the venue loaded in setUpData. It stays null when the bundle has no id or Realm
     * has no match, and callVipVerifyApi and the VIP icon logic both check it for that case.
     */
    private ROWaterSportsPropertyMessage roWaterSportsPropertyMessage = null;
    private ImageView iv_no_images;

    public static FragmentWaterSportsInfo newInstance() {
        return new FragmentWaterSportsInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watersports_info, container, false);
        Log.d("dev_trace", "FragmentWaterSportsInfo");
        // Views must be bound here before setUpData runs in onActivityCreated, because setUpData
        // writes straight into these fields.
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpData();
    }

    private void initViews(View view) {
        rvWatersportsGallery = (RecyclerView) view.findViewById(R.id.recycler_view_watersports_gallery);
        rvWatersportsGallery.addItemDecoration(new HorizontalSpaceItemDecoration(HORIZONTAL_ITEM_SPACE_LEFT, HORIZONTAL_ITEM_SPACE_RIGHT));
        rvWatersportsGallery.setHasFixedSize(true);
        // The gallery scrolls sideways, and setHasFixedSize tells RecyclerView that adapter
        // changes will not resize the list itself.
        rvWatersportsGallery.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        TextView tvCurrentStatusTitle = (TextView) view.findViewById(R.id.tv_current_status_title);
        tvCurrentStatus = (TextView) view.findViewById(R.id.tv_current_status);
        tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        tvTimings = (TextView) view.findViewById(R.id.tv_timings);
        tvServices = (TextView) view.findViewById(R.id.tv_services);
        iv_no_images = (ImageView) view.findViewById(R.id.iv_no_images);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvDiscription = (TextView) view.findViewById(R.id.tv_discription);
        tvNoofreviews = (TextView) view.findViewById(R.id.tv_noofreviews);
        rbPeldevan = (RatingBar) view.findViewById(R.id.rb_peldevan);
        img_vip = (ImageView) view.findViewById(R.id.img_vip);
        llRatings = (LinearLayout) view.findViewById(R.id.ll_ratings);

        tvCurrentStatusTitle.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_now"));
        tvCurrentStatus.setText(LanguageFetcher.getStringFromNetwork(getActivity(),""));
        tvDistance.setText(LanguageFetcher.getStringFromNetwork(getActivity(),""));
        // This label text is kept, and setUpData later appends the opening hours to it, so this
        // line must run before setUpData.
        tvTimings.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_time_static_one"));
        tvServices.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_services"));
        tvAddress.setText(LanguageFetcher.getStringFromNetwork(getActivity(),""));
        tvDiscription.setText(LanguageFetcher.getStringFromNetwork(getActivity(),""));
        tvNoofreviews.setText(LanguageFetcher.getStringFromNetwork(getActivity(),""));
        ViewGroup.LayoutParams layoutParams = iv_no_images.getLayoutParams();
        // The placeholder's width is fixed from the d180dp dimension resource, converted to
        // pixels.
        layoutParams.width = (int) getResources().getDimension(R.dimen.d180dp);
        iv_no_images.setLayoutParams(layoutParams);

        // All three views share one listener, which tells them apart by view id.
        llRatings.setOnClickListener(onClickListener);
        tvServices.setOnClickListener(onClickListener);
        img_vip.setOnClickListener(onClickListener);
        applyFonts();
    }

    private void applyFonts() {
        tvCurrentStatus.setTypeface(getTypeface().getSFUIText_Regular());
        tvDistance.setTypeface(getTypeface().getSFUIText_Regular());
        tvTimings.setTypeface(getTypeface().getSFUIText_Regular());
        tvServices.setTypeface(getTypeface().getSFUIText_Regular());
        tvAddress.setTypeface(getTypeface().getSFUIText_Regular());
        tvDiscription.setTypeface(getTypeface().getSFUIText_Regular());
        tvNoofreviews.setTypeface(getTypeface().getSFUIText_Regular());

    }

    /**
     * The ratings row opens the reviews screen and the services label opens the services screen.
     * The services case also shows the host's right-hand action with the localized reset text. The
     * VIP icon opens the code dialog.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_ratings:
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_SUNBEDPROPERTYREVIEW);
                    break;
                case R.id.tv_services:
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_SERVICES);
                    getPeldeVanHostActivity().setRightVisible(View.VISIBLE, LanguageFetcher.getStringFromNetwork(getActivity(),"str_reset"));
                    break;
                case R.id.img_vip:
                    showVipDialog();
                    break;
            }
        }
    };


    /**
     * If the bundle has no "watersportsId" key, nothing is loaded, and only the VIP block below
     * runs, which hides the icon. Any exception, for example from parsing a non-numeric distance
     * or rating, is caught at the end and logged. Fields after the failing step are then left as
     * initViews set them.
     */
    public void setUpData() {
        Log.d("dev_trace", "setUpData::");

        try {
            if (getBundle().containsKey("watersportsId")) {
                String watersports_id = getBundle().getString("watersportsId");
                Log.d("dev_trace", "watersports_id::" + watersports_id);
                realmResultsPropertyImages = getPeldeVanHostActivity().getRealmObject().getWaterSportsImagesOnId(watersports_id);

                // With no images, the gallery is hidden and the placeholder image is shown
                // instead.
                if (realmResultsPropertyImages.size() > 0) {
                    waterSportsInfoAdapter = new WaterSportsInfoAdapter(getActivity(), realmResultsPropertyImages);
                    rvWatersportsGallery.setAdapter(waterSportsInfoAdapter);
                    iv_no_images.setVisibility(View.GONE);
                    rvWatersportsGallery.setVisibility(View.VISIBLE);
                } else {
                    iv_no_images.setVisibility(View.VISIBLE);
                    rvWatersportsGallery.setVisibility(View.GONE);
                }

                roWaterSportsPropertyMessage = getRealmHelper().getWaterSport(watersports_id);
                if (roWaterSportsPropertyMessage != null) {
                    // Only the first five characters of each time are kept. For example, opens
                    // "09:30:00" and closes "18:00:00" turn the label into "<label> 09:30 -
                    // 18:00".
                    tvTimings.setText(tvTimings.getText() + " " + roWaterSportsPropertyMessage.getOpens_at().substring(0, 5) + " - " + roWaterSportsPropertyMessage.getCloses_at().substring(0, 5));
                    tvAddress.setText(roWaterSportsPropertyMessage.getAddress());
                    tvDiscription.setText(roWaterSportsPropertyMessage.getProperty_description());

                    // An empty distance string hides the view. Otherwise the value is rounded to
                    // two decimals, so "1.23456" shows as "1.23" followed by the localized km
                    // unit.
                    if (!roWaterSportsPropertyMessage.getUser_distance().equals("")) {
                        tvDistance.setVisibility(View.VISIBLE);
                        tvDistance.setText(String.format("%.2f", Double.parseDouble(roWaterSportsPropertyMessage.getUser_distance())) + " " + LanguageFetcher.getStringFromNetwork(getActivity(),"str_km"));
                    } else {
                        tvDistance.setVisibility(View.GONE);
                    }

                    tvNoofreviews.setText(roWaterSportsPropertyMessage.getTotal_reviews() + " " + LanguageFetcher.getStringFromNetwork(getActivity(),"str_reviews"));
                    // The average rating arrives as a string and must parse as a float.
                    rbPeldevan.setRating(Float.parseFloat(roWaterSportsPropertyMessage.getAverage_rating()));
                    Debug.e(TAG, "The open time is::" + roWaterSportsPropertyMessage.getOpens_at());
                    Debug.e(TAG, "The close time is::" + roWaterSportsPropertyMessage.getCloses_at());
                    // The "HH:mm" pattern parses only the hour and minute at the start of each
                    // string. All three dates therefore fall on the same base day, and only the
                    // time of day is compared.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

                    // Only the time of day is compared; the current time is reduced to HH:mm as well
                    Date open = null, close = null, current = null;
                    try {
                        open = sdf.parse(roWaterSportsPropertyMessage.getOpens_at());

                        close = sdf.parse(roWaterSportsPropertyMessage.getCloses_at());

                        // The current time is formatted and then parsed back, which drops the date
                        // and seconds so it matches the parsed opening and closing times.
                        current = sdf.parse(sdf.format(new Date()));
                        Debug.e(TAG, "The Open time is::" + open);
                        Debug.e(TAG, "The Current time is::" + current);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Both comparisons are strict. With hours 09:00 to 18:00, a current time of
                    // 12:30 shows open, while exactly 09:00 or 18:00 shows closed.
                    if (current.after(open) && current.before(close)) {
                        Debug.e(TAG, "Activity is Open");
                        tvCurrentStatus.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_open"));
                        tvCurrentStatus.setBackgroundResource(R.drawable.bg_button_green_open);
                    } else {
                        Debug.e(TAG, "Activity is close ");
                        tvCurrentStatus.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_close"));
                        tvCurrentStatus.setBackgroundResource(R.drawable.bg_button_close);
                    }

                }
            }

            // The icon is hidden when no venue is loaded or the venue has no VIP code. A venue
            // already flagged "1" gets the gold icon and is made non-clickable. Any other venue
            // keeps the default icon and its click listener, so the code dialog can be opened.
            if (roWaterSportsPropertyMessage == null || roWaterSportsPropertyMessage.getVip_code() == null) {
                img_vip.setVisibility(View.GONE);
            } else if (roWaterSportsPropertyMessage.getIs_vip() != null && roWaterSportsPropertyMessage.getIs_vip().equalsIgnoreCase("1")) {
                img_vip.setImageResource(R.drawable.vip_gold);
                img_vip.setClickable(false);
            }


        } catch (Exception e) {
            Debug.e(TAG, "SetUpDataException:::" + e.toString());
        }
    }


    /**
     * The dialog asks for a VIP code, and the verify button only accepts non-blank input.
     */
    void showVipDialog() {
        final Dialog dialog = new Dialog(getActivity());
        // The window feature is requested before setContentView, as Android requires features to
        // be set before content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_dialog_vip_code);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title1);
        final EditText edit_vip_code = (EditText) dialog.findViewById(R.id.edit_vip_code);
        Button btn_verify = (Button) dialog.findViewById(R.id.btn_verify);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        // The dialog takes 90 percent of the host's device width, e.g. 972 px on a 1080 px screen,
        // with its height wrapping its content.
        dialog.getWindow().setLayout(getPeldeVanHostActivity().device_width * 90 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);

        tv_title.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_enter_vip_code"));
        edit_vip_code.setHint(LanguageFetcher.getStringFromNetwork(getActivity(),"str_vip_code"));
        btn_verify.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_submit"));
        btn_cancel.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_cancel"));

        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check trims the text, but the code passed on is the text as typed.
                // The dialog is dismissed before the request starts.
                if (edit_vip_code.getText().toString().trim().length() > 0) {
                    Utility.hideKeyboardFrom(getActivity(), edit_vip_code);
                    dialog.dismiss();
                    callVipVerifyApi(edit_vip_code.getText().toString());

                } else {
                    edit_vip_code.setError(LanguageFetcher.getStringFromNetwork(getActivity(),"error_code_required"));
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboardFrom(getActivity(), v);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The call returns silently when no venue is loaded. Otherwise it builds a JSON body with the
     * property id, the entered code, the auth token saved in preferences and the industry type.
     */
    void callVipVerifyApi(String vip_code) {
        if (roWaterSportsPropertyMessage == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("property_id", roWaterSportsPropertyMessage.getProperty_id());
            jsonObject.put("vip_code", vip_code);
            jsonObject.put("auth_token", PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
            jsonObject.put("industry_type", "WATERSPORTS");

            // Request code 52 is the value that onDelieverResponse matches to recognize this
            // reply. The localized "verifying" message is passed along with the request.
            new AsyncWebServiceCall(FragmentWaterSportsInfo.this, WebConstants.URL_VIP_VERIFY, 52, jsonObject, true,LanguageFetcher.getStringFromNetwork(getActivity(),"msg_verifying")).execute();


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDelieverResponse(int req_code, int status, Object response, String err, Bundle headers) {
        // Replies with any other request code, or with a null response, are ignored.
        if (req_code == 52) {
            if (response != null) {
                Debug.e("TAG", response.toString());
                try {
                    final JSONObject jsonObject = new JSONObject(response.toString());
                    // optString returns an empty string for a missing key. The reply therefore
                    // counts as a success only when both error fields are absent or empty, and
                    // since usr_msg is never null from optString, the success branch then always
                    // runs.
                    if (jsonObject.optString("usr_error").equals("") && jsonObject.optString("dev_error").equals("")) {

                        if (jsonObject.optString("usr_msg") != null) {
                            Toast.makeText(getActivity(), jsonObject.optString("usr_msg"), Toast.LENGTH_SHORT).show();
                            // The is_vip change is written inside a Realm transaction so it
                            // persists. A later setUpData then shows the gold, non-clickable icon
                            // straight away.
                            getRealmHelper().realm.beginTransaction();
                            roWaterSportsPropertyMessage.setIs_vip("1");
                            getRealmHelper().realm.commitTransaction();
                            img_vip.setImageResource(R.drawable.vip_gold);
                            img_vip.setClickable(false);

                        }
                    } else if (!jsonObject.optString("usr_error").equals("")) {
                        Toast.makeText(getActivity(), jsonObject.optString("usr_error"), Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


    }


}
