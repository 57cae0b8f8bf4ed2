/*
 * Runs phone verification by one-time code: the user enters a phone number, asks the server to
 * send a code, then submits that code to confirm the number. onViewCreated binds the views, loads
 * a country list from a bundled asset and starts with a default dialing code, and tapping that
 * field opens a searchable country dialog whose pick updates both the shown code and country_name.
 * The two request methods send country_name, the phone text and the stored auth token through
 * WebserviceWrapper, and onResponse gets each reply. A successful send swaps the send panel for
 * the verify panel, and a successful verify stores the user's profile in preferences and goes
 * back.
 */
package com.peldevan.sunbeds.fragments.menufragments.commonfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.CountryModel;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.peldevan.sunbeds.constants.WebConstants;

public class FragmentOtp extends BaseFragment implements WebserviceWrapper.WebserviceResponse, View.OnClickListener {

    /**
     * l_send_otp and l_verify are the two panels of the flow; only a successful send reply hides
     * the first and shows the second, and a tap on ll_main resets the button backgrounds.
     */
    LinearLayout ll_main,l_send_otp, l_verify;
    TextView txt_description;
    EditText edit_country_code;
    EditText edit_phone_number;
    EditText edit_code;
    Button btn_otp_next;
    Button btn_resend;
    Button btn_next;

    /**
     * Built once in onViewCreated and shared: the dialog adapter starts from this list, and every
     * filter pass searches all of it rather than the rows being shown.
     */
    List<CountryModel> country_list;
    CustomAdapter adapter;

    /**
     * Paired with the "+30" text set in onViewCreated; only a pick in the country dialog changes
     * them, and it changes both together. The requests send this name, not the code shown in the
     * field.
     */
    String country_name="Greece";

    public static FragmentOtp newInstance() {
        return new FragmentOtp();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_otp, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run first, because the typeface calls below use the fields it assigns.
        initview(view);
        getPeldeVanHostActivity().setScreenTitle(LanguageFetcher.getStringFromNetwork(getActivity(), "str_plz_enter_phone_number"));


        txt_description.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_SemiboldItalic());

