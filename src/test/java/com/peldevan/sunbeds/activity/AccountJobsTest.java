/*
 * Drives the account flows through the app's real activities and fragments under Robolectric,
 * talking to a live server. Most tests open a screen through the launch helpers, fill views with
 * type(), press them with click(), and wait for results: nextScreen() for started intents,
 * toastAfter() for toasts, awaitDialog() for dialogs. The same looper-idling await() loop backs
 * all three. Server state is read back directly through call() and profile() with the stored
 * token. Codes and mailed passwords are read from the server log file. Tests share the
 * application's preferences through context, and signedIn() fills them the way a login would.
 * Addresses that must be new are made unique with System.nanoTime().
 */
package com.peldevan.sunbeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.SignInActivity;
import com.peldevan.R;
import com.peldevan.TestSupport;
import com.peldevan.sunbeds.MainActivity;
import com.peldevan.sunbeds.NotificationReceiver;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The account jobs through the app's own screens against the replacement server (stubs/server):
 * the login screen's choices, register, log in, social log in, restore and forced change of a
 * password, phone verification, the update prompt and its reminder, and sign out. The server
 * "mails" passwords and "texts" codes into its log (target/server.log); the tests read them there
 * as the user would read the mail or SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The application context reads and writes the same preferences the activities use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startDevice() {
        TestSupport.startDevice();
    }

    @Test
    public void theLoginScreenOffersSignUpLogInAndGuest() throws Exception {
        ActivityLoginSignUp login = loginScreen();

        click(login.findViewById(R.id.btn_sign_up));
        // form() fails with the tag as its message if the fragment was not attached, so a wrong
        // screen shows up here and not as a null view.
        View signUp = form(login, "fragmentSignUp");
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.et_full_name).getVisibility());
        assertEquals("Sign up", text(signUp, R.id.tv_emaillogin));

        click(login.findViewById(R.id.txt_login));
        View logIn = form(login, "fragmentLogin");
        assertEquals(View.GONE, logIn.findViewById(R.id.et_full_name).getVisibility());
        assertEquals(View.VISIBLE, logIn.findViewById(R.id.tv_forgotpassword).getVisibility());

        click(login.findViewById(R.id.tv_skip));
        assertEquals(PeldevanHostActivity.class.getName(), nextScreen().getComponent().getClassName());
        // Skipping stores the literal token "guest" instead of a server token and finishes the
        // login screen.
        assertEquals("guest", PreferenceData.getStringPrefs("prefAuthenticationToken", context));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registeringWithEmailSignsInAndAsksForThePhone() throws Exception {
        ActivityLoginSignUp login = loginScreen();
        click(login.findViewById(R.id.btn_sign_up));
        View signUp = form(login, "fragmentSignUp");
        // The nanoTime suffix gives each run an address that has not been registered before.
        String email = "signup" + System.nanoTime() + "@example.com";
        type(signUp, R.id.et_full_name, "Eleni Tester");
        type(signUp, R.id.et_email, email);
        type(signUp, R.id.et_password, "summer2024");
        // The confirmation differs from the password, so submitting must stop at a toast and start
        // no screen.
        type(signUp, R.id.et_password_confirm, "summer2025");
        assertEquals("Password did not match", toastAfter(signUp.findViewById(R.id.tv_emaillogin)));

        type(signUp, R.id.et_password_confirm, "summer2024");
        click(signUp.findViewById(R.id.tv_emaillogin));
        Intent next = nextScreen();
        assertEquals(PhoneVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromLogin", false));
        // Reads the new account back from the server with the token the sign-up stored, proving
        // the form's name and email reached it.
        MessageArray user = profile(PreferenceData.getStringPrefs("prefAuthenticationToken", context)).getMessage().get(0);
        assertEquals("Eleni Tester", user.getFullName());
        assertEquals(email, user.getEmail());
        assertEquals(user.getUserId(), PreferenceData.getStringPrefs("prefUserId", context));
    }

    @Test
    public void anEmailOnAMailSubdomainCanRegister() throws Exception {
        ActivityLoginSignUp login = loginScreen();
        click(login.findViewById(R.id.btn_sign_up));
        View signUp = form(login, "fragmentSignUp");
        type(signUp, R.id.et_full_name, "Eleni Tester");
        type(signUp, R.id.et_email, "eleni" + System.nanoTime() + "@mail.example.gr");
        type(signUp, R.id.et_password, "summer2024");
        type(signUp, R.id.et_password_confirm, "summer2024");
        click(signUp.findViewById(R.id.tv_emaillogin));
        assertEquals(PhoneVerificationActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void loggingInOpensTheHostAndAWrongPasswordShowsTheServersError() throws Exception {
        ActivityLoginSignUp login = loginScreen();
        click(login.findViewById(R.id.txt_login));
        View logIn = form(login, "fragmentLogin");

        // A wrong password must leave the logged-in flag false and the login screen open, with the
        // server's error text shown as the toast.
        assertEquals("The email or password is incorrect.", submit(logIn, "nikos@example.com", "sunset999"));
        assertFalse(PreferenceData.getBooleanPrefs("prefIsLoggedIn", context));
        assertFalse(login.isFinishing());

        type(logIn, R.id.et_email, "maria@example.com");
        type(logIn, R.id.et_password, "beach2024");
        click(logIn.findViewById(R.id.tv_emaillogin));
        assertEquals(PeldevanHostActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(PreferenceData.getBooleanPrefs("prefIsLoggedIn", context));
        assertEquals("Maria Papadopoulou", PreferenceData.getStringPrefs("prefUserName", context));
        assertEquals("6912345678", PreferenceData.getStringPrefs("prefPhone", context));
        // A normal login stores is_sha1 as "0", so no forced password change follows.
        assertEquals("0", PreferenceData.getStringPrefs("is_sha1", context));
    }

    @Test
    public void facebookAndGoogleSignInTheirIdentityThroughTheServer() throws Exception {
        // stubs/signin.properties: the identity both sign-in stand-ins hand over.
        String email = "maria.papadopoulou@mail.example";
        ActivityLoginSignUp login = loginScreen();
        click(login.findViewById(R.id.txt_login));
        // The Facebook button signs in at once. Google goes through SignInActivity, whose result
        // is handed back with receiveResult.
        click(form(login, "fragmentLogin").findViewById(R.id.tv_facebooklogin));
        assertEquals(PhoneVerificationActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(email, PreferenceData.getStringPrefs("user_email", context));
        MessageArray user = profile(PreferenceData.getStringPrefs("prefAuthenticationToken", context)).getMessage().get(0);
        assertEquals("1", user.getIsFromFb());
        assertEquals("Maria Papadopoulou", user.getFullName());

        // Clearing every preference makes the second sign-in start as a new user, so the stored
        // email and user id must come from the Google path alone.
        PreferenceData.clearWholePreference(context);
        login = loginScreen();
        click(login.findViewById(R.id.txt_login));
        click(form(login, "fragmentLogin").findViewById(R.id.tv_googlelogin));
        Intent picker = nextScreen();
        assertEquals(SignInActivity.class.getName(), picker.getComponent().getClassName());
        Activity account = Robolectric.buildActivity(SignInActivity.class, picker).setup().get();
        shadowOf(login).receiveResult(picker, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        assertEquals(PhoneVerificationActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(email, PreferenceData.getStringPrefs("user_email", context));
        // Both providers give the same identity, so the Google sign-in must resolve to the user id
        // the Facebook sign-in created.
        assertEquals(user.getUserId(), PreferenceData.getStringPrefs("prefUserId", context));
    }

    @Test
    public void aForgottenPasswordIsReplacedByAMailedOne() throws Exception {
        String email = "restore" + System.nanoTime() + "@example.com";
        // An empty usrError from the register call means the account exists before the restore
        // form is used.
        assertEquals("", call(WebConstants.API_REGISTER, credentials(email, "summer2024", "Restore Tester")).getUsrError());
        ActivityLoginSignUp login = loginScreen();
        click(login.findViewById(R.id.txt_login));
        click(form(login, "fragmentLogin").findViewById(R.id.tv_forgotpassword));
        View restore = form(login, "fragmentRestorePassword");

        // An unknown address comes first, so the server's no-account error is checked before a
        // real restore changes anything.
        type(restore, R.id.et_email, "nobody" + System.nanoTime() + "@example.com");
        assertEquals("There is no account with this email.", toastAfter(restore.findViewById(R.id.tv_restorepassword)));

        type(restore, R.id.et_email, email);
        assertEquals("A new password has been sent to your email.", toastAfter(restore.findViewById(R.id.tv_restorepassword)));
        // The mailed password is read from the server log. The old password must now fail and the
        // mailed one must succeed, proving the password was replaced.
        String mailed = fromServerLog("EMAIL to " + email + ": your new password is ");
        assertEquals("The email or password is incorrect.",
                call(WebConstants.API_LOGIN, credentials(email, "summer2024", null)).getUsrError());
        assertEquals("", call(WebConstants.API_LOGIN, credentials(email, mailed, null)).getUsrError());
    }

    @Test
    public void aLegacyPasswordMustBeChangedBeforeGoingOn() throws Exception {
        ActivityLoginSignUp login = loginScreen();
        click(login.findViewById(R.id.txt_login));
        View logIn = form(login, "fragmentLogin");
        // This account's stored password is the legacy kind, so a correct login must route to
        // PasswordChangeActivity instead of the host.
        type(logIn, R.id.et_email, "john@example.com");
        type(logIn, R.id.et_password, "sunbeds1");
        click(logIn.findViewById(R.id.tv_emaillogin));
        Intent next = nextScreen();
        assertEquals(PasswordChangeActivity.class.getName(), next.getComponent().getClassName());

        PasswordChangeActivity change = Robolectric.buildActivity(PasswordChangeActivity.class, next).setup().get();
        // A wrong old password with matching new ones isolates the old-password check on the
        // server.
        type(change.getWindow().getDecorView(), R.id.et_old_password, "sunbeds0");
        type(change.getWindow().getDecorView(), R.id.et_new_password, "summer2024");
        type(change.getWindow().getDecorView(), R.id.et_conf_new_password, "summer2024");
        assertEquals("The old password is incorrect.", toastAfter(change.findViewById(R.id.btn_change_password_ok)));

        type(change.getWindow().getDecorView(), R.id.et_old_password, "sunbeds1");
        click(change.findViewById(R.id.btn_change_password_ok));
        assertEquals(PhoneVerificationActivity.class.getName(), nextScreen().getComponent().getClassName());
        // After the change, both the stored flag and a fresh login report is_sha1 "0", so the
        // account no longer counts as legacy.
        assertEquals("0", PreferenceData.getStringPrefs("is_sha1", context));
        MessageArrayResponseHandler again = call(WebConstants.API_LOGIN, credentials("john@example.com", "summer2024", null));
        assertEquals("", again.getUsrError());
        assertEquals("0", again.getMessage().get(0).getIs_sha1());
    }

    @Test
    public void thePhoneIsVerifiedWithTheTextedCode() throws Exception {
        Intent route = phoneRoute();
        PhoneVerificationActivity verify = Robolectric.buildActivity(PhoneVerificationActivity.class, route).setup().get();
        View screen = verify.getWindow().getDecorView();
        // A phone that is new on each run. Example: nanoTime % 100000000 = 42 gives 100000042, and
        // substring(1) gives "00000042", so the phone is "6900000042". Adding 100000000 keeps the
        // leading zeros.
        String phone = "69" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
        type(screen, R.id.edit_phone_number, phone);
        click(verify.findViewById(R.id.btn_otp_next));
        // The verification panel appears only after the server accepts the number and sends a
        // code.
        await(() -> verify.findViewById(R.id.l_verify).getVisibility() == View.VISIBLE);
        assertEquals(phone, text(screen, R.id.txtNumber));
        assertEquals(View.VISIBLE, verify.findViewById(R.id.tv_timer).getVisibility());

        // The log line carries the "+30" prefix, which matches the country code "30" checked after
        // verification.
        String code = fromServerLog("SMS to +30 " + phone + ": your verification code is ");
        // Makes a wrong code by raising the sixth digit by one, modulo 10. Example: "123459"
        // becomes "123450". The result always differs from the real code in exactly one box.
        enterCode(screen, code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        assertEquals("The verification code is not correct.", toastAfter(verify.findViewById(R.id.btn_next)));

        enterCode(screen, code);
        click(verify.findViewById(R.id.btn_next));
        assertEquals(PeldevanHostActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("1", PreferenceData.getStringPrefs("is_verified", context));
        assertEquals("30", PreferenceData.getStringPrefs("country_code", context));
        MessageArray user = profile(PreferenceData.getStringPrefs("prefAuthenticationToken", context)).getMessage().get(0);
        assertEquals("1", user.getPhone_verified());
        assertEquals(phone, user.getMobile());
    }

    @Test
    public void anOldBuildIsPromptedAndRemindedADayAfterLater() throws Exception {
        // An installed build older than the server's latest version (1).
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 0;
        Intent route = phoneRoute();
        Robolectric.buildActivity(PhoneVerificationActivity.class, route).setup();
        // The version check runs as the screen starts, so the prompt is awaited without any click.
        AlertDialog prompt = awaitDialog(null);
        assertEquals("Update available", shadowOf(prompt).getTitle().toString());

        // The time is taken just before "later" is pressed, so the one-day trigger can be compared
        // within a minute.
        long now = System.currentTimeMillis();
        click(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(prompt.isShowing());
        // The default here is true, so reading false proves "later" wrote the flag as false.
        assertFalse(PreferenceData.getBooleanPrefs("isNotificationExpire", context, true));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, reminder.getType());
        // One day in milliseconds, 24 × 60 × 60 × 1000 = 86400000, with 60 s of tolerance for the
        // time the click took.
        assertEquals(now + 24 * 60 * 60 * 1000L, reminder.getTriggerAtMs(), 60 * 1000L);
        assertEquals(NotificationReceiver.NotificationMessage.class.getName(),
                shadowOf(reminder.operation).getSavedIntent().getComponent().getClassName());

        // Sending the alarm's PendingIntent delivers it to the receiver as the alarm would. idle()
        // lets the receiver run on the main looper.
        reminder.operation.send();
        idle();
        // The default is now false, so reading true proves the receiver set the flag back. That
        // flag lets the next screen check the version again.
        assertTrue(PreferenceData.getBooleanPrefs("isNotificationExpire", context, false));
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Update available", shadowOf(posted.get(0)).getContentTitle().toString());

        // With the flag reset, the next screen checks the version again and prompts again.
        Robolectric.buildActivity(PhoneVerificationActivity.class, route).setup();
        // The first prompt is passed as before, so only a new dialog counts.
        assertEquals("Update available", shadowOf(awaitDialog(prompt)).getTitle().toString());
    }

    @Test
    public void signingOutEndsTheSessionAndReturnsToTheLoginScreen() throws Exception {
        // The token is kept so the server can be asked about it after signing out.
        String token = signedIn("maria@example.com", "beach2024");
        Intent route = launch(PeldevanHostActivity.class);
        PeldevanHostActivity host = Robolectric.buildActivity(PeldevanHostActivity.class, route).setup().get();
        idle();
        // menuItem returns the whole menu row, and clicking the row opens the confirmation.
        click(menuItem(host.resideMenu, "Sign out"));
        AlertDialog confirm = awaitDialog(null);
        assertEquals("Do you want to sign out?", shadowOf(confirm).getMessage().toString());

        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(ActivityLoginSignUp.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(host.isFinishing());
        assertFalse(PreferenceData.getBooleanPrefs("prefIsLoggedIn", context));
        // The server now rejects the old token, so signing out ended the session on the server and
        // not only in preferences.
        assertEquals("Your session has expired. Please sign in again.", profile(token).getUsrError());
    }

    @Test
    public void afterSigningOutTheNextLoginShowsWordsNotKeys() throws Exception {
        signedIn("nikos@example.com", "sunset123");
        PeldevanHostActivity host = hostScreen();
        click(menuItem(host.resideMenu, "Sign out"));
        click(awaitDialog(null).getButton(DialogInterface.BUTTON_POSITIVE));
        // The login screen is built from the intent the sign-out started, in the same process and
        // without a fresh launch.
        ActivityLoginSignUp login = Robolectric.buildActivity(ActivityLoginSignUp.class, nextScreen()).setup().get();
        idle();
        click(login.findViewById(R.id.txt_login));
        type(form(login, "fragmentLogin"), R.id.et_email, "nikos@example.com");
        type(form(login, "fragmentLogin"), R.id.et_password, "sunset123");
        click(form(login, "fragmentLogin").findViewById(R.id.tv_emaillogin));

        // The table was cleared with the preferences and the app was not restarted.
        host = Robolectric.buildActivity(PeldevanHostActivity.class, nextScreen()).setup().get();
        idle();
        // The menu and title must show real words, which needs the string table to be loaded again
        // after sign-out cleared it.
        assertNotNull(menuItem(host.resideMenu, "Categories"));
        assertEquals("Select category", ((TextView) host.findViewById(R.id.tv_app_title)).getText().toString());
    }

    @Test
    public void notificationRowsShowTheStatusAndArrowOnlyWithTheirActions() throws Exception {
        signedIn("maria@example.com", "beach2024");
        PeldevanHostActivity host = hostScreen();
        host.loadFragmentInContainer(27);
        // The list is awaited both to exist and to have rows, because the fragment and its data
        // arrive after the call.
        await(() -> host.findViewById(R.id.recycleview) != null && ((ViewGroup) host.findViewById(R.id.recycleview)).getChildCount() > 0);
        ViewGroup rows = host.findViewById(R.id.recycleview);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // isShown checks the view and all its parents, so a status hidden by any parent passes
            // as well.
            assertFalse(row.findViewById(R.id.txt_status).isShown());
            // The arrow must be shown exactly when the action area is shown, row by row.
            assertEquals(row.findViewById(R.id.l_action).isShown(), row.findViewById(R.id.img_next).isShown());
        }
    }

    @Test
    public void theTitleSwitchesBetweenSignUpAndLogInAndLeadsBackFromRestore() throws Exception {
        ActivityLoginSignUp login = loginScreen();
        click(login.findViewById(R.id.btn_sign_up));
        TextView title = login.findViewById(R.id.tv_title);
        // On the sign-up form the title offers the other choice, "Sign in", and pressing it
        // switches forms and its own text.
        assertEquals("Sign in", title.getText().toString());

        click(title);
        assertEquals(View.VISIBLE, form(login, "fragmentLogin").findViewById(R.id.tv_forgotpassword).getVisibility());
        assertEquals("Register", title.getText().toString());
        click(form(login, "fragmentLogin").findViewById(R.id.tv_forgotpassword));
        form(login, "fragmentRestorePassword");
        // On the restore form the title reads "Back" and returns to the login form. A further
        // press reaches sign-up.
        assertEquals("Back", title.getText().toString());
        click(title);
        assertEquals(View.VISIBLE, form(login, "fragmentLogin").findViewById(R.id.tv_forgotpassword).getVisibility());

        click(title);
        assertEquals(View.VISIBLE, form(login, "fragmentSignUp").findViewById(R.id.et_full_name).getVisibility());
    }

    /** A swipe to the right over the beach list opens the side menu; once a beach was opened, swipes stay off. */
    @Test
    public void aSwipeFromTheLeftOpensTheSideMenu() throws Exception {
        signedIn("nikos@example.com", "sunset123");
        PeldevanHostActivity host = hostScreen();
        // The beach list is opened so the swipe is made over it, the case the test covers.
        click(host.findViewById(R.id.relLayPeldeVan));
        RecyclerView beaches = host.findViewById(R.id.rv_propertyList);
        await(() -> beaches.getChildCount() > 0);
        View menu = menuItem(host.resideMenu, "Profile");
        // The menu row counts as not shown while the side menu is closed, so isShown tells whether
        // it opened.
        assertFalse(menu.isShown());
        swipeRight(host);
        assertTrue(menu.isShown());
        click(menu);
        await(() -> host.getFragmentManager().findFragmentByTag("fragmentEditProfile") != null);

        click(menuItem(host.resideMenu, "Categories"));
        click(host.findViewById(R.id.relLayPeldeVan));
        RecyclerView list = host.findViewById(R.id.rv_propertyList);
        await(() -> list.getChildCount() > 0);
        // Opening a beach's details is what turns swipes off. A later swipe must leave the menu
        // closed.
        click(list.getChildAt(0).findViewById(R.id.ll_beach_details));
        await(() -> host.getFragmentManager().findFragmentByTag("fragmentBeachInfo") != null);
        swipeRight(host);
        assertFalse(menu.isShown());
    }

    /** Decoded with Android's real graphics, as the start shows screens. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoPickedFromTheGalleryIsSavedWithTheProfile() throws Exception {
        String token = signedIn("maria@example.com", "beach2024");
        File photo = new File(context.getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 64×64 PNG so the native graphics mode can decode it when the profile
            // loads it.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is set before the provider is registered, because query() reads the static
        // field on every call.
        Gallery.photo = photo.getPath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        PeldevanHostActivity host = hostScreen();
        click(menuItem(host.resideMenu, "Profile"));
        await(() -> host.getFragmentManager().findFragmentByTag("fragmentEditProfile") != null);

        click(host.findViewById(R.id.ivProfilePicture));
        // This option in the photo dialog starts the gallery pick. The result handed back is a
        // media URI that Gallery answers.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_paypal));
        IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // Saving the profile uploads the picked image. The server's profile must then carry a
        // non-empty remote image.
        click(host.findViewById(R.id.tv_right));
        await(() -> "Your profile has been updated.".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals("", profile(token).getMessage().get(0).getRemoteImage());
    }

    // region helpers

    /** The login screen as the launch route opens it for a new user (strings loaded from the server). */
    private ActivityLoginSignUp loginScreen() throws Exception {
        Intent next = launch(ActivityLoginSignUp.class);
        ActivityLoginSignUp login = Robolectric.buildActivity(ActivityLoginSignUp.class, next).setup().get();
        // Runs what the new screen posted to the main looper while it was being set up.
        idle();
        return login;
    }

    /** The host screen as the launch route opens it for a signed-in user. */
    private static PeldevanHostActivity hostScreen() throws Exception {
        PeldevanHostActivity host = Robolectric.buildActivity(PeldevanHostActivity.class, launch(PeldevanHostActivity.class)).setup().get();
        idle();
        return host;
    }

    /** A new user, signed in, whose launch route leads to the phone verification screen. */
    private Intent phoneRoute() throws Exception {
        // A fresh address, so the new user has no verified phone and the launch must route to
        // phone verification.
        String email = "phone" + System.nanoTime() + "@example.com";
        assertEquals("", call(WebConstants.API_REGISTER, credentials(email, "summer2024", "Phone Tester")).getUsrError());
        signedIn(email, "summer2024");
        return launch(PhoneVerificationActivity.class);
    }

    /** Launches the app (MainActivity loads the strings and routes) and returns the screen it starts. */
    private static Intent launch(Class<? extends Activity> expected) throws Exception {
        // Any screen MainActivity starts is caught by nextScreen and checked against the expected
        // class, so a wrong route fails here.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = nextScreen();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Logs in through the wrapper and stores what MainActivity.setUserPrefData stores; returns the token. */
    private String signedIn(String email, String password) throws Exception {
        // Only the first user in the reply is used. The keys written below are what the launch
        // route reads to treat the user as signed in.
        MessageArrayResponseHandler reply = call(WebConstants.API_LOGIN, credentials(email, password, null));
        MessageArray user = reply.getMessage().get(0);
        PreferenceData.setStringPrefs("prefAuthenticationToken", context, reply.getAuthToken());
        PreferenceData.setBooleanPrefs("prefIsLoggedIn", context, true);
        PreferenceData.setStringPrefs("prefUserName", context, user.getFullName());
        PreferenceData.setStringPrefs("country_code", context, user.getCountry_code());
        PreferenceData.setStringPrefs("prefPhone", context, user.getMobile());
        PreferenceData.setStringPrefs("prefUserId", context, user.getUserId());
        PreferenceData.setStringPrefs("isFromFb", context, user.getIsFromFb());
        PreferenceData.setStringPrefs("is_verified", context, user.getPhone_verified());
        PreferenceData.setStringPrefs("user_email", context, user.getEmail());
        PreferenceData.setStringPrefs("is_sha1", context, user.getIs_sha1());
        return reply.getAuthToken();
    }

    private static Attribute credentials(String email, String password, String fullName) {
        Attribute attribute = new Attribute();
        attribute.setEmail(email);
        attribute.setPassword(password);
        // Device type and token are fixed values sent with every login and registration.
        attribute.setDevice_type("2");
        attribute.setDevice_token("test-device");
        // A full name also sets the Customer role, which turns the same object into a registration
        // request. Logins pass null.
        if (fullName != null) {
            attribute.setRole("Customer");
            attribute.setFullName(fullName);
        }
        return attribute;
    }

    /** The user of a token, as MainActivity asks for it (65). */
    private MessageArrayResponseHandler profile(String token) throws Exception {
        // Language "1" matches what the launch stores, so profile text comes back in the same
        // language.
        Attribute attribute = new Attribute();
        attribute.setSelected_language_id("1");
        attribute.setAuth_token(token);
        return call(WebConstants.API_GET_USER_DETAILS, attribute);
    }

    private MessageArrayResponseHandler call(int code, Attribute attribute) throws Exception {
        // Requests go through TestSupport with the application context. The cast assumes every
        // code used here answers with a MessageArrayResponseHandler.
        return (MessageArrayResponseHandler) TestSupport.call(context, code, attribute);
    }

    /** The view of the fragment ActivityLoginSignUp shows under this tag. */
    private static View form(ActivityLoginSignUp login, String tag) {
        Fragment fragment = login.getFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment.getView();
    }

    /** Types the credentials into the login form, submits them and returns the toast that follows. */
    private static String submit(View form, String email, String password) throws Exception {
        type(form, R.id.et_email, email);
        type(form, R.id.et_password, password);
        return toastAfter(form.findViewById(R.id.tv_emaillogin));
    }

    private static void enterCode(View screen, String code) {
        // The code is typed one character per box across six boxes, so a code shorter than six
        // characters throws.
        int[] boxes = {R.id.etCode1, R.id.etCode2, R.id.etCode3, R.id.etCode4, R.id.etCode5, R.id.etCode6};
        for (int i = 0; i < boxes.length; i++) {
            type(screen, boxes[i], code.substring(i, i + 1));
        }
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) throws Exception {
        // performClick returns true only when a click listener ran, so a view left without a
        // listener fails here.
        assertTrue(view.performClick());
        // Idling after the click runs the work the listener posted before the test checks its
        // result.
        idle();
    }

    /** The menu row (ResideMenuItem) whose title is this text. */
    private static View menuItem(ViewGroup group, String title) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The parent of the matching TextView is returned, so clicks land on the whole row.
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(title)) {
                return group;
            }
            // Searches depth-first into nested groups. The first match wins, and null means no row
            // has that title.
            if (child instanceof ViewGroup) {
                View found = menuItem((ViewGroup) child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger dragged from the left edge across the screen. */
    private static void swipeRight(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The drag runs along the middle height of the window.
        float y = screen.getHeight() / 2f;
        long at = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Move events every 40 px, each timed x ms after the down event. A width of 40 or less
        // sends no moves.
        for (int x = 40; x < screen.getWidth(); x += 40) {
            screen.dispatchTouchEvent(MotionEvent.obtain(at, at + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts 10 px from the right edge, one second after touching down.
        screen.dispatchTouchEvent(MotionEvent.obtain(at, at + 1000, MotionEvent.ACTION_UP, screen.getWidth() - 10, y, 0));
        idle();
    }

    /** The gallery's media store: every picture it is asked about is the one PNG file. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the photo test before registration, and read on every query.
         */
        static String photo;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Every query returns one row with the file path and PNG type, whatever URI, columns
            // or selection were asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE});
            cursor.addRow(new Object[]{photo, "image/png"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The next screen any activity started (10 s at most). */
    private static Intent nextScreen() throws Exception {
        // A one-element array lets the lambda keep the intent it took, since a captured local
        // cannot be reassigned.
        Intent[] next = new Intent[1];
        // the next screen of the app: intents for other apps (store, dialer) are passed over
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    /** Clicks the view and returns the text of the toast that follows (10 s at most). */
    private static String toastAfter(View view) throws Exception {
        // The count before the click ensures only a toast shown after it is returned, not one left
        // from an earlier step.
        int shown = ShadowToast.shownToastCount();
        click(view);
        await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next alert dialog shown, other than the one given (10 s at most). */
    private static AlertDialog awaitDialog(AlertDialog before) throws Exception {
        // The dialog must also be showing, so one already dismissed does not count.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, dialog);
        return dialog;
    }

    /** The rest of the last server log line that starts (after its time stamp) with the prefix. */
    private static String fromServerLog(String prefix) throws Exception {
        String found = null;
        // The whole log is scanned and each match overwrites found, so the latest line wins. That
        // is the code or password from the most recent request.
        for (String line : Files.readAllLines(Paths.get("target/server.log"), StandardCharsets.UTF_8)) {
            int at = line.indexOf(prefix);
            if (at >= 0) {
                // The prefix may appear anywhere in the line, and what follows it is trimmed.
                found = line.substring(at + prefix.length()).trim();
            }
        }
        assertNotNull(prefix, found);
        // An empty remainder fails as well, so a line cut off after the prefix does not pass as a
        // code.
        assertNotEquals("", found);
        return found;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, letting AsyncTasks run, until the condition holds (10 s at most). */
    private static void await(BooleanSupplier condition) throws Exception {
        // 500 rounds of idle plus a 20 ms sleep make the limit of about 10 s. The sleep gives work
        // off the main thread time to post back.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    // endregion
}
