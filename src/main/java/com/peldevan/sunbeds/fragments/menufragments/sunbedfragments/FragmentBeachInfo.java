/*
 * Shows one beach property's details from a stored record picked by the "beachId" bundle value,
 * and lets the user favourite it, open its gallery or reviews, switch the sibling container's
 * tabs, and redeem a VIP code. onCreateView inflates the layout and initViews binds the widgets,
 * wires one shared click listener, then calls setUpData, which loads the record into the message
 * field that the favourite, gallery and VIP handlers read. The VIP flow runs showVipDialog, then
 * callVipVerifyApi, then onDelieverResponse, matched by request id 52, which on success marks the
 * record as VIP inside a Realm transaction and swaps the badge.
 */
package com.peldevan.sunbeds.fragments.menufragments.sunbedfragments;

import android.app.Dialog;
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
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.peldevan.R;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.fragments.menufragments.FragmentHome;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.AsyncWebServiceCall;
import com.peldevan.sunbeds.webservice.DelieverResponse;

import org.json.JSONException;
import org.json.JSONObject;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

public class FragmentBeachInfo extends BaseFragment implements DelieverResponse {
    public String TAG = FragmentBeachInfo.class.getSimpleName();
    private TextView tvBeachName, tvBeachAddress, tvNoofreviews, tvBeachDiscription, tvInfo, tvOffers, tvServices;
    private ImageView imgFavorite, imgBeachLogo;
    ImageView img_vip;
    private RatingBar rbPeldevan;
    /**
     * Stays null until setUpData finds a non-empty beachId; the favourite listener returns early
     * on null and the gallery case relies on its catch block.
     */
    ROGetPropertyMessage message;

