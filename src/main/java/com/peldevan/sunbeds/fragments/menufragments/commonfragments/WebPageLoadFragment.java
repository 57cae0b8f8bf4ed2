/*
 * Runs the payment step of a booking. A WebView opens the hosted checkout page for the order id
 * held in FragmentCompletePayment.strOrderId, and MyBrowser watches each navigation for the
 * booking site's payment-validation redirect. When that redirect appears, its query values are
 * stored in fields, and checkPaymentStatus posts them through PaymentsController; the answer
 * arrives in onGetPaymentStatus. The back image starts a second path: once confirmed, the same
 * order id goes to the cancel request, and onGetCancelOrder either returns to the beach home
 * screen or shows an error. Both paths show the host activity's progress dialog before the request
 * and dismiss it in the callbacks.
 */
package com.peldevan.sunbeds.fragments.menufragments.commonfragments;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.peldevan.R;
import com.peldevan.payments.CancelOrderPojo;
import com.peldevan.payments.OnGetCancelOrder;
import com.peldevan.payments.OnGetPaymentStatus;
import com.peldevan.payments.PaymentStatusPojo;
import com.peldevan.payments.PaymentsController;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentCompletePayment;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

public class WebPageLoadFragment extends BaseFragment {
    WebView webview;
    String vivaUrl = "";
    LinearLayout progressLayout;
    FragmentTransaction mFragmentTransaction;
    FragmentManager mFragmentManager;
    RelativeLayout rl_topbar;
    ImageView imgBack;
    /**
     * Filled from the validation redirect's query, then read by checkPaymentStatus and by the
     * success dialog; each becomes null if its parameter is absent from that URL.
     */
    String strTransactionId = "", strOrderCode = "", strEventId = "", strECId = "";
    /**
     * Built in onCreateView from the host activity; both the status request and the cancel request
     * go through this one instance.
     */
    PaymentsController paymentsController;

