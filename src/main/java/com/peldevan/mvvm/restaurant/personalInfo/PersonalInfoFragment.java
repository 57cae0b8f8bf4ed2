/*
 * Shows the logged-in user's profile in an editable form and sends changes back through the
 * activity-scoped ProfileViewModel. When the activity is created, it reads the login flag, user id
 * and Facebook flag from preferences, hides the password rows for Facebook logins, and fetches the
 * profile. The LiveData observer fills the form and caches name, phone, email and picture in
 * preferences. Save copies the form into the string fields, checks name, email and phone, and
 * posts them along with image_uri; on success it caches the returned values and fetches the
 * profile again. The photo sheet sets image_uri either from a gallery content URI or from a camera
 * thumbnail written to a JPEG, so the next save sends the new picture.
 */
package com.peldevan.mvvm.restaurant.personalInfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.helpers.AlertDialogHelper;
import com.peldevan.common.helpers.CircleTransform;
import com.peldevan.common.helpers.Progress;
import com.peldevan.common.interfaces.OnClickInterface;
import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.personalInfo.callback.GetMyProfileInfoCallback;
import com.peldevan.mvvm.restaurant.personalInfo.callback.UpdatePersonalInfoCallback;
import com.peldevan.mvvm.restaurant.personalInfo.model.GetMyProfileInfoModel;
import com.peldevan.mvvm.restaurant.personalInfo.model.UpdateProfileInfoModel;
import com.peldevan.mvvm.viewmodel.ProfileViewModel;
import com.peldevan.sunbeds.utility.PreferenceData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Implements both callback interfaces itself, so the LiveData observers below call its own
 * success, failure and internet-error methods directly.
 */
public class PersonalInfoFragment extends Fragment implements GetMyProfileInfoCallback, UpdatePersonalInfoCallback {

    @BindView(R.id.imgViewBackPersonalInfo)
    ImageView imgViewBackPersonalInfo;
    @BindView(R.id.edtTextUserName)
    EditText edtTextUserName;
    @BindView(R.id.edtTextEmail)
    EditText edtTextEmail;
    @BindView(R.id.edtTextPhoneNumber)
    EditText edtTextPhoneNumber;
    @BindView(R.id.edtTextPassword)
    EditText edtTextPassword;
    @BindView(R.id.edtTextConfirmPassword)
    EditText edtTextConfirmPassword;
    @BindView(R.id.edtTextAllergies)
    EditText edtTextAllergies;
    @BindView(R.id.imgViewProfilePhoto)
    ImageView imgViewProfilePhoto;
    @BindView(R.id.txtViewChangePhoto)
    TextView txtViewChangePhoto;
    @BindView(R.id.txtViewSave)
    TextView txtViewSave;
    @BindView(R.id.txtViewUserName)
    TextView txtViewUserName;
    /**
     * Stays empty unless the login preference is true, and both requests send it exactly as it is.
     */
    String userId = "";
    boolean isUserLoggedIn = false;

    // Variables
    String fullName = "";
    String email = "";
    String mobileNumber = "";
    String allergies = "";
    /**
     * Holds the last image URL the server returned; it is used only to load the picture and to
     * cache it in preferences.
     */
    String userProfilePath = "";
    String password = "";
    String confirmPassword = "";
    /**
     * Assigned in onSuccessGetMyprofileInfo just before setCommonData reads it.
     */
    GetMyProfileInfoModel getMyProfileInfoModel;
    /**
     * Appended to the external storage root to form the folder where camera photos are written.
     */
    private final String IMAGE_DIRECTORY = "/Summerize";
    /**
     * Empty until a photo is picked or taken, and sent with every update. Whether it is empty also
     * decides if the returned image is cached after a save.
     */
    String image_uri = "";
    String fromFB;
    /**
     * The same codes tag both permission requests and activity results, so each result reaches the
     * matching picker branch.
     */
    private final int REQUEST_TAKE_PHOTO = 321, REQUEST_SELECT_IMAGE_IN_ALBUM = 123;
    /**
     * Looked up by id in onCreateView instead of through the binding class, which never touches
     * them.
     */
    LinearLayout passwordLayout, confirmLayout;


