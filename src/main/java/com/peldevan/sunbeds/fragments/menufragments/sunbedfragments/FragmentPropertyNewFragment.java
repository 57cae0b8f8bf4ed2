/*
 * Shows a property's floor plan for the date in the bundle. A Retrofit call fetches a background
 * image and a list of items. Each item becomes a 100×100 ImageView placed at the item's x/y
 * position on constraintLayoutForBeds. Tapping an item whose status is free toggles it in
 * responseItemsArrayList, and the complete-order label is shown while anything is selected.
 * Pressing that label sends guests to login. Other users get the selection stored in the bundle
 * under "bookingList" and move on to the cancellation policy or the next booking screen, chosen by
 * the host activity's category.
 */
package com.peldevan.sunbeds.fragments.menufragments.sunbedfragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.peldevan.R;
import com.peldevan.sunbeds.activity.ActivityLoginSignUp;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.retrofit.ApiClient;
import com.peldevan.sunbeds.retrofit.ApiInterface;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.model.ProperyItemsModel;
import com.peldevan.sunbeds.webservice.model.ResponseItems;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

public class FragmentPropertyNewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult when a guest is sent to log in.
     */
    private static final short REQ_LOGIN = 3545;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public ROGetPropertyMessage propertyObj;
    private String mParam1;
    private String mParam2;
    private ConstraintLayout constraintLayoutForBeds;
    /**
     * Items currently chosen by the user. It is reset whenever the view is recreated and read on
     * checkout.
     */
    private ArrayList<ResponseItems> responseItemsArrayList;
    private View view;
    private TextView tvCompleteOrder;
    private ImageView imgBackgound;

    public FragmentPropertyNewFragment() {
        // Required empty public constructor
    }

    public static FragmentPropertyNewFragment newInstance() {
        return new FragmentPropertyNewFragment();
    }

    public static FragmentPropertyNewFragment newInstance(String param1, String param2) {
        FragmentPropertyNewFragment fragment = new FragmentPropertyNewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_property_new, container, false);

        // propertyObj must be set before initialization runs, because prepareview triggers
        // getPropertyItems, which reads its property id.
        propertyObj = getRealmHelper().realm.where(ROGetPropertyMessage.class).equalTo("property_id", getBundle().getString("beachId")).findFirst();

        // Views are bound before prepareview starts the request, since the response callback draws
        // into constraintLayoutForBeds and imgBackgound.
        initialization();
        prepareview();
        listener();
        return view;
    }

    private void initialization() {
        constraintLayoutForBeds = (ConstraintLayout) view.findViewById(R.id.constraintLayoutForBeds);
        tvCompleteOrder = view.findViewById(R.id.tvCompleteOrder);
        imgBackgound = view.findViewById(R.id.imgBackgound);
    }

    private void prepareview() {
        responseItemsArrayList = new ArrayList<>();
        getPropertyItems();
    }

    private void listener() {
        tvCompleteOrder.setOnClickListener(this);
    }

    private void getPropertyItems() {
        // The bundle date is converted from the display format to the API format before it is
        // sent.
        String strDate = Utility.convertOneDateFormatToAnother(getBundle().getString("date"), Utility.DATE_FORMAT_DISPLAY, Utility.DATE_FORMAT_API);
        Log.d("devlog","strDate::"+strDate);
        getPeldeVanHostActivity().showProgressDialog();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<ProperyItemsModel> call = api.getPropertyMap(propertyObj.getProperty_id(), strDate);
        call.enqueue(new Callback<ProperyItemsModel>() {
            @Override
            public void onResponse(Call<ProperyItemsModel> call, Response<ProperyItemsModel> response) {
                getPeldeVanHostActivity().dismissProgressDialog();

                String jsonInString = new Gson().toJson(response);

                // When the HTTP status is not successful or the body is empty, only the status
                // code is logged and no items are drawn.
                if (!response.isSuccessful() || response.body() == null) {
                    Log.d("TAG", "Response code = " + response.code());
                    return;
                }

                // The background image is loaded only when the response carries a non-null URL.
                if (response.body().getBackgrpound_img() != null)
                    loadImage(response.body().getBackgrpound_img());
                Log.e("jsonString", jsonInString);
                setFlowPlan(response.body().getResponse());

            }

            @Override
            public void onFailure(Call<ProperyItemsModel> call, Throwable t) {
                getPeldeVanHostActivity().dismissProgressDialog();
                Log.d("TAG", "Response = " + t.toString());
            }
        });
    }

    private void loadImage(String imgpath) {
        Glide.with(getActivity()).load(imgpath).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).centerCrop().into(imgBackgound);
    }

    private void setFlowPlan(ArrayList<ResponseItems> list) {
        // Every item adds a new view, and existing children are not removed. Sizes and margins are
        // in pixels. Positions are parsed from strings: x "120.5" and y "40" place the view's left
        // edge at 120.5 px and its top at 40 px. A non-numeric position throws
        // NumberFormatException.
        for (ResponseItems responseItems : list) {
            ImageView imageView = new ImageView(getActivity());
            int imgWidth = 100, imgHeight = 100;
            ViewGroup.MarginLayoutParams margin_params = new ViewGroup.MarginLayoutParams(imgWidth, imgHeight);
            margin_params.setMargins(8, 8, 8, 8);
            imageView.setLayoutParams(margin_params);
            // The click handler captures the item and its status string as they were when the plan
            // was drawn.
            imageView.setOnClickListener(v -> {
                floorViewClick(responseItems, responseItems.getNow(), imageView);
            });
            Log.d("devlog", "responseItems.getX_position()::" + responseItems.getX_position());
            Log.d("devlog", "responseItems.getY_position()::" + responseItems.getY_position());
            loadSvgImage(imageView, responseItems.getItem_img());
            imageView.setX(Float.parseFloat(responseItems.getX_position()));
            imageView.setY(Float.parseFloat(responseItems.getY_position()));
            constraintLayoutForBeds.addView(imageView);
        }
    }

    private void floorViewClick(ResponseItems responseItems, String data, ImageView view) {
        // Only items whose status equals the localized "free" string, ignoring case, can be
        // selected; any other status just shows a "not available" toast. Each tap toggles the
        // item. For example, tapping item A once adds it and tints it orange, so the size is 1 and
        // the button shows. Tapping A again removes it and clears the tint, so the size is 0 and
        // the button hides. contains and remove rely on ResponseItems equality.
        if (data.equalsIgnoreCase(getString(R.string.free))) {
            if (responseItemsArrayList.contains(responseItems)) {
                view.setBackgroundResource(android.R.color.transparent);
                responseItemsArrayList.remove(responseItems);
            } else {
                view.setBackgroundColor(getActivity().getColor(R.color.color_orange_trans1));
                responseItemsArrayList.add(responseItems);
            }
            if (responseItemsArrayList.size() > 0)
                tvCompleteOrder.setVisibility(View.VISIBLE);
            else
                tvCompleteOrder.setVisibility(View.GONE);
        } else
            Toast.makeText(getActivity(), getActivity().getString(R.string.notavailable), Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the same Glide chain as the background image: placeholder while loading and on error,
     * then center-cropped into the given view.
     */
    private void loadSvgImage(ImageView imageView, String URL) {
        Glide.with(getActivity()).load(URL).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).centerCrop().into(imageView);
    }

    /**
     * Only tvCompleteOrder is registered with this listener, so any click means checkout.
     */
    @Override
    public void onClick(View view) {
        nextScreenWhileBooking();
    }

    private void nextScreenWhileBooking() {

        // The stored token defaults to "" when unset. Only the value "guest", in any case, sends
        // the user to login, which is started for a result under REQ_LOGIN, and the current
        // selection is left as it is.
        if (PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity(), "").equalsIgnoreCase("guest")) {
            Intent i = new Intent(getActivity(), ActivityLoginSignUp.class);
            i.putExtra("result", true); // Need to return result then activity must start with start ForResult.
            startActivityForResult(i, REQ_LOGIN);
        } else {
            if (responseItemsArrayList.size() > 0) {
                // The selection is put into the bundle before either navigation branch, so it is
                // there for the cancellation policy screen as well as for the next screen.
                getBundle().putParcelableArrayList("bookingList", responseItemsArrayList);
                // Until the host activity records that the policy is accepted, the policy fragment
                // is loaded instead of loadNextFragment.
                if (!getPeldeVanHostActivity().isCancellationPolicyAccepted) {
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_CANCELPOLICY);
                } else {
                    loadNextFragment();
                }
            } else {
                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_item"));
            }
        }

    }

    private void loadNextFragment() {
        // Category 1 leads to the services fragment and category 2 to the water sports payment
        // fragment; any other value loads nothing.
        switch (getPeldeVanHostActivity().category) {
            case 1:
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_SERVICES);
                break;
            case 2:
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT);
                break;
        }
    }

}