    public static WebPageLoadFragment newInstance() {
        return new WebPageLoadFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("devlog", "WebPageLoadFragment::");
        View view = inflater.inflate(R.layout.fragment_web_page_load, container, false);
        paymentsController = new PaymentsController(getActivity());
        webview = (WebView) view.findViewById(R.id.webview);
        progressLayout = view.findViewById(R.id.progressLayout);
        imgBack = view.findViewById(R.id.imgBack);
        webview.getSettings().setJavaScriptEnabled(true);
        final WebSettings settings = webview.getSettings();
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they are expired and uses the
        // network only when nothing is cached; the mode is set only on API 19 and later.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The checkout reference comes from a static field of FragmentCompletePayment, so that
        // fragment must set it before this view is created; if it is null, the URL ends in the
        // text "null".
        vivaUrl = "https://www.vivapayments.com/web/checkout?ref=" + FragmentCompletePayment.strOrderId;

        // The client is installed before loadUrl, so redirects from the first page already pass
        // through MyBrowser.
        webview.setWebViewClient(new MyBrowser());
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.loadUrl(vivaUrl);
        // Back does not leave the screen at once; it first asks whether to cancel the transaction.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelBookingDialog();
            }
        });
        return view;
    }

    /**
     * Shows a non-cancelable Yes/No dialog. No only closes it. Yes shows the progress dialog and
     * posts {"ordercode": order id} to validateCancelOrder, and the result goes to
     * onGetCancelOrder. If building or sending the request throws, the progress dialog is
     * dismissed here so it does not stay on screen.
     */
    private void cancelBookingDialog() {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setMessage("Do you want to cancel transaction")
                .setCancelable(false)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getPeldeVanHostActivity().showProgressDialog();
                        try {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("ordercode", FragmentCompletePayment.strOrderId);
                            Log.e("devlog", "jsonObject_: " + jsonObject);
                            paymentsController.validateCancelOrder(jsonObject, onGetCancelOrder);
                        } catch (Exception e) {
                            getPeldeVanHostActivity().dismissProgressDialog();
                            Log.e(TAG, "act_Exception_: " + e);
                            e.printStackTrace();
                        }
                    }
                });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Keeps each link inside this WebView: the requested URL is loaded into the same view, and
     * true is returned so the system does not open it elsewhere. Only URLs that begin with the
     * booking site's validation path start the status check.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("devlog", "url::" + url);
            view.loadUrl(url);
            Toast.makeText(getActivity(), "url::" + url, Toast.LENGTH_SHORT).show();
            // This is a prefix match, so any query string after the validation path still passes.
            if (url.startsWith("https://www.booking-site.example/web-booking/vivaValidatePayment")) {
                // Query values are picked by their parameter names; a missing one reads as null.
                Uri paymentUrl;
                paymentUrl = Uri.parse(url);
                // Example: a redirect ending in ?t=T1&s=S1&eventId=E1&eci=C1 gives
                // strTransactionId T1, strOrderCode S1, strEventId E1 and strECId C1.
                strTransactionId = paymentUrl.getQueryParameter("t");
                strOrderCode = paymentUrl.getQueryParameter("s");
                strEventId = paymentUrl.getQueryParameter("eventId");
                strECId = paymentUrl.getQueryParameter("eci");
                try {
                    Toast.makeText(getActivity(), "in if you get viva url::" + url, Toast.LENGTH_SHORT).show();
                    // The page is hidden and the progress layout shown while the status request
                    // runs; no code in this file makes the WebView visible again.
                    progressLayout.setVisibility(View.VISIBLE);
                    webview.setVisibility(View.GONE);
                    Log.e("devlog", "paymentUrl: " + strTransactionId + "\t" + strOrderCode + "\t" + strEventId + "\t" + strECId);
                    Toast.makeText(getActivity(), "strTransactionId::" + strTransactionId, Toast.LENGTH_SHORT).show();
                    checkPaymentStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                    checkPaymentStatus();
                }
            }
            return true;
        }
    }

    /**
     * Cancel result handler. It closes the progress dialog first. A status of "success", in any
     * letter case, loads FRAGMENT_BEACHHOME in the host container; any other status shows the
     * cancel error alert; a null response is routed through onFailedGetCancelOrder. Exceptions
     * thrown inside are printed and otherwise dropped.
     */
    OnGetCancelOrder onGetCancelOrder = new OnGetCancelOrder() {
        @Override
        public void onSuccessGetCancelOrder(CancelOrderPojo cancelOrderPojo) {
            getPeldeVanHostActivity().dismissProgressDialog();
            Log.e("devlog", "onSuccessPaymentStatus: ");
            try {
                if (cancelOrderPojo!=null) {
                    if (cancelOrderPojo.getStatus().equalsIgnoreCase("success")) {
                        Toast.makeText(getActivity(), "paymentStatusPojo::" + cancelOrderPojo.getStatus(), Toast.LENGTH_SHORT).show();
                        getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_BEACHHOME);
                    }else {
                        Log.e("devlog", "onSuccessPaymentStatus else: ");
                        showErrorAlertCancel();
                    }
                }else {
                    onFailedGetCancelOrder("no response from api");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Shared by request failures and the null-response case above; failedMessage is not shown
        // to the user.
        @Override
        public void onFailedGetCancelOrder(String failedMessage) {
            showErrorAlertCancel();
            getPeldeVanHostActivity().dismissProgressDialog();
        }
    };

    /**
     * Payment status handler. With status "success" (case ignored), it shows a non-cancelable
     * dialog reading transaction id and order code, for example "T1 : S1", whose Yes button opens
     * the bookings screen through showMyBooking. Any other status shows showErrorAlert, and a null
     * response goes to onFailedPaymentStatus.
     */
    OnGetPaymentStatus onGetPaymentStatus = new OnGetPaymentStatus() {
        @Override
        public void onSuccessPaymentStatus(PaymentStatusPojo paymentStatusPojo) {
            getPeldeVanHostActivity().dismissProgressDialog();
            Log.e("devlog", "onSuccessPaymentStatus: ");
            try {
                if (paymentStatusPojo!=null) {
                    if (paymentStatusPojo.getStatus().equalsIgnoreCase("success")) {
                        Toast.makeText(getActivity(), "paymentStatusPojo::" + paymentStatusPojo.getStatus(), Toast.LENGTH_SHORT).show();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(
                                strTransactionId + " : " + strOrderCode)
                                .setCancelable(false)
                                .setPositiveButton(getActivity().getString(R.string.title_yes), new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        getPeldeVanHostActivity().showMyBooking();
                                    }
                                });

                        final AlertDialog alert = builder.create();
                        alert.show();
                    }else {
                        Log.e("devlog", "onSuccessPaymentStatus else: ");
                        showErrorAlert();
                    }
                }else {
                    onFailedPaymentStatus("no response from api");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailedPaymentStatus(String failedMessage) {
            showErrorAlert();
            getPeldeVanHostActivity().dismissProgressDialog();
            Log.d("devlog", "onFailedPaymentStatus::" + failedMessage);
        }
    };

    /**
     * Sends the four stored values under the keys they had in the redirect (t, s, eventId, eci);
     * Gson stores a null value as JSON null instead of dropping the key. The progress dialog is
     * dismissed in onGetPaymentStatus, or here if sending throws.
     */
    private void checkPaymentStatus() {
        getPeldeVanHostActivity().showProgressDialog();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("t", strTransactionId);
            jsonObject.addProperty("s", strOrderCode);
            jsonObject.addProperty("eventId", strEventId);
            jsonObject.addProperty("eci", strECId);
            Log.e("devlog", "jsonObject_: " + jsonObject);
            paymentsController.validatePaymentsStatus(jsonObject, onGetPaymentStatus);
        } catch (Exception e) {
            getPeldeVanHostActivity().dismissProgressDialog();
            Log.e(TAG, "act_Exception_: " + e);
            e.printStackTrace();
        }
    }

    /**
     * One-button alert for both cancel failure paths; its button only closes the dialog, so the
     * user stays on the checkout screen.
     */
    private void showErrorAlertCancel() {
        Log.e("devlog", "showErrorAlert else: ");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Error in canceling payment")
                .setCancelable(false)
                .setPositiveButton(getActivity().getString(R.string.title_yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Same form as showErrorAlertCancel but for payment status failures; after it closes, the
     * WebView stays hidden behind the progress layout.
     */
    private void showErrorAlert() {
        Log.e("devlog", "showErrorAlert else: ");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Error in payment please try again")
                .setCancelable(false)
                .setPositiveButton(getActivity().getString(R.string.title_yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("devlog", "onResume::");
    }
}