    public PersonalInfoFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_info, container, false);
        // Fills the annotated fields and wires their click handlers, so it must run before any
        // bound view is used.
        ButterKnife.bind(this, view);

        passwordLayout=view.findViewById(R.id.passwordLayout);
        confirmLayout=view.findViewById(R.id.confirmLayout);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Defaults to false, so a missing preference leaves userId empty.
        isUserLoggedIn = PreferenceData.getBooleanPrefs("prefIsLoggedIn", requireActivity(),false);
        fromFB=PreferenceData.getStringPrefs("isFromFb",requireActivity());
        Log.d("PersonalInfo","fromFB::"+fromFB);
        if (isUserLoggedIn)
            userId = PreferenceData.getStringPrefs("prefUserId", requireActivity(),"");

        // Password fields are hidden for Facebook logins
        if (fromFB!=null && !fromFB.equals("null")){
            if (fromFB.equals("1")){
                passwordLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.GONE);
            }else {
                passwordLayout.setVisibility(View.VISIBLE);
                confirmLayout.setVisibility(View.VISIBLE);
            }
        }else {
            passwordLayout.setVisibility(View.VISIBLE);
            confirmLayout.setVisibility(View.VISIBLE);
        }



        // Runs on every activity creation, so a recreated fragment fetches the profile again.
        callGetMyProfileInfo();
    }

    @OnClick(R.id.txtViewChangePhoto)
    public void onClickChangePhoto() {
        openBottomSheetForCamera();
    }

    @OnClick(R.id.txtViewSave)
    public void onClickSave() {
        // Overwrites the fields with whatever is currently in the form, replacing the values the
        // last load stored.
        fullName = edtTextUserName.getText().toString().trim();
        email = edtTextEmail.getText().toString().trim();
        mobileNumber = edtTextPhoneNumber.getText().toString().trim();
        allergies = edtTextAllergies.getText().toString().trim();

        password = edtTextPassword.getText().toString().trim();
        confirmPassword = edtTextConfirmPassword.getText().toString().trim();

        // Only name, email and phone are checked; the password pair goes to the view model as
        // typed, even when empty.
        if (isValidData()) {
            callUpdateProfileInfo();
        }
    }

    /**
     * Stops at the first empty field, checking name, then email, then phone, so only one toast
     * appears. If all three are empty, only the full-name message shows.
     */
    private boolean isValidData() {
        if (Utils.isEmptyOrNull(fullName)) {
            Toast.makeText(requireActivity(), "Please enter full name.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Utils.isEmptyOrNull(email)) {
            Toast.makeText(requireActivity(), "Please enter your email.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Utils.isEmptyOrNull(mobileNumber)) {
            Toast.makeText(requireActivity(), "Please enter your phone number.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void callGetMyProfileInfo() {
        try {
            // If this throws NoInternetException, control jumps to the catch before the spinner
            // starts or any request is made.
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireContext());
            // The view model is scoped to the activity, so other fragments of the same activity
            // share it; each call registers an observer on the LiveData it returns, tied to this
            // fragment's lifecycle.
            observeViewModelForGetMyProfileInfo(ViewModelProviders.of(requireActivity()).get(ProfileViewModel.class));
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            internetErrorGetMyprofileInfo();
        }
    }

    private void observeViewModelForGetMyProfileInfo(ProfileViewModel model) {
        model.getMyProfileInfo(userId)
                .observe(this, myBookingsModel -> {
                    Progress.stop();
                    if (myBookingsModel.getStatusCode() == 1) {
                        onSuccessGetMyprofileInfo(myBookingsModel);
                    } else
                        onUnSuccessGetMyprofileInfo(myBookingsModel.getMessage());
                });
    }

    public void callUpdateProfileInfo() {
        try {
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireContext());
            observeViewModelForUpdateMyProfileInfo(ViewModelProviders.of(requireActivity()).get(ProfileViewModel.class));
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            internetErrorUpdatePersonalInfo();
        }
    }

    private void observeViewModelForUpdateMyProfileInfo(ProfileViewModel model) {
        model.updateProfileInfo(userId, fullName, email, mobileNumber, allergies, image_uri, password, confirmPassword)
                .observe(this, myBookingsModel -> {
                    Progress.stop();
                    // A null model shows the generic server error string instead of a server
                    // message.
                    if (myBookingsModel != null) {
                        if (myBookingsModel.getStatusCode() == 1) {
                            onSuccessUpdatePersonalInfo(myBookingsModel);
                        } else
                            onUnSuccessUpdatePersonalInfo(myBookingsModel.getMessage());
                    } else
                        onUnSuccessUpdatePersonalInfo(getString(R.string.server_error));
                });
    }

    @OnClick(R.id.imgViewBackPersonalInfo)
    public void clickInfo() {
        // Pops only when the back stack has entries; otherwise tapping back does nothing.
        if (requireActivity().getSupportFragmentManager().getBackStackEntryCount() != 0)
            requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onSuccessGetMyprofileInfo(GetMyProfileInfoModel getMyProfileInfoModel) {
        this.getMyProfileInfoModel = getMyProfileInfoModel;
        setCommonData();
    }

    private void setCommonData() {
        if (!Utils.isEmptyOrNull(getMyProfileInfoModel.getData().getFullName()))
            fullName = getMyProfileInfoModel.getData().getFullName();
        if (!Utils.isEmptyOrNull(getMyProfileInfoModel.getData().getEmail()))
            email = getMyProfileInfoModel.getData().getEmail();
        if (!Utils.isEmptyOrNull(getMyProfileInfoModel.getData().getMobile()))
            mobileNumber = getMyProfileInfoModel.getData().getMobile();
        if (!Utils.isEmptyOrNull(getMyProfileInfoModel.getData().getAllergies()))
            allergies = getMyProfileInfoModel.getData().getAllergies();

        edtTextUserName.setText(fullName);
        txtViewUserName.setText(fullName);
        edtTextEmail.setText(email);
        edtTextPhoneNumber.setText(mobileNumber);
        edtTextAllergies.setText(allergies);
        // The picture preference changes only when the server sends an image; with none, the
        // placeholder is shown and the old preference stays.
        if (!Utils.isEmptyOrNull(getMyProfileInfoModel.getData().getImage())) {
            userProfilePath = getMyProfileInfoModel.getData().getImage();
            Picasso.get().load(userProfilePath).transform(new CircleTransform()).into(imgViewProfilePhoto);
            PreferenceData.setStringPrefs("prefProfilePic",getActivity(),userProfilePath);
        } else
            Picasso.get().load(R.drawable.ic_no_image).into(imgViewProfilePhoto);

        // Written after every successful load, including values kept over from earlier.
        PreferenceData.setStringPrefs("prefUserName",getActivity(),fullName);
        PreferenceData.setStringPrefs("prefPhone",getActivity(),mobileNumber);
        PreferenceData.setStringPrefs("user_email",getActivity(),email);
    }

    @Override
    public void onUnSuccessGetMyprofileInfo(String message) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void internetErrorGetMyprofileInfo() {
        AlertDialogHelper.alertInternetError(requireActivity(), onRetryGetUserInfo);
    }

    @Override
    public void onSuccessUpdatePersonalInfo(UpdateProfileInfoModel updateProfileInfoModel) {
        Log.d("PersonalInfo","onSuccessUpdatePersonalInfo");
        Toast.makeText(requireActivity(), updateProfileInfoModel.getMessage(), Toast.LENGTH_SHORT).show();

        PreferenceData.setStringPrefs("prefUserName", getActivity(),updateProfileInfoModel.getPersonalInfo().getFullName());
        PreferenceData.setStringPrefs("prefPhone", getActivity(),updateProfileInfoModel.getPersonalInfo().getMobile());
        // Overwrites the cached picture only when a new photo was chosen in this fragment, meaning
        // image_uri is non-empty.
        if (!Utils.isEmptyOrNull(image_uri)) {
            PreferenceData.setStringPrefs("prefProfilePic", getActivity(), updateProfileInfoModel.getPersonalInfo().getImage());
        }
        PreferenceData.setStringPrefs("user_email", getActivity(),updateProfileInfoModel.getPersonalInfo().getEmail());

        // Fetches again so the form and the preferences end up holding the server's stored values.
        callGetMyProfileInfo();
    }

    @Override
    public void onUnSuccessUpdatePersonalInfo(String message) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void internetErrorUpdatePersonalInfo() {
        AlertDialogHelper.alertInternetError(requireActivity(), onRetryUpdateUserInfo);
    }


    //region ** Retry Api

    OnClickInterface onRetryGetUserInfo = new OnClickInterface() {
        @Override
        public void onClick() {
            callGetMyProfileInfo();
        }
    };

    /**
     * A retry resends the field values captured at the last Save tap, not the current form
     * contents.
     */
    OnClickInterface onRetryUpdateUserInfo = new OnClickInterface() {
        @Override
        public void onClick() {
            callUpdateProfileInfo();
        }
    };
    //endregion

    //region **open BottomSheet Dialog

    @SuppressLint("InflateParams")
    public void openBottomSheetForCamera() {
        BottomSheetDialog cameraDialog;
        cameraDialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
        View mView = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_camera, null);
        cameraDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        // Each option runs its permission check first and then dismisses the sheet.
        RelativeLayout imageFromCameraLayout = mView.findViewById(R.id.relLayImageFromCamera);
        RelativeLayout imageFromGalleryLayout = mView.findViewById(R.id.relLayImageFromGallery);
        imageFromCameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFromCameraPermission();
                cameraDialog.dismiss();
            }
        });

        imageFromGalleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFromGalleryPermission();
                cameraDialog.dismiss();
            }
        });
        cameraDialog.setContentView(mView);
        cameraDialog.show();
    }

    //endregion
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reached after either picker calls requestPermissions. It checks the permissions again
        // instead of reading grantResults; when any is still missing, it shows an alert whose
        // title points to settings.
        int storage, camera;
        switch (requestCode) {
            case REQUEST_SELECT_IMAGE_IN_ALBUM:
                int readStorage = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                int writeStorage = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if ((readStorage == PackageManager.PERMISSION_GRANTED) && writeStorage == PackageManager.PERMISSION_GRANTED) {
                    selectImageInAlbum();
                } else {
                    AlertDialogHelper.showAlertDialog(requireActivity(), getString(R.string.title_permission_setting));
                }
                break;

            case REQUEST_TAKE_PHOTO:
                camera = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA);
                storage = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                // readStorage is reused here to hold the WRITE_EXTERNAL_STORAGE result, so camera,
                // read and write must all be granted.
                readStorage = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (camera == PackageManager.PERMISSION_GRANTED && storage == PackageManager.PERMISSION_GRANTED && readStorage == PackageManager.PERMISSION_GRANTED)
                    takePhoto();
                else
                    AlertDialogHelper.showAlertDialog(requireActivity(), getString(R.string.title_permission_setting));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result gives a thumbnail bitmap in the "data" extra, and saveImage turns it
        // into a file and updates the preview.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                saveImage(thumbnail);
            }
        } else if (requestCode == REQUEST_SELECT_IMAGE_IN_ALBUM && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri selectedImage = data.getData();
                try {
                    // The gallery's content URI string becomes image_uri and is used for both the
                    // preview and the next save.
                    image_uri = selectedImage.toString();
                    setPhoto();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //region************select from gallery(Photos)***********
    private void selectFromGalleryPermission() {
        // -1 is PERMISSION_DENIED. Below Marshmallow the album opens directly. On Marshmallow and
        // later, if either storage permission is denied, it requests storage and camera only when
        // Settings.System.canWrite is false; when that is true, the album opens without a request.
        int readStorage = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStorage = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (readStorage == -1 || writeStorage == -1) {
                if (!Settings.System.canWrite(requireActivity())) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            REQUEST_SELECT_IMAGE_IN_ALBUM);
                } else
                    selectImageInAlbum();

            } else
                selectImageInAlbum();
        } else
            selectImageInAlbum();
    }

    //endregion

    //region************select from Camera***********
    private void selectFromCameraPermission() {
        // If any of the three permissions is denied, both branches make the same request under
        // REQUEST_TAKE_PHOTO; when all are granted, the camera opens at once.
        int camera = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA);
        int storage = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStorage = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (camera == -1 || storage == -1 || writeStorage == -1) {
                if (!Settings.System.canWrite(requireActivity())) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            REQUEST_TAKE_PHOTO);
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            REQUEST_TAKE_PHOTO);
                }
            } else {
                takePhoto();
            }
        } else
            takePhoto();
    }

    void takePhoto() {
        // With no output URI supplied, the camera app returns only a thumbnail in the "data"
        // extra. The activity starts only if some app resolves the intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }


    /**
     * Encodes the bitmap as a JPEG at quality 100 in memory, then writes it into IMAGE_DIRECTORY
     * under the external storage root, naming the file after the current time in milliseconds with
     * a .jpg suffix. It returns the absolute path, or "" on IOException, in which case image_uri
     * stays unchanged.
     */
    String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File wallpaperDirectory = new File(
                Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);
        // have the object build the directory structure, if needed.

        if (!wallpaperDirectory.exists()) {
            // The result of mkdirs is ignored; if the folder is missing, createNewFile throws
            // IOException, which leads to the empty return.
            wallpaperDirectory.mkdirs();
        }

        try {
            File f = new File(wallpaperDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                // Closing in finally releases the stream even when the write throws.
                fo.close();
            }
            // Registers the new file with the media scanner so gallery apps list it; no completion
            // callback is used.
            MediaScannerConnection.scanFile(requireActivity(),
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);

            image_uri = Uri.fromFile(f).toString();
            setPhoto();
            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }


    void setPhoto(){
        Picasso.get().load(image_uri).transform(new CircleTransform()).into(imgViewProfilePhoto);
    }

    void selectImageInAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_SELECT_IMAGE_IN_ALBUM);
        }
    }
    //endregion

}
