/*
 * Shows a full-screen, untitled dialog that reuses the payment-choice layout to offer two picture
 * sources, relabelling the title and first two option rows and hiding the third. The constructor
 * prepares the window and content view first, then initializeDialog looks up the rows, sets their
 * labels from LanguageFetcher and their font from the host activity, and registers this dialog as
 * their click listener. A tap on either source row passes 1 or 2 to the SelectProfilePic callback
 * and dismisses; cancel only dismisses.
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

public class DialogSelectProfilePicture extends Dialog implements View.OnClickListener {

    private final String TAG = DialogSelectProfilePicture.class.getSimpleName();

    //data members
    private Context mContext;

    //views
    private TextView tvTitlePaymenttype;
    private TextView tvPayPaypal;
    private TextView tvPayCreditcard;
    private TextView tvPayCod;
    private TextView tvCancel;
    public SelectProfilePic selectProfilePic;


    /**
     * The context must be a PeldevanHostActivity, because initializeDialog casts it to read the
     * shared typeface.
     */
    public DialogSelectProfilePicture(Context context, SelectProfilePic selectPaymentType) {
        super(context);

        mContext = context;
        selectProfilePic = selectPaymentType;

        Window window = getWindow();
        getWindow().getAttributes().windowAnimations = R.style.DialogOpenAnimation;

        // Must run before setContentView, because Android throws once a window already has content
        // and a feature is requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_select_payment);
        // Called after setContentView so the dialog window fills the screen instead of wrapping
        // its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Must follow setContentView, since findViewById finds nothing until the layout is
        // inflated.
        initializeDialog();
    }


    private void initializeDialog() {

        tvTitlePaymenttype = findViewById(R.id.tv_title_paymenttype);
        tvPayPaypal = findViewById(R.id.tv_pay_paypal);
        tvPayCreditcard = findViewById(R.id.tv_pay_creditcard);
        tvPayCod = findViewById(R.id.tv_pay_cod);
        tvCancel = findViewById(R.id.tv_cancel);

        tvTitlePaymenttype.setText(LanguageFetcher.getStringFromNetwork(mContext,"str_select_payment_option"));
        tvPayPaypal.setText(LanguageFetcher.getStringFromNetwork(mContext,"str_paypal"));
        tvPayCreditcard.setText(LanguageFetcher.getStringFromNetwork(mContext,"str_credit_card"));
        tvPayCod.setText(LanguageFetcher.getStringFromNetwork(mContext,"str_cash_on_delivery"));
        tvCancel.setText(LanguageFetcher.getStringFromNetwork(mContext,"str_cancel"));

        tvTitlePaymenttype.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
        tvPayPaypal.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
        tvPayCreditcard.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
        tvPayCod.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
        tvCancel.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());

        tvPayPaypal.setOnClickListener(this);
        tvPayCreditcard.setOnClickListener(this);
        // The cash row gets no listener here; it is hidden below and has no case in onClick.
        tvCancel.setOnClickListener(this);

        // Overwrites the payment labels set above, so the payment wording survives only on the
        // cancel row and on the hidden cash row.
        tvTitlePaymenttype.setText(LanguageFetcher.getStringFromNetwork(mContext,"str_select_profile_pic"));
        tvPayPaypal.setText(LanguageFetcher.getStringFromNetwork(mContext,"str_gallery"));
        tvPayCreditcard.setText(LanguageFetcher.getStringFromNetwork(mContext,"str_camera"));
        tvPayCod.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        // Only the two source rows and cancel are routed here; any other view id falls through
        // with no effect.
        switch (view.getId()){
            case R.id.tv_pay_paypal:
                // Code 1 goes with the row labelled from the str_gallery key.
                selectProfilePic.SelectType(1);
                dismiss();
                break;
            case R.id.tv_pay_creditcard:
                // Code 2 goes with the row labelled from the str_camera key.
                selectProfilePic.SelectType(2);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Receives 1 or 2 from onClick; cancelling calls nothing.
     */
    public interface SelectProfilePic{
     void SelectType(int payment);
    }

    /**
     * Casts on each call, so a context of any other type throws ClassCastException the first time
     * initializeDialog needs the typeface.
     */
    private PeldevanHostActivity getHostActivity() {
        return (PeldevanHostActivity) mContext;
    }
}
