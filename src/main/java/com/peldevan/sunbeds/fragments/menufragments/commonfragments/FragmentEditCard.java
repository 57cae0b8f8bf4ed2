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
import com.peldevan.sunbeds.utility.InputValidator;
import com.peldevan.sunbeds.utility.LanguageFetcher;

/**
 * Card entry of the card payment (screen 13). The payment screen opens it after card was chosen;
 * the details are kept in the host bundle under "cardNumber" (grouped by four with dashes, e.g.
 * "4111-1111-1111-1111"), "cardHolderName", "cardExpirationDate" ("yyyy-MM-dd", the form the card
 * tokenization takes) and "cardCVC", and back leads to the payment screen, which shows the card's
 * last digits and later tokenizes it. Card details never leave the device from here.
 */
public class FragmentEditCard extends BaseFragment {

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
     * Every field is checked (so each wrong one shows its message); only a complete card is
     * stored, and the host then returns to the payment screen.
     */
    private void saveCard() {
        boolean isValid = inputValidator.validateCardNumber(etCardNumber);
        isValid = inputValidator.validateStringPresence(etCardHolderName) && isValid;
        isValid = inputValidator.validateMonth(etCardMonth) && isValid;
        isValid = inputValidator.validateYear(etCardYear) && isValid;
        isValid = inputValidator.validateCVC(etCardCvc) && isValid;
        if (!isValid)
            return;

        String month = etCardMonth.getText().toString();
        if (month.length() == 1)
            month = "0" + month;

        getBundle().putString("cardNumber", etCardNumber.getText().toString().trim());
        getBundle().putString("cardHolderName", etCardHolderName.getText().toString().trim());
        getBundle().putString("cardCVC", etCardCvc.getText().toString());
        getBundle().putString("cardExpirationDate", "20" + etCardYear.getText().toString() + "-" + month + "-15");
        getBundle().putInt("paymentCategory", 2);

        getPeldeVanHostActivity().hideKeyboard(getActivity());
        getPeldeVanHostActivity().handleBackClick();
    }
}
