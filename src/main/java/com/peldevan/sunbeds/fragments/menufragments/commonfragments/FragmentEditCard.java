package com.peldevan.sunbeds.fragments.menufragments.commonfragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peldevan.R;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.InputValidator;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;

import org.json.JSONObject;
import com.peldevan.sunbeds.constants.WebConstants;

/**
 * Card entry of the card payment (screen 13). The payment screen opens it after card was chosen.
 * Save has the card processor turn the card into a token (23, with the property's public key); the
 * payment screen sends that token, "paymentToken", with the order (43), which charges it. Only a
 * card that got a token is kept, in the host bundle under "cardNumber" (grouped by four with dashes,
 * e.g. "4111-1111-1111-1111"), "cardHolderName", "cardExpirationDate" ("yyyy-MM-dd", the form the
 * card tokenization takes) and "cardCVC", and back then leads to the payment screen, which shows
 * the card's last digits. A card the processor declines stays here with the reason.
 */
public class FragmentEditCard extends BaseFragment implements WebserviceWrapper.WebserviceResponse {

    public String TAG = FragmentEditCard.class.getSimpleName();

    private EditText etCardNumber, etCardHolderName, etCardMonth, etCardYear, etCardCvc;
    private InputValidator inputValidator;

    /**
     * Set while the card number watcher rewrites the text, so the rewrite does not run it again.
     */
    private boolean isFormattingCardNumber = false;

    public static FragmentEditCard newInstance() {
        return new FragmentEditCard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_card_details, container, false);
        inputValidator = new InputValidator(getActivity());
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        TextView tvTitleCardDetails = view.findViewById(R.id.tvTitleCardDetails);
        TextView tvSaveCard = view.findViewById(R.id.tvSaveCard);
        etCardNumber = view.findViewById(R.id.etCardNumber);
        etCardHolderName = view.findViewById(R.id.etCardHolderName);
        etCardMonth = view.findViewById(R.id.etCardMonth);
        etCardYear = view.findViewById(R.id.etCardYear);
        etCardCvc = view.findViewById(R.id.etCardCvc);

        tvTitleCardDetails.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_credit_card"));
        etCardNumber.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_card_number"));
        etCardHolderName.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_card_holder_name"));
        etCardMonth.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_card_expiry_month"));
        etCardYear.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_card_expiry_year"));
        etCardCvc.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_card_cvc"));
        tvSaveCard.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_save"));

        tvTitleCardDetails.setTypeface(getTypeface().getSFUIText_Regular());
        etCardNumber.setTypeface(getTypeface().getSFUIText_Regular());
        etCardHolderName.setTypeface(getTypeface().getSFUIText_Regular());
        etCardMonth.setTypeface(getTypeface().getSFUIText_Regular());
        etCardYear.setTypeface(getTypeface().getSFUIText_Regular());
        etCardCvc.setTypeface(getTypeface().getSFUIText_Regular());
        tvSaveCard.setTypeface(getTypeface().getSFUIText_Regular());

        etCardNumber.addTextChangedListener(cardNumberWatcher);
        tvSaveCard.setOnClickListener(v -> saveCard());

        setUpData();
    }

    /**
     * A card entered before (the user came back to change it) is shown again.
     */
    private void setUpData() {
        if (getBundle().containsKey("cardNumber")) {
            etCardNumber.setText(getBundle().getString("cardNumber"));
            etCardHolderName.setText(getBundle().getString("cardHolderName"));
            etCardCvc.setText(getBundle().getString("cardCVC"));
            // "2027-08-15" is shown as month "08" and year "27".
            String expirationDate = getBundle().getString("cardExpirationDate");
            if (expirationDate != null && expirationDate.length() >= 7) {
                etCardYear.setText(expirationDate.substring(2, 4));
                etCardMonth.setText(expirationDate.substring(5, 7));
            }
        }
    }

    /**
     * Keeps the number grouped by four as it is typed: "41111111" becomes "4111-1111".
     */
    private final TextWatcher cardNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isFormattingCardNumber)
                return;
            String digits = s.toString().replaceAll("[^0-9]", "");
            StringBuilder formatted = new StringBuilder();
            for (int i = 0; i < digits.length() && i < 16; i++) {
                if (i > 0 && i % 4 == 0)
                    formatted.append('-');
                formatted.append(digits.charAt(i));
            }
            if (!formatted.toString().equals(s.toString())) {
                isFormattingCardNumber = true;
                s.replace(0, s.length(), formatted.toString());
                isFormattingCardNumber = false;
            }
        }
    };

    /**
     * Every field is checked (so each wrong one shows its message); only a complete card is sent
     * for its token.
     */
    private void saveCard() {
        boolean isValid = inputValidator.validateCardNumber(etCardNumber);
        isValid = inputValidator.validateStringPresence(etCardHolderName) && isValid;
        isValid = inputValidator.validateMonth(etCardMonth) && isValid;
        isValid = inputValidator.validateYear(etCardYear) && isValid;
        isValid = inputValidator.validateCVC(etCardCvc) && isValid;
        if (!isValid)
            return;

        if (Utility.isConnected(getActivity())) {
            getPeldeVanHostActivity().showProgressDialog();
            Attribute attribute = new Attribute();
            attribute.setNumber(etCardNumber.getText().toString().replaceAll("-", "").trim());
            attribute.setCVC(etCardCvc.getText().toString());
            attribute.setExpirationDate(getExpirationDate());
            attribute.setCardHolderName(etCardHolderName.getText().toString().trim());
            new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_CODETOKENIZATION);
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    private String getExpirationDate() {
        String month = etCardMonth.getText().toString();
        if (month.length() == 1)
            month = "0" + month;
        return "20" + etCardYear.getText().toString() + "-" + month + "-15";
    }

    /**
     * The processor answers with the card's "Token"; without one it gives ErrorText.
     */
    @Override
    public void onResponse(int requestCode, Object response, Exception error) {
        if (!isAdded())
            return;
        getPeldeVanHostActivity().dismissProgressDialog();
        String token = "", errorText = "";
        try {
            JSONObject reply = new JSONObject(String.valueOf(response));
            token = reply.optString("Token", "");
            errorText = reply.optString("ErrorText", "");
        } catch (Exception e) {
            Debug.e(TAG, "onResponse Exception : " + e.toString() + " " + error);
        }
        if (token.equals("") || token.equals("null")) {
            Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"),
                    errorText.equals("") || errorText.equals("null") ? LanguageFetcher.getStringFromNetwork(getActivity(), "msg_invalid_card_details") : errorText);
            return;
        }

        getBundle().putString("cardNumber", etCardNumber.getText().toString().trim());
        getBundle().putString("cardHolderName", etCardHolderName.getText().toString().trim());
        getBundle().putString("cardCVC", etCardCvc.getText().toString());
        getBundle().putString("cardExpirationDate", getExpirationDate());
        getBundle().putString("paymentToken", token);
        getBundle().putInt("paymentCategory", 2);

        getPeldeVanHostActivity().hideKeyboard(getActivity());
        getPeldeVanHostActivity().handleBackClick();
    }
}
