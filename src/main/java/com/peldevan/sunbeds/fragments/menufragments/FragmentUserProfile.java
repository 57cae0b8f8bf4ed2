package com.peldevan.sunbeds.fragments.menufragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.activity.PhoneVerificationActivity;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.dialog.DialogSelectProfilePicture;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.InputValidator;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The user's profile (screen 4): photo, name, email and the verified phone. It shows what is
 * stored, refreshes it from the server (65, the whole user, stored in PreferenceData under the
 * keys the login stores) and saves name, email and a newly picked photo with the host's top-bar
 * save button (16, whose reply gives the new picture's address). The phone is changed only
 * through SMS verification. Opened from a payment screen to complete the profile, a successful
 * save returns there.
 */
public class FragmentUserProfile extends BaseFragment implements WebserviceWrapper.WebserviceResponse, DialogSelectProfilePicture.SelectProfilePic {

    public String TAG = FragmentUserProfile.class.getSimpleName();

    /**
     * Gallery and camera choices of the picture dialog, also used as permission request codes.
     */
    private static final int PICK_FROM_GALLERY = 1;
    private static final int PICK_FROM_CAMERA = 2;
    /**
     * The longest side a picked photo is scaled to before it is sent.
     */
    private static final int MAX_PHOTO_SIZE = 600;

    private ImageView ivProfilePicture;
    private EditText etProfileName, etProfileEmail;
    private TextView tvProfilePhone;
    private InputValidator inputValidator;

    /**
     * Base64 JPEG of a photo picked since the last save; null when the photo is unchanged.
     */
    private String pendingProfilePicture;

    public static FragmentUserProfile newInstance() {
        return new FragmentUserProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_profile_edit, container, false);
        inputValidator = new InputValidator(getActivity());
        initViews(view);
        showStoredProfile();
        callGetUserDetails();
        return view;
    }

    private void initViews(View view) {
        ivProfilePicture = view.findViewById(R.id.ivProfilePicture);
        etProfileName = view.findViewById(R.id.etProfileName);
        etProfileEmail = view.findViewById(R.id.etProfileEmail);
        tvProfilePhone = view.findViewById(R.id.tvProfilePhone);
        TextView tvChangeProfilePicture = view.findViewById(R.id.tvChangeProfilePicture);
        TextView tvTitleProfileName = view.findViewById(R.id.tvTitleProfileName);
        TextView tvTitleProfileEmail = view.findViewById(R.id.tvTitleProfileEmail);
        TextView tvTitleProfilePhone = view.findViewById(R.id.tvTitleProfilePhone);

        tvChangeProfilePicture.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_change_photo"));
        tvTitleProfileName.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_name"));
        tvTitleProfileEmail.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_email"));
        tvTitleProfilePhone.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_phone_colon"));
        tvProfilePhone.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_hint_phone_number"));

        tvChangeProfilePicture.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleProfileName.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleProfileEmail.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleProfilePhone.setTypeface(getTypeface().getSFUIText_Regular());
        etProfileName.setTypeface(getTypeface().getSFUIText_Regular());
        etProfileEmail.setTypeface(getTypeface().getSFUIText_Regular());
        tvProfilePhone.setTypeface(getTypeface().getSFUIText_Regular());

        View.OnClickListener pickPicture = v -> new DialogSelectProfilePicture(getActivity(), this).show();
        ivProfilePicture.setOnClickListener(pickPicture);
        tvChangeProfilePicture.setOnClickListener(pickPicture);

        // The verification screen saves the new number itself; onResume then shows it.
        tvProfilePhone.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PhoneVerificationActivity.class);
            intent.putExtra("resultNeeded", true);
            intent.putExtra("fromLogin", false);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showStoredPhone();
    }

    /**
     * The stored photo is shown only while no new one is waiting to be saved.
     */
    private void showStoredProfile() {
        etProfileName.setText(PreferenceData.getStringPrefs("prefUserName", getActivity(), ""));
        etProfileEmail.setText(PreferenceData.getStringPrefs("user_email", getActivity(), ""));
        showStoredPhone();
        String profilePic = PreferenceData.getStringPrefs("prefProfilePic", getActivity(), "");
        if (pendingProfilePicture == null && profilePic != null && !profilePic.equals("")) {
            Glide.with(getActivity())
                    .load(profilePic)
                    .placeholder(R.drawable.ic_user_placeholder_x)
                    .error(R.drawable.ic_user_placeholder_x)
                    .into(ivProfilePicture);
        }
    }

    /**
     * Shown as "+30 6912345678"; empty (the hint) when no phone is stored.
     */
    private void showStoredPhone() {
        String phone = PreferenceData.getStringPrefs("prefPhone", getActivity(), "");
        String countryCode = PreferenceData.getStringPrefs("country_code", getActivity(), "");
        if (phone == null || phone.equals(""))
            tvProfilePhone.setText("");
        else if (countryCode == null || countryCode.equals(""))
            tvProfilePhone.setText(phone);
        else
            tvProfilePhone.setText("+" + countryCode.replace("+", "") + " " + phone);
    }

    private void callGetUserDetails() {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setSelected_language_id(PreferenceData.getStringPrefs("selected_language", getActivity(), "1"));
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_GET_USER_DETAILS);
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Called by the host's top-bar save button. Name and email must be valid; the photo goes
     * along only when a new one was picked.
     */
    public void callUpdateProfile() {
        boolean isValid = inputValidator.validateStringPresence(etProfileName);
        isValid = inputValidator.validateAllConstraintsEmail(etProfileEmail) && isValid;
        if (!isValid)
            return;

        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                attribute.setSelected_language_id(PreferenceData.getStringPrefs("selected_language", getActivity(), "1"));
                attribute.setFullName(etProfileName.getText().toString().trim());
                attribute.setEmail(etProfileEmail.getText().toString().trim());
                if (pendingProfilePicture != null)
                    attribute.setProfilePic(pendingProfilePicture);
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_UPDATEPROFILE);
            } catch (Exception e) {
                Debug.i(TAG + "UpdateProfileException:", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    @Override
    public void onResponse(int requestCode, Object response, Exception error) {
        try {
            getPeldeVanHostActivity().dismissProgressDialog();
            if (response == null)
                return;
            switch (requestCode) {
                case WebConstants.API_GET_USER_DETAILS:
                    MessageArrayResponseHandler userDetails = (MessageArrayResponseHandler) response;
                    if (userDetails.getUsrError().equals("") && userDetails.getDev_error().equals("")) {
                        storeProfile(userDetails);
                        showStoredProfile();
                    } else {
                        getPeldeVanHostActivity().handleErrorResponse(userDetails.getUsrError(), userDetails.getDev_error());
                    }
                    break;
                case WebConstants.API_UPDATEPROFILE:
                    onResponseUpdateProfile((MessageObjectResponseHandler) response);
                    break;
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponse Exception : " + e.toString());
        }
    }

    /**
     * The saved name and email are stored as sent; the reply's message carries the picture's
     * address ("profile_pic", a full URL or a path under the image host) when one was sent.
     */
    private void onResponseUpdateProfile(MessageObjectResponseHandler responseHandler) {
        if (!responseHandler.getUsr_error().equals("") || !responseHandler.getDev_error().equals("")) {
            getPeldeVanHostActivity().handleErrorResponse(responseHandler.getUsr_error(), responseHandler.getDev_error());
            return;
        }
        PreferenceData.setStringPrefs("prefUserName", getActivity(), etProfileName.getText().toString().trim());
        PreferenceData.setStringPrefs("user_email", getActivity(), etProfileEmail.getText().toString().trim());
        String profilePic = responseHandler.getBookingMapMessage() != null ? responseHandler.getBookingMapMessage().getProfilePic() : null;
        if (profilePic != null && !profilePic.equals("")) {
            if (!profilePic.startsWith("http"))
                profilePic = WebConstants.PELDEVAN_IMAGE_HOST_URL + profilePic;
            PreferenceData.setStringPrefs("prefProfilePic", getActivity(), profilePic);
        }
        pendingProfilePicture = null;
        showStoredProfile();

        String message = responseHandler.getUsrMsg();
        if (message != null && !message.equals(""))
            Utility.showToast(getActivity(), message);

        // Opened from a payment screen (its origin key) or to complete the profile for a
        // booking request: the completed profile goes back there.
        PeldevanHostActivity host = getPeldeVanHostActivity();
        boolean isFromPayment = getBundle().getBoolean("profile_from_payment", false)
                || getBundle().containsKey("fragmentEditProfile");
        getBundle().remove("profile_from_payment");
        if (isFromPayment) {
            host.hideKeyboard(host);
            host.handleBackClick();
        }
    }

    /**
     * Stores the user the way the login does (first entry of the message list); the token is
     * replaced only when the reply carries one.
     */
    private void storeProfile(MessageArrayResponseHandler responseHandler) {
        if (responseHandler.getMessage() == null || responseHandler.getMessage().isEmpty())
            return;
        MessageArray user = responseHandler.getMessage().get(0);
        if (responseHandler.getAuthToken() != null && !responseHandler.getAuthToken().equals(""))
            PreferenceData.setStringPrefs("prefAuthenticationToken", getActivity(), responseHandler.getAuthToken());
        PreferenceData.setStringPrefs("prefUserName", getActivity(), user.getFullName());
        PreferenceData.setStringPrefs("country_code", getActivity(), user.getCountry_code());
        PreferenceData.setStringPrefs("prefPhone", getActivity(), user.getMobile());
        PreferenceData.setStringPrefs("prefProfilePic", getActivity(), user.getRemoteImage());
        PreferenceData.setStringPrefs("prefLanguague", getActivity(), user.getLanguage());
        PreferenceData.setStringPrefs("prefUserId", getActivity(), user.getUserId());
        PreferenceData.setStringPrefs("isFromFb", getActivity(), user.getIsFromFb());
        PreferenceData.setStringPrefs("is_verified", getActivity(), user.getPhone_verified());
        PreferenceData.setStringPrefs("user_email", getActivity(), user.getEmail());
        PreferenceData.setStringPrefs("is_test", getActivity(),
                user.getIs_test() != null && user.getIs_test().equalsIgnoreCase("1") ? "1" : "0");
    }

    /**
     * Choice of DialogSelectProfilePicture: 1 gallery, 2 camera. The permission each needs is
     * asked for first (gallery paths need storage access only before Android 13).
     */
    @Override
    public void SelectType(int type) {
        String permission = null;
        if (type == PICK_FROM_CAMERA)
            permission = Manifest.permission.CAMERA;
        else if (Build.VERSION.SDK_INT < 33)
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;

        if (permission == null || ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED)
            openPicturePicker(type);
        else
            requestPermissions(new String[]{permission}, type);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            openPicturePicker(requestCode);
    }

    /**
     * Both are started by the host, whose results (110 gallery, 11111 camera) come back to
     * setUserImageFromGallery / setPhoto.
     */
    private void openPicturePicker(int type) {
        if (type == PICK_FROM_CAMERA) {
            getPeldeVanHostActivity().dispatchTakePictureIntent();
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            getActivity().startActivityForResult(intent, 110);
        }
    }

    /**
     * The photo the camera wrote to the host's file.
     */
    public void setPhoto(Uri imageUri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getActivity().getContentResolver().openInputStream(imageUri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds);
            try (InputStream in = getActivity().getContentResolver().openInputStream(imageUri)) {
                keepPicture(BitmapFactory.decodeStream(in, null, options));
            }
        } catch (Exception e) {
            Debug.e(TAG, "setPhoto Exception : " + e.toString());
            Utility.showToast(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_photo_save_issue"));
        }
    }

    /**
     * A picture picked from the gallery, by its file path.
     */
    public void setUserImageFromGallery(String filePath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds);
        keepPicture(BitmapFactory.decodeFile(filePath, options));
    }

    /**
     * The power of two that brings the longer side near MAX_PHOTO_SIZE without going below it.
     */
    private int sampleSize(BitmapFactory.Options bounds) {
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_PHOTO_SIZE)
            sample *= 2;
        return sample;
    }

    /**
     * Shows the picture and keeps it, scaled to MAX_PHOTO_SIZE and as JPEG in Base64, for the
     * next save. An unreadable picture leaves everything as it was.
     */
    private void keepPicture(Bitmap bitmap) {
        if (bitmap == null) {
            Utility.showToast(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_photo_save_issue"));
            return;
        }
        float scale = Math.min(1f, (float) MAX_PHOTO_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f)
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        ivProfilePicture.setImageBitmap(bitmap);

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, jpeg);
        pendingProfilePicture = Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
    }
}
