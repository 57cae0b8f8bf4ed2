/*
 * Shows a full-screen, untitled dialog listing payment methods; which rows appear depends on the
 * Payment list stored in the host activity's bundle under "paymentType" and on the from_checkIn
 * flag. initializeDialog first hides all three option rows, then reveals one per matching bundle
 * entry. Credit-card and PayPal rows need is_main to be "1", while any cash entry is enough for
 * its row. When from_checkIn is true, the bundle result is overridden so that only cash shows. A
 * tap reports 1 (PayPal), 2 (credit card) or 3 (cash) to the SelectPaymentType callback and
 * dismisses; cancel only dismisses.
 */
package com.peldevan.sunbeds.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.webservice.model.Payment;

import java.util.ArrayList;

public class SelectPaymentTypeDialog extends Dialog implements View.OnClickListener {

    private final String TAG = SelectPaymentTypeDialog.class.getSimpleName();

    //data members
    private ArrayList<Payment> paymentArrayList = new ArrayList<>();
    private Context mContext;
    /**
     * Read only at the end of initializeDialog, where it takes priority over everything the bundle
     * enabled.
     */
    private final boolean from_checkIn;

    //views
    private TextView tvTitlePaymenttype;
    private TextView tvPayPaypal;
    private TextView tvPayCreditcard;
    private TextView tvPayCod;
    private TextView tvCancel;
    public SelectPaymentType selectPaymentType;


    /**
     * The context must be a PeldevanHostActivity, since initializeDialog casts it for the typeface
     * and the bundle. from_checkIn forces a cash-only choice.
     */
    public SelectPaymentTypeDialog(Context context, SelectPaymentType selectPaymentType, boolean from_checkIn) {
        super(context);

        mContext = context;
        this.selectPaymentType = selectPaymentType;
        this.from_checkIn = from_checkIn;

        Window window = getWindow();
        getWindow().getAttributes().windowAnimations = R.style.DialogOpenAnimation;

        // Must run before setContentView, because requesting a window feature after content is
        // added throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_select_payment);
        // Applied after setContentView so the window fills the screen rather than wrapping the
        // layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Needs the inflated layout from setContentView for its findViewById calls.
        initializeDialog();
    }


    private void initializeDialog() {
        tvTitlePaymenttype = findViewById(R.id.tv_title_paymenttype);
        tvPayPaypal = findViewById(R.id.tv_pay_paypal);
        tvPayCreditcard = findViewById(R.id.tv_pay_creditcard);
        tvPayCod = findViewById(R.id.tv_pay_cod);
        tvCancel = findViewById(R.id.tv_cancel);

        tvTitlePaymenttype.setText(LanguageFetcher.getStringFromNetwork(mContext,"str_select_payment_option"));
        tvPayPaypal.setText(LanguageFetcher.getStringFromNetwork(mContext, "str_paypal"));
        tvPayCreditcard.setText(LanguageFetcher.getStringFromNetwork(mContext, "str_credit_card"));
        tvPayCod.setText(LanguageFetcher.getStringFromNetwork(mContext, "str_cash_on_delivery"));
        tvCancel.setText(LanguageFetcher.getStringFromNetwork(mContext, "str_cancel"));

        tvTitlePaymenttype.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
        tvPayPaypal.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
        tvPayCreditcard.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
        tvPayCod.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
        tvCancel.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());

        tvPayPaypal.setOnClickListener(this);
        tvPayCreditcard.setOnClickListener(this);
        tvPayCod.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // Every option starts hidden, so with no "paymentType" key only the title and cancel show,
        // unless from_checkIn is set.
        tvPayCod.setVisibility(View.GONE);
        tvPayPaypal.setVisibility(View.GONE);
        tvPayCreditcard.setVisibility(View.GONE);


        if(getHostActivity().getBundle().containsKey("paymentType")) {
            paymentArrayList = getHostActivity().getBundle().getParcelableArrayList("paymentType");

            // Visibility only ever moves to VISIBLE inside the loop, so entry order does not
            // matter and repeated entries of one type change nothing.
            for(int i=0;i<paymentArrayList.size();i++){
                // Types are matched ignoring case. For example, an entry {type "Credit Card",
                // is_main "1"} shows the card row, while is_main "0" or null leaves it hidden.
                if(paymentArrayList.get(i).getPaymentType().equalsIgnoreCase("CREDIT CARD")
                        && paymentArrayList.get(i).getIs_main()!=null
                        && paymentArrayList.get(i).getIs_main().equalsIgnoreCase("1")){
                    tvPayCreditcard.setVisibility(View.VISIBLE);

                }else if(paymentArrayList.get(i).getPaymentType().equalsIgnoreCase("PAYPAL")
                        && paymentArrayList.get(i).getIs_main()!=null
                        && paymentArrayList.get(i).getIs_main().equalsIgnoreCase("1")){
                    tvPayPaypal.setVisibility(View.VISIBLE);
                }
                else if (paymentArrayList.get(i).getPaymentType().equalsIgnoreCase("CASH")){
                    tvPayCod.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs after the loop so it wins. For example, a bundle with only a main PayPal entry
        // still yields just the cash row during check-in.
        if (from_checkIn){
            tvPayCreditcard.setVisibility(View.GONE);
            tvPayPaypal.setVisibility(View.GONE);
            tvPayCod.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        // Cash is handled here because its row has a listener, unlike in the profile-picture
        // dialog that shares this layout.
        switch (view.getId()){
            case R.id.tv_pay_paypal:
                // Code 1 is sent for the PayPal row.
                selectPaymentType.PaymentType(1);
                dismiss();
                break;
            case R.id.tv_pay_creditcard:
                // Code 2 is sent for the credit-card row.
                selectPaymentType.PaymentType(2);
                dismiss();
                break;
            case R.id.tv_pay_cod:
                // Code 3 is sent for the cash-on-delivery row.
                selectPaymentType.PaymentType(3);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Receives 1, 2 or 3 from onClick; cancelling calls nothing.
     */
    public interface SelectPaymentType{
     void PaymentType(int payment);
    }

    /**
     * Casts on every call. It is used for the typeface and the shared bundle, so a context of any
     * other type throws ClassCastException during construction.
     */
    private PeldevanHostActivity getHostActivity() {
        return (PeldevanHostActivity) mContext;
    }
}
