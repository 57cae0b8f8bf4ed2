package com.peldevan.sunbeds.utility;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Patterns;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Field-level checks for form input. On failure each validator shows a localized message on the
 * field and returns false; on success it clears the field's error. Messages come from
 * LanguageFetcher, so the Context must stay valid while validating.
 */
public class InputValidator {
    private static final String TAG = InputValidator.class.getSimpleName();

    private Context context;

    public InputValidator(Context context) {
        this.context = context;
    }

    /**
     * Call this method to check if the given EditText contains any non-blank data
     *
     * @param editText EditText
     * @return <tt>true</tt> if the condition is true, <tt>false</tt> otherwise
     */
    public boolean validateStringPresence(EditText editText) {
        // Whitespace-only text counts as empty, so "   " is rejected.
        if (editText.getText() == null || editText.getText().toString().trim().length() == 0) {
            setError(editText, LanguageFetcher.getStringFromNetwork(context, "msg_required"));
            return false;
        }
        editText.setError(null);
        return true;
    }


    /**
     * Call this method to check if the given TextView contains any non-blank data
     *
     * @param textView TextView
     * @return <tt>true</tt> if the condition is true, <tt>false</tt> otherwise
     */
    public boolean validateStringPresence(TextView textView) {
        if (textView.getText() == null || textView.getText().toString().trim().length() == 0) {
            setError(textView, LanguageFetcher.getStringFromNetwork(context, "msg_required"));
            return false;
        }
        textView.setError(null);
        return true;
    }

    /**
     * Call this method to check if the given EditText contains at least 15 characters
     *
     * @param editText EditText
     * @return <tt>true</tt> if the condition is true, <tt>false</tt> otherwise
     */
    public boolean validateCardNumber(EditText editText) {
        // Only the trimmed length is checked, so any 15 or more characters pass.
        if (editText.getText() == null || editText.getText().toString().trim().length() < 15) {
            setError(editText, LanguageFetcher.getStringFromNetwork(context, "msg_valid_card_number"));
            return false;
        }
        editText.setError(null);
        return true;
    }


    /**
     * Call this method to check if the given EditText contains a 3-4 character code that is not all zeros
     *
     * @param editText EditText
     * @return <tt>true</tt> if the condition is true, <tt>false</tt> otherwise
     */
    public boolean validateCVC(EditText editText) {
        // When the raw text is 4 characters, all 4 must survive trimming and the text may not be
        // "0000". Otherwise at least 3 characters must remain after trimming and the text may not
        // be "000". So "123" and "1234" pass, while " 123" and "000" fail.
        if (editText.getText() == null || (editText.getText().toString().length() == 4 ? editText.getText().toString().trim().length() < 4 : editText.getText().toString().trim().length() < 3) || (editText.getText().toString().length() == 4 ? editText.getText().toString().equalsIgnoreCase("0000") : editText.getText().toString().equalsIgnoreCase("000"))) {
            setError(editText, LanguageFetcher.getStringFromNetwork(context, "msg_valid_cvc_number"));
            return false;
        }
        editText.setError(null);
        return true;
    }


    /**
     * Call this method to check if the given EditText contains a month of at most 12 that is not zero
     *
     * @param editText EditText
     * @return <tt>true</tt> if the condition is true, <tt>false</tt> otherwise
     */
    public boolean validateMonth(EditText editText) {
        // The empty check must come first, or parseInt below would receive "".
        if (editText.getText().toString().equalsIgnoreCase("")) {
            setError(editText, LanguageFetcher.getStringFromNetwork(context, "msg_valid_month"));
            return false;
        }
        // Values above 12 fail, and so do the zero forms "0" and "00". For example, "07" parses to
        // 7 and passes.
        if (!editText.getText().toString().matches("\\d+") || Integer.parseInt(editText.getText().toString()) > 12 || editText.getText().toString().equalsIgnoreCase("0") || editText.getText().toString().equalsIgnoreCase("00")) {
            setError(editText, LanguageFetcher.getStringFromNetwork(context, "msg_valid_month"));
            return false;
        }
        editText.setError(null);
        return true;
    }


    /**
     * Call this method to check if the given EditText contains at least 2 characters other than "00"
     *
     * @param editText EditText
     * @return <tt>true</tt> if the condition is true, <tt>false</tt> otherwise
     */
    public boolean validateYear(EditText editText) {
        if (editText.getText().toString().equalsIgnoreCase("")) {
            setError(editText, LanguageFetcher.getStringFromNetwork(context, "msg_valid_year"));
            return false;
        }
        // Only the length and the "00" form are checked, so "5" fails and "25" passes.
        if (editText.getText().toString().length() < 2 || editText.getText().toString().equalsIgnoreCase("00")) {
            setError(editText, LanguageFetcher.getStringFromNetwork(context, "msg_valid_year"));
            return false;
        }
        editText.setError(null);
        return true;
    }