    public static FragmentBeachInfo newInstance() {
        FragmentBeachInfo fragmentBeachInfo = new FragmentBeachInfo();
        return fragmentBeachInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beach_info_new, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews(View view) {
        tvBeachName = view.findViewById(R.id.tv_beach_name);
        tvBeachAddress = view.findViewById(R.id.tv_beach_address);
        tvNoofreviews = view.findViewById(R.id.tv_noofreviews);
        tvBeachDiscription = view.findViewById(R.id.tv_beach_discription);
        rbPeldevan = view.findViewById(R.id.rb_peldevan);
        imgBeachLogo = view.findViewById(R.id.img_beach_logo);
        img_vip = view.findViewById(R.id.img_vip);
        tvInfo = view.findViewById(R.id.tvInfo);
        tvOffers = view.findViewById(R.id.tvOffers);
        tvServices = view.findViewById(R.id.tvServices);

        // tvInfo gets no listener, only the selected state, so it acts as the marker for the tab
        // already shown while the other two tabs navigate.
        tvServices.setOnClickListener(onClickListener);
        tvOffers.setOnClickListener(onClickListener);
        tvInfo.setSelected(true);
        imgFavorite = view.findViewById(R.id.img_favorite);
        imgBeachLogo.setOnClickListener(onClickListener);
        rbPeldevan.setOnClickListener(onClickListener);
        tvNoofreviews.setOnClickListener(onClickListener);
        img_vip.setOnClickListener(onClickListener);
        // Writes the favourite change for the current user, property and category, then reads the
        // status back from the store to set the heart, so the icon shows what was saved rather
        // than a local flip; the home fragment tagged "fragmentBeachHome" is then told to refresh
        // that property's entry.
        imgFavorite.setOnClickListener(v -> {
            if (message == null) {
                return;
            }
            getPeldeVanHostActivity().getRealmObject().addUpdateFaouritesData(PreferenceData.getStringPrefs("prefUserId", getPeldeVanHostActivity()), message.getProperty_id(), getPeldeVanHostActivity().category);
            imgFavorite.setActivated(getPeldeVanHostActivity().getRealmObject().getFavouriteStatus(message.getProperty_id(), getPeldeVanHostActivity().category, PreferenceData.getStringPrefs("prefUserId", getPeldeVanHostActivity())));
            ((FragmentHome) getFragmentManager().findFragmentByTag("fragmentBeachHome")).updatePeldeVanList(message);
        });
        applyFonts();
        setUpData();
    }

    /**
     * One listener serves several views and dispatches on the view id, so a new clickable view
     * needs both a setOnClickListener call and a case here.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.img_vip:
                    showVipDialog();
                    break;
                case R.id.img_beach_logo:
                    // The catch covers a null message or image list as well as navigation errors;
                    // the gallery opens only when at least one image exists.
                    try {
                        if (message.getProperties_images().size() > 0) {
                            getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_DISPLAY_GALLERY);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Both the rating bar and the review count open the same reviews screen.
                case R.id.rb_peldevan:
                case R.id.tv_noofreviews:
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_SUNBEDPROPERTYREVIEW);
                    break;

                case R.id.tvServices:
                    // Each tab asks the container tagged "fragmentBeachInfoContainer" to switch
                    // content with a fixed id (36 here, 2 for offers); nothing happens if that
                    // container is not found.
                    FragmentBeachInfoContainer fragmentBeachInfoContainer = (FragmentBeachInfoContainer) getFragmentManager().findFragmentByTag("fragmentBeachInfoContainer");
                    if (fragmentBeachInfoContainer != null) {
                        fragmentBeachInfoContainer.setFragment(36);
                    }
                    break;

                case R.id.tvOffers:
                    FragmentBeachInfoContainer fragmentBeachInfo = (FragmentBeachInfoContainer) getFragmentManager().findFragmentByTag("fragmentBeachInfoContainer");
                    if (fragmentBeachInfo != null) {
                        fragmentBeachInfo.setFragment(2);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only the name, address and review count get custom typefaces; other views keep their layout
     * fonts.
     */
    private void applyFonts() {
        tvBeachName.setTypeface(getTypeface().getSFUIText_Bold());
        tvBeachAddress.setTypeface(getTypeface().getSFUIDisplay_Thin());
        tvNoofreviews.setTypeface(getTypeface().getSFUIText_Regular());
    }

    public void setUpData() {
        try {
            // An empty beachId leaves message null and the screen unfilled; a missing key makes
            // getString return null, so equals throws and the catch below logs it with the same
            // result.
            if (!getBundle().getString("beachId").equals("")) {
                message = getRealmHelper().getPropertyDetails(getBundle().getString("beachId"));
                // The logo looked up by property id is fetched every time but loaded only as the
                // fallback below.
                String imageurl = getPeldeVanHostActivity().getRealmObject().getPeldeVanLogoImage(message.getProperty_id());
                Log.d("devlog", "imageurl::" + imageurl);
                if (!message.getProperties_images().isEmpty()) {
                    Log.d("devlog", "imageurl::" + getPeldeVanHostActivity().getRealmObject().getPeldeVanLogoImage(message.getProperties_images().get(0).getImage()));
                    Log.d("devlog", "message url::" + message.getProperties_images().get(0).getImage());
                }
                // If there is no image or the first image has a null path, the logo looked up by
                // property id is shown instead.
                if (message.getProperties_images().isEmpty() || message.getProperties_images().get(0).getImage() == null) {
                    Log.d("devlog", "url::" + imageurl);
                    Glide.with(getPeldeVanHostActivity()).load(imageurl).override(imgBeachLogo.getMeasuredWidth(), imgBeachLogo.getMeasuredHeight()).into(imgBeachLogo);
                } else {
                    Glide.with(getPeldeVanHostActivity()).load(message.getProperties_images().get(0).getImage()).override(imgBeachLogo.getMeasuredWidth(), imgBeachLogo.getMeasuredHeight()).into(imgBeachLogo);
                }
                // For example, 12 reviews gives "(12 " + the localized reviews label + ")".
                tvNoofreviews.setText("(" + message.getTotal_reviews() + " " + LanguageFetcher.getStringFromNetwork(getActivity(), "str_reviews") + ")");
                // Float.parseFloat throws on a null or non-numeric rating, which jumps to the
                // catch and skips the name, address, description, favourite and VIP lines after
                // it.
                rbPeldevan.setRating(Float.parseFloat(message.getAverage_rating()));
                tvBeachName.setText(message.getName());
                tvBeachAddress.setText(message.getAddress());
                tvBeachDiscription.setText(message.getProperty_description());
                imgFavorite.setActivated(getRealmHelper().getFavouriteStatus(message.getProperty_id(), getPeldeVanHostActivity().category, PreferenceData.getStringPrefs("prefUserId", getPeldeVanHostActivity())));
                // No VIP code hides the badge; a code with is_vip "1" shows the gold badge and
                // disables clicks; a code without VIP status leaves the badge clickable so it
                // opens the code dialog.
                if (message.getVip_code() != null && !message.getVip_code().trim().equalsIgnoreCase("")) {
                    if (message.getIs_vip() != null && message.getIs_vip().equalsIgnoreCase("1")) {
                        img_vip.setImageResource(R.drawable.vip_gold);
                        img_vip.setClickable(false);
                    }
                } else img_vip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure stops setup midway, so views set before the failing line keep their
            // values and later ones stay at their layout defaults.
            Debug.e(TAG, "SetUpDataException:::" + e.toString());
        }
    }

    void showVipDialog() {
        // Builds a fresh dialog on each tap; nothing is kept between calls.
        final Dialog dialog = new Dialog(getActivity());
        // Android requires window features to be requested before setContentView, so this must
        // stay ahead of the content call.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.layout_dialog_vip_code);
        TextView tv_title1 = dialog.findViewById(R.id.tv_title1);
        final EditText edit_vip_code = dialog.findViewById(R.id.edit_vip_code);
        Button btn_verify = dialog.findViewById(R.id.btn_verify);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        // The width is 90 percent of the device width, so a 1080-pixel-wide device gives 972
        // pixels; the height wraps the content.
        dialog.getWindow().setLayout(getPeldeVanHostActivity().device_width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_title1.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_enter_vip_code"));
        edit_vip_code.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_vip_code"));
        btn_verify.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_submit"));
        btn_cancel.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel"));
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a code that is non-blank after trimming is accepted, but the untrimmed text
                // is what gets sent.
                if (edit_vip_code.getText().toString().trim().length() > 0) {
                    Utility.hideKeyboardFrom(getActivity(), edit_vip_code);
                    dialog.dismiss();
                    callVipVerifyApi(edit_vip_code.getText().toString());
                } else
                    edit_vip_code.setError(LanguageFetcher.getStringFromNetwork(getActivity(), "error_code_required"));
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
     * Sends the property id, entered code, stored auth token and a fixed industry type; request id
     * 52 is how onDelieverResponse recognises the reply.
     */
    void callVipVerifyApi(String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("property_id", message.getProperty_id());
            jsonObject.put("vip_code", code);
            jsonObject.put("auth_token", PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
            jsonObject.put("industry_type", "SUNBEDS");
            // The localized "verifying" text is passed along with the request.
            new AsyncWebServiceCall(this, WebConstants.URL_VIP_VERIFY, 52, jsonObject, true, LanguageFetcher.getStringFromNetwork(getActivity(), "msg_verifying")).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The message parameter shadows the field, which is why the property record is reached through
     * this.message below.
     */
    @Override
    public void onDelieverResponse(int requestID, int statusCode, Object data, String message, Bundle bunle) {
        if (requestID == 52 && data != null) {
            Debug.e("vip verify", data.toString());
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                // optString returns an empty string for a missing key, so a reply with neither
                // error key counts as success.
                if (jsonObject.optString("usr_error").equals("") && jsonObject.optString("dev_error").equals("")) {
                    if (jsonObject.optString("usr_msg") != null) {
                        Toast.makeText(getActivity(), jsonObject.optString("usr_msg"), Toast.LENGTH_SHORT).show();
                        // Realm permits changes to a managed object only inside a write
                        // transaction, so the is_vip update is wrapped in begin and commit.
                        getRealmHelper().realm.beginTransaction();
                        this.message.setIs_vip("1");
                        getRealmHelper().realm.commitTransaction();
                        // Matches the state setUpData shows for an existing VIP, so the badge
                        // cannot reopen the dialog.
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
