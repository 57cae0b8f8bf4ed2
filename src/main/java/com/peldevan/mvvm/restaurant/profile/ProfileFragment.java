/*
 * Shows the signed-in user's name and photo, or a signed-out layout, and sends each menu row to
 * another screen or to sign-in and sign-out. onResume reads login state and user details from
 * preferences, and setDataAccToUserLogin turns those values into visibility and labels. Menu taps
 * swap a new fragment into the DashboardActivity host, and the three content pages share one
 * fragment type told apart by an int argument. Sign-out is confirmed in a dialog and then sent to
 * the server through WebserviceWrapper with this fragment as the listener. When the answer for
 * code 70 arrives, onResponse clears local tables and preferences and restarts at the login
 * screen.
 */
package com.peldevan.mvvm.restaurant.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.helpers.CircleTransform;
import com.peldevan.common.helpers.Progress;
import com.peldevan.common.requestresponse.Const;
import com.peldevan.common.requestresponse.ConstIntent;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.DashboardActivity;
import com.peldevan.mvvm.restaurant.category.CategoryFragment;
import com.peldevan.mvvm.restaurant.cms.CMSFragment;
import com.peldevan.mvvm.restaurant.favorite.FavoriteFragment;
import com.peldevan.mvvm.restaurant.my_reviews.MyReviewsFragment;
import com.peldevan.mvvm.restaurant.personalInfo.PersonalInfoFragment;
import com.peldevan.sunbeds.activity.ActivityLoginSignUp;
import com.peldevan.sunbeds.realm.helper.RealmHelper;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.constants.WebConstants;

public class ProfileFragment extends Fragment implements WebserviceWrapper.WebserviceResponse {

    /**
     * ButterKnife.bind in onCreateView sets these fields, so they are null before the view is
     * created.
     */
    @BindView(R.id.txtViewPersonalInfo) TextView txtViewPersonalInfo;
    @BindView(R.id.txtViewMyFavorites) TextView txtViewMyFavorites;
    @BindView(R.id.txtViewTermsOfService) TextView txtViewTermsOfService;
    @BindView(R.id.txtViewPrivacyPolicy) TextView txtViewPrivacyPolicy;
    @BindView(R.id.txtViewSignOut) TextView txtViewSignOut;
    @BindView(R.id.txtViewMyReviews)
    TextView txtViewMyReviews;
    @BindView(R.id.txtViewHelpAndAboutApp)
    TextView txtViewHelpAndAboutApp;
    @BindView(R.id.txtViewChangeCategory)
    TextView txtViewChangeCategory;
    @BindView(R.id.txtViewChangePhoto)
    TextView txtViewChangePhoto;
    @BindView(R.id.txtViewUserName)
    TextView txtViewUserName;
    @BindView(R.id.imgViewProfilePhoto)
    ImageView imgViewProfilePhoto;
    @BindView(R.id.linLayoutUserProfile)
    LinearLayout linLayoutUserProfile;
    @BindView(R.id.linLayUserInfo)
    LinearLayout linLayUserInfo;

    /**
     * Created in onActivityCreated and used by both logout paths to clear all local tables, so it
     * is null before that callback.
     */
    public RealmHelper realmHelper;

    /**
     * Copies of stored preferences that are refreshed on each resume, with an empty string when a
     * key is missing; they are left unchanged while logged out.
     */
    String userId = "", userName = "", userProfilePhoto = "";
    /**
     * Drives both the visible layout and what the sign-out row does when tapped.
     */
    boolean isUserLoggedIn = false;

    /** Host activity at the time the logout request was sent, used if the response arrives after detach. */
    private FragmentActivity logoutActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        Log.d("ProfileFragment", "in profile");
        // Fills the @BindView fields and wires the @OnClick handlers from this view, so it must
        // run before any bound view is used.
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        realmHelper = new RealmHelper(requireActivity());

    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume rather than once, so coming back from sign-in or the personal info
        // screen shows the current state; a missing key counts as signed out.
        isUserLoggedIn = PreferenceData.getBooleanPrefs("prefIsLoggedIn", requireActivity(), false);
        if (isUserLoggedIn) {
            userId = PreferenceData.getStringPrefs("prefUserId", requireActivity(), "");
            userName = PreferenceData.getStringPrefs("prefUserName", requireActivity(), "");
            userProfilePhoto = PreferenceData.getStringPrefs("prefProfilePic", requireActivity(), "");
        }