    public boolean validatePasswordLength(EditText editText) {
        // The length is taken after trimming, so surrounding spaces do not count toward the 8.
        if (editText.getText().toString().trim().length() < 8) {
            setError(editText, LanguageFetcher.getStringFromNetwork(context, "msg_error_password_length"));
            return false;
        }
        editText.setError(null);
        return true;
    }

    public boolean validateMatchingPassword(EditText passwordField, EditText confirmPasswordField) {
        // Both sides are trimmed before comparing, so "abc " matches "abc". The error goes on the
        // confirmation field.
        if (!passwordField.getText().toString().trim().equals(confirmPasswordField.getText().toString().trim())) {
            setError(confirmPasswordField, LanguageFetcher.getStringFromNetwork(context, "error_password_doesnt_matched"));
            return false;
        }
        confirmPasswordField.setError(null);
        return true;
    }

    public boolean validatePasswordLength(EditText editText, int passwordLength, String er_password) {
        if (editText.getText().toString().trim().length() < passwordLength) {
            setError(editText, er_password);
            return false;
        }
        editText.setError(null);
        return true;
    }

    public boolean validateEmail(EditText editText) {
        // Empty text also fails the pattern.
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(editText.getText()).matches()) {
            setError(editText, LanguageFetcher.getStringFromNetwork(context, "error_invalid_email"));
            return false;
        }
        editText.setError(null);
        return true;
    }

    /**
     * Call this method to check if the given EditText contains a valid phone number
     *
     * @param editText EditText
     * @return <tt>true</tt> if the condition is true, <tt>false</tt> otherwise
     * @see Patterns#PHONE
     */
    public boolean validatePhone(EditText editText) {
        if (!android.util.Patterns.PHONE.matcher(editText.getText()).matches()) {
            setError(editText, LanguageFetcher.getStringFromNetwork(context, "error_valid_phonenumber"));
            return false;
        }
        editText.setError(null);
        return true;
    }

    public boolean isValidMobile(EditText editText) {
        // This is true unless the whole text is ASCII letters. Mixed text such as "12a" still goes
        // on to the length check.
        boolean isNotLetter = !Pattern.matches("[a-zA-Z]+", editText.getText().toString());

        if (isNotLetter) {

            // Accepted lengths are 10 to 13 characters inclusive.
            if (editText.getText().toString().length() < 10 || editText.getText().toString().length() > 13) {
                setError(editText, LanguageFetcher.getStringFromNetwork(context, "error_valid_phonenumber"));
                return false;
            }
        } else {
            setError(editText, LanguageFetcher.getStringFromNetwork(context, "error_valid_phonenumber"));
            return false;
        }

        return true;
    }

    public boolean isRatingAdded(RatingBar editText) {
        // A RatingBar has no error slot, so a toast carries the message instead.
        if (editText.getRating() == 0) {
            Utility.showToast(context, LanguageFetcher.getStringFromNetwork(context, "msg_add_rating"));
            return false;
        } else
            return true;
    }

    public boolean validateAllConstraintsEmail(EditText editText) {
        // Because && stops at a blank field, the "required" message is not replaced by the email
        // message.
        if (validateStringPresence(editText) && validateEmail(editText)) {
            return true;

        }
        return false;
    }


    /**
     * Java picks the overload by the argument's static type; EditText and AutoCompleteTextView are
     * both TextViews. Below API 11 the message is wrapped in black font markup.
     */
    public static void setError(EditText editText, String msg) {
        if (Build.VERSION.SDK_INT >= 11) {
            editText.setError(msg);
        } else {
            editText.setError(Html.fromHtml("<font color='black'>" + msg + "</font>"));
        }
    }

    public static void setError(TextView editText, String msg) {
        if (Build.VERSION.SDK_INT >= 11) {
            editText.setError(msg);
        } else {
            editText.setError(Html.fromHtml("<font color='black'>" + msg + "</font>"));
        }
    }

    public static void setError(AutoCompleteTextView autoCompleteTextView, String msg) {
        if (Build.VERSION.SDK_INT >= 11) {
            autoCompleteTextView.setError(msg);
        } else {
            autoCompleteTextView.setError(Html.fromHtml("<font color='black'>" + msg + "</font>"));
        }
    }
}