        edit_country_code.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Regular());
        edit_phone_number.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Regular());
        edit_code.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Regular());
        btn_otp_next.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Regular());
        btn_resend.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Regular());
        btn_next.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Regular());

        // Each entry of the "countries" array becomes a CountryModel with its code and name;
        // optString gives an empty string for a missing key, so a bad entry still adds a row
        // instead of throwing.
        try {
            JSONObject obj = new JSONObject(readJSONFromAsset());
            country_list=new ArrayList<>();
            JSONArray c_array = obj.getJSONArray("countries");
            for(int i=0;i<c_array.length();i++){
                JSONObject jobject = c_array.getJSONObject(i);

                CountryModel countryModel = new CountryModel();
                countryModel.setCode(jobject.optString("code"));
                countryModel.setName(jobject.optString("name"));

                country_list.add(countryModel);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The default shown code; the user replaces it by picking a country in the dialog.
        edit_country_code.setText("+30");


    }

    /**
     * Looks up every view, sets the localized texts from LanguageFetcher and registers this
     * fragment as click handler for the country field, the three buttons and the background
     * layout, so all taps go through onClick.
     */
    public void initview(View view) {
        txt_description = view.findViewById(R.id.txt_description);

        l_send_otp = view.findViewById(R.id.l_send_otp);
        l_verify = view.findViewById(R.id.l_verify);

        ll_main = view.findViewById(R.id.ll_main);

        edit_country_code = view.findViewById(R.id.edit_country_code);
        edit_phone_number = view.findViewById(R.id.edit_phone_number);
        edit_code = view.findViewById(R.id.edit_code);

        btn_otp_next = view.findViewById(R.id.btn_otp_next);
        btn_resend = view.findViewById(R.id.btn_resend);
        btn_next = view.findViewById(R.id.btn_next);

        txt_description.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "will_receive_sms"));
        edit_phone_number.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_hint_phone_number"));
        edit_code.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_hint_verification_code"));

        btn_otp_next.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_next"));
        btn_resend.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_resend"));
        btn_next.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_next"));


        edit_country_code.setOnClickListener(this);
        btn_otp_next.setOnClickListener(this);
        btn_resend.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        ll_main.setOnClickListener(this);


    }

    /**
     * Reads the whole "country" asset in one pass into a buffer sized by available() and decodes
     * it as UTF-8; an IOException is logged and gives null.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("country");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }



    /**
     * The resend button passes true, which adds the is_resend flag "1"; the first send leaves the
     * flag unset.
     */
    void callSendOTPApi(boolean is_resend){
        Attribute attribute = new Attribute();

        attribute.setCountry(country_name);
        attribute.setPhone(edit_phone_number.getText().toString());
        attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken",getPeldeVanHostActivity()));

        if(is_resend) {
            attribute.setIs_resend("1");
        }

        // 46: send OTP
        new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_SEND_CONFIRM_CODE);
    }

    /**
     * The reply comes back to onResponse, where success stores the profile and leaves the screen.
     */
    void callVerifyOTpApi(){
        Attribute attribute = new Attribute();

        attribute.setCountry(country_name);
        attribute.setPhone(edit_phone_number.getText().toString());
        attribute.setVerification_code(edit_code.getText().toString());
        attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken",getPeldeVanHostActivity()));

        // 47: validate verification code
        new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_VERIFY_CODE);

    }



    /**
     * Opens a full-screen list of country_list with a search box; each change to the search text
     * runs the adapter's filter, and a row tap sets the country and closes the dialog.
     */
    public void showCountryDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.full_screen_dialog);
        dialog.setContentView(R.layout.layout_dialog_country);
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        }

        TextView tv_back;
        TextView txt_title;
        RecyclerView recycleview;
        EditText edit_search;


        tv_back=dialog.findViewById(R.id.tv_back);
        txt_title=dialog.findViewById(R.id.txt_title);
        recycleview=dialog.findViewById(R.id.recycleview);
        edit_search=dialog.findViewById(R.id.edit_search);

        tv_back.setHint(LanguageFetcher.getStringFromNetwork(getActivity(),"str_cancel"));
        txt_title.setHint(LanguageFetcher.getStringFromNetwork(getActivity(),"select_props_country"));
        edit_search.setHint(LanguageFetcher.getStringFromNetwork(getActivity(),"str_search_country"));



        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));

        tv_back.setOnClickListener(v -> dialog.dismiss());

        // The adapter is kept in a field so the TextWatcher below can reach its filter.
        adapter = new CustomAdapter(country_list,dialog);

        recycleview.setAdapter(adapter);

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();
    }

    /**
     * Dispatches on the action numbers noted at the two request calls: 46 is the send reply, 47
     * the verify reply. A null reply to 46 does nothing, while a null reply to 47 shows the
     * exception's message.
     */
    @Override
    public void onResponse(int webAction, Object data, Exception ex) {
        switch (webAction) {
            case 46:
                if(data!= null) {

                    MessageObjectResponseHandler response = (MessageObjectResponseHandler) data;
                    // Success means both the user and the developer error strings are empty.
                    if (response.getUsr_error().equalsIgnoreCase("") && response.getDev_error().equalsIgnoreCase("")) {

                        l_send_otp.setVisibility(View.GONE);
                        l_verify.setVisibility(View.VISIBLE);

                        txt_description.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_enter_verification_code"));
                        getPeldeVanHostActivity().setScreenTitle(LanguageFetcher.getStringFromNetwork(getActivity(), "str_mobile_verification"));

                    }else{
                        if(response.getUsr_error()!=null) {
                            Toast.makeText(getActivity(), response.getUsr_error(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                break;
            case 47:
                if(data!= null) {

                    MessageArrayResponseHandler response = (MessageArrayResponseHandler) data;
                    if (response.getUsrError().equalsIgnoreCase("") && response.getDev_error().equalsIgnoreCase("")) {
                        // Stores the profile first, then marks cash_payment as 1 in the shared
                        // bundle before going back, so the previous screen can read it.
                        setUserPrefData(response);

                        getBundle().putInt("cash_payment",1);
                        getPeldeVanHostActivity().handleBackClick();




                    }else{
                        if(response.getUsrError()!=null && !response.getUsrError().equalsIgnoreCase("")) {
                            Toast.makeText(getActivity(), response.getUsrError(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }else {
                    // If building the message throws, the toast falls back to the string form of
                    // ex.
                    try {
                        Toast.makeText(getActivity(), ex.getMessage() + "", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), ex + "", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
        }
    }

    /**
     * Copies ten profile fields into preferences and sets the logged-in flag; every field comes
     * from the first entry of the message list, so the reply must hold at least one entry.
     */
    private void setUserPrefData(MessageArrayResponseHandler response) {
        PreferenceData.setBooleanPrefs("prefIsLoggedIn", getActivity(), true);
        PreferenceData.setStringPrefs("prefUserName", getActivity(), response.getMessage().get(0).getFullName());
        PreferenceData.setStringPrefs("country_code", getActivity(), response.getMessage().get(0).getCountry_code());
        PreferenceData.setStringPrefs("prefPhone", getActivity(), response.getMessage().get(0).getMobile());
        PreferenceData.setStringPrefs("prefProfilePic", getActivity(), response.getMessage().get(0).getRemoteImage());
        PreferenceData.setStringPrefs("prefLanguague", getActivity(), response.getMessage().get(0).getLanguage());
        PreferenceData.setStringPrefs("prefUserId", getActivity(), response.getMessage().get(0).getUserId());
        PreferenceData.setStringPrefs("isFromFb", getActivity(), response.getMessage().get(0).getIsFromFb());
        PreferenceData.setStringPrefs("is_verified", getActivity(), response.getMessage().get(0).getPhone_verified());
        PreferenceData.setStringPrefs("user_email", getActivity(), response.getMessage().get(0).getEmail());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_country_code:
                  showCountryDialog();
                    break;
            case R.id.btn_otp_next:
                // The number must not be blank after trimming; otherwise the field shows an error
                // and a toast and no request is sent.
                if (edit_phone_number.getText().toString().trim().length() > 0) {
                    callSendOTPApi(false);
                } else {
                    edit_phone_number.setError(LanguageFetcher.getStringFromNetwork(getActivity(), "error_mobile_empty"));
                    Toast.makeText(getActivity(),LanguageFetcher.getStringFromNetwork(getActivity(), "error_invalid_phone_number"),Toast.LENGTH_SHORT).show();
                }

                    break;
            // Highlights the resend button and asks for a new code with the resend flag set.
            case R.id.btn_resend:
                btn_resend.setBackgroundResource(R.drawable.btn_orange_prev);
                callSendOTPApi(true);
                break;
            case R.id.btn_next:
                // Clears the resend highlight, then sends the code only if it is not blank after
                // trimming.
                btn_resend.setBackgroundResource(R.drawable.btn_black_prev);
                if(edit_code.getText().toString().trim().length()>0) {
                    callVerifyOTpApi();
                    btn_next.setBackgroundResource(R.drawable.btn_orange_next);
                }else {
                    edit_code.setError(LanguageFetcher.getStringFromNetwork(getActivity(),"msg_required"));
                }
                break;
            // A tap on the background clears the highlight from both buttons.
            case R.id.ll_main:
                btn_next.setBackgroundResource(R.drawable.btn_black_next);
                btn_resend.setBackgroundResource(R.drawable.btn_black_prev);
                break;
        }
    }





    /**
     * Shows country names and filters them by name. It starts from the fragment's list, and a
     * filter result replaces its own list with a new one, so country_list is never changed.
     */
    private class CustomAdapter extends RecyclerView.Adapter implements Filterable {

        Dialog dialog;
        List<CountryModel> _country_list;

        public CustomAdapter(List<CountryModel> country_list, Dialog dialog) {
            _country_list=country_list;
            this.dialog=dialog;
        }

        public void set_country_list(List<CountryModel> _country_list) {
            this._country_list = _country_list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_country,parent,false);
            return new Viewholder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((Viewholder) holder).txt_name.setText(_country_list.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return _country_list.size();
        }

        @Override
        public Filter getFilter() {
            // Filter runs performFiltering on a worker thread and publishResults on the main
            // thread, so the rows change only in publishResults.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charString) {

                    List<CountryModel> list= getFilterResult(charString);

                    FilterResults results= new FilterResults();
                    results.values= list;
                    results.count=list.size();

                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    // an empty result keeps the current list
                    if(results.count>0) {
                        _country_list= (List<CountryModel>) results.values;
                        set_country_list(_country_list);
                        notifyDataSetChanged();
                    }

                }

                // A case-insensitive substring match against every country in country_list: for
                // example "gre" and "GRE" both match "Greece".
                private List<CountryModel> getFilterResult(CharSequence charSequence){
                    List<CountryModel> filt_List= new ArrayList<>();

                    if (charSequence != null && charSequence.length() > 0) {
                        for(CountryModel c : country_list){
                            if(c.getName().toUpperCase().contains(charSequence.toString().toUpperCase())){
                                filt_List.add(c);
                            }
                        }
                    } else if (country_list != null) {
                        // an empty search shows all countries again
                        filt_List.addAll(country_list);
                    }


                    return filt_List;
                }
            };
        }

        class Viewholder extends RecyclerView.ViewHolder {

            TextView txt_name;

            /**
             * Clicks are read by adapter position from the list being shown, so a pick from a
             * filtered list gets the row the user saw.
             */
            public Viewholder(View itemView) {
                super(itemView);
                txt_name = itemView.findViewById(R.id.txt_name);
                txt_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        country_name=_country_list.get(getAdapterPosition()).getName();
                        edit_country_code.setText(_country_list.get(getAdapterPosition()).getCode());

                        dialog.dismiss();

                    }
                });
            }

        }

    }

}