        // Runs after the fields are refreshed because it reads them.
        setDataAccToUserLogin();

    }
    /**
     * Shows or hides both profile sections and relabels the sign-out row by login state; an empty
     * name or photo is skipped, so the view keeps whatever it showed before.
     */
    private void setDataAccToUserLogin() {

        if (isUserLoggedIn) {

            linLayoutUserProfile.setVisibility(View.VISIBLE);
            linLayUserInfo.setVisibility(View.VISIBLE);
            txtViewSignOut.setText("Sign Out");

            if (!Utils.isEmptyOrNull(userName))
                txtViewUserName.setText(userName);

            if (!Utils.isEmptyOrNull(userProfilePhoto)) {
                // Picasso loads the image asynchronously and crops it to a circle before placing
                // it in the view.
                Picasso.get().load(userProfilePhoto).transform(new CircleTransform()).into(imgViewProfilePhoto);
            }

        } else {

            linLayoutUserProfile.setVisibility(View.GONE);
            linLayUserInfo.setVisibility(View.GONE);
            txtViewSignOut.setText("Sign In");

        }

    }

    /**
     * Each navigation handler requires the host to be DashboardActivity, because the cast is
     * unchecked.
     */
    @OnClick(R.id.txtViewMyFavorites)
    public void goToFavoritePage() {
        ((DashboardActivity) getActivity()).replaceFragment(new FavoriteFragment(), Const.TAG_FAVORITE_FRAGMENT);
    }

    @OnClick(R.id.txtViewMyReviews)
    public void goToReviewsPage() {
        ((DashboardActivity) getActivity()).replaceFragment(new MyReviewsFragment(), Const.TAG_REVIEWS_FRAGMENT);
    }

    @OnClick(R.id.txtViewPersonalInfo)
    public void goToPersonalInfoPage() {
        ((DashboardActivity) getActivity()).replaceFragment(new PersonalInfoFragment(), Const.TAG_PERSONAL_INFO_FRAGMENT);
    }

    @OnClick(R.id.txtViewChangeCategory)
    public void changeCategory() {
        ((DashboardActivity) getActivity()).replaceFragment(new CategoryFragment(), Const.TAG_CATEGORY_FRAGMENT);
    }

    @OnClick(R.id.txtViewSignOut)
    public void openSignOutDialog() {
        // The same row signs out when logged in and opens the login and sign-up screen otherwise,
        // which matches the label set in setDataAccToUserLogin.
        if (isUserLoggedIn)
        alertLogout(requireContext(), "Summerize", "Are you sure you want to Sign out from summerize?");
        else
            startActivity(new Intent(requireActivity(), ActivityLoginSignUp.class));
    }

    @OnClick(R.id.txtViewTermsOfService)
    public void goToTermsOfService() {
        CMSFragment fragment = new CMSFragment();
        Bundle bundle = new Bundle();
        // The int stored under KEY_TYPE_OF_URL is the only difference between the three CMS
        // entries: 1 here, 2 for privacy, 3 for help.
        bundle.putInt(ConstIntent.KEY_TYPE_OF_URL, 1);
        fragment.setArguments(bundle);
        ((DashboardActivity) getActivity()).replaceFragment(fragment, Const.TAG_CMS_FRAGMENT);
    }

    @OnClick(R.id.txtViewPrivacyPolicy)
    public void goToPrivacyPolicy() {
        CMSFragment fragment = new CMSFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ConstIntent.KEY_TYPE_OF_URL, 2);
        fragment.setArguments(bundle);
        ((DashboardActivity) getActivity()).replaceFragment(fragment, Const.TAG_CMS_FRAGMENT);
    }

    @OnClick(R.id.txtViewHelpAndAboutApp)
    public void goToHelpAndAbout() {
        CMSFragment fragment = new CMSFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ConstIntent.KEY_TYPE_OF_URL, 3);
        fragment.setArguments(bundle);
        ((DashboardActivity) getActivity()).replaceFragment(fragment, Const.TAG_CMS_FRAGMENT);
    }

    /**
     * Button labels are looked up by key through LanguageFetcher, and a null title or message is
     * simply not set; OK calls autoLogout(false), which starts the server logout instead of
     * clearing data directly.
     */
    public AlertDialog alertLogout(Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null)
            builder.setTitle(title);
        if (msg != null)
            builder.setMessage(msg);
        AlertDialog alert = builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "ok"), (dialog, which) -> {
            autoLogout(false);
            dialog.dismiss();
        }).setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel"), (dialog, which) -> dialog.dismiss()).create();
        // Back presses and outside taps cannot dismiss the dialog, so only the two buttons close
        // it.
        alert.setCancelable(false);
        alert.show();
        return alert;
    }

    /**
     * With false, sends the logout request when online, or shows the offline alert, and leaves
     * clearing to onResponseLogout; with true, clears Realm and preferences at once, shows a
     * toast, opens login and finishes the host.
     */
    public void autoLogout(boolean isLogout) {
        if (!isLogout) {
            if (Utility.isConnected(getActivity())) {
                try {
                    // Saved before the request so onResponseLogout still has an activity if the
                    // fragment is detached by the time the answer arrives.
                    logoutActivity = requireActivity();
                    // The progress indicator stays up until onResponseLogout stops it.
                    Progress.start(requireActivity());
                    Attribute attribute = new Attribute();
                    // The token is read here, before the preferences holding it are cleared.
                    attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", requireActivity()));
                    // Passing this registers the fragment as the WebserviceResponse whose
                    // onResponse receives the result.
                    WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), attribute, this);
                    // 70 is the logout request code
                    webserviceWrapper.new WebserviceCaller().execute(WebConstants.API_LOGOUT);
                } catch (Exception e) {
                }
            } else {
                Utility.alertOffline(getActivity());
            }
        } else {
            // Local data is cleared before the login screen starts, and finish removes the
            // dashboard so back does not return to it.
            realmHelper.clearAllTableData();
            PreferenceData.clearWholePreference(getActivity());
            Utility.showToast(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_logout_new"));
            startActivity(new Intent(requireActivity(), ActivityLoginSignUp.class));
            requireActivity().finish();
        }
    }

    private void onResponseLogout(Object result, Exception loggedException) {
        // Prefers the current host and falls back to the activity saved when the request was sent.
        FragmentActivity activity = getActivity() != null ? getActivity() : logoutActivity;
        Progress.stop();
        // Local data is cleared whatever result or exception came back, so the user is signed out
        // locally even when the server call fails.
        realmHelper.clearAllTableData();
        PreferenceData.clearWholePreference(activity);
        activity.startActivity(new Intent(activity, ActivityLoginSignUp.class));
        activity.finish();
    }

    /**
     * Dispatches on the request code; only 70, the logout request, is handled and any other code
     * does nothing.
     */
    @Override
    public void onResponse(int rspCode, Object result, Exception e) {
        switch (rspCode) {
            case 70:
                try {
                    onResponseLogout(result, e);
                } catch (Exception ex) {
                }
                break;
        }
    }
}
