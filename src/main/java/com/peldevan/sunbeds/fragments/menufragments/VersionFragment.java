/*
 * Shows an about screen with the company title, help-desk, email and phone texts looked up through
 * LanguageFetcher, the installed version, and a call button. A tap places the call at once when
 * CALL_PHONE is already granted. Otherwise it asks for that permission, and
 * onRequestPermissionsResult places the same call when the answer matches CALL_PERMIT and is a
 * grant.
 */
package com.peldevan.sunbeds.fragments.menufragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.peldevan.R;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.LanguageFetcher;

public class VersionFragment extends BaseFragment {

    TextView tv_companytitle, txt_version, txt_phase, txt_email, txt_help, txt_phone;
    Button btn_call;
    /**
     * Request code that ties the request made on a tap to the result callback; any int works as
     * long as both sides use this constant.
     */
    static final int CALL_PERMIT = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_version, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initview must run first: it binds every view used below and fills txt_version with a
        // fetched text that the next lines replace with the real version.
        initview(view);

        try {
            // Reads versionName of this app's own package; if the lookup fails, the trace is
            // printed and txt_version keeps the text initview gave it.
            String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            txt_version.setText("Version " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    void initview(View view) {
        btn_call = (Button) view.findViewById(R.id.btn_call);
        tv_companytitle = (TextView) view.findViewById(R.id.tv_companytitle);
        txt_version = (TextView) view.findViewById(R.id.txt_version);
        txt_phase = (TextView) view.findViewById(R.id.txt_phase);
        txt_help = (TextView) view.findViewById(R.id.txt_help);
        txt_email = (TextView) view.findViewById(R.id.txt_email);
        txt_phone = (TextView) view.findViewById(R.id.txt_phone);

        tv_companytitle.setText(LanguageFetcher.getStringFromNetwork(getPeldeVanHostActivity(), "str_company"));
        txt_version.setText(LanguageFetcher.getStringFromNetwork(getPeldeVanHostActivity(), ""));
        txt_phase.setText(LanguageFetcher.getStringFromNetwork(getPeldeVanHostActivity(), ""));
        btn_call.setText(LanguageFetcher.getStringFromNetwork(getPeldeVanHostActivity(), ""));
        txt_help.setText(LanguageFetcher.getStringFromNetwork(getPeldeVanHostActivity(), "company_help_desk"));
        txt_email.setText(LanguageFetcher.getStringFromNetwork(getPeldeVanHostActivity(), "company_email"));
        txt_phone.setText(LanguageFetcher.getStringFromNetwork(getPeldeVanHostActivity(), "company_phone"));


        // Only the title uses the bold face; every other view, the button included, gets the
        // regular text face.
        tv_companytitle.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIDisplay_Bold());
        txt_version.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Regular());
        btn_call.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Regular());
        txt_phase.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Regular());
        txt_help.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Regular());
        txt_email.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Regular());
        txt_phone.setTypeface(getPeldeVanHostActivity().myTypeFace.getSFUIText_Regular());


        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_CALL dials without asking the user, so it needs CALL_PHONE granted at
                // runtime; starting it without the grant would throw SecurityException.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+301234567890"));

                    startActivity(intent);
                } else {

                    // The fragment's own requestPermissions is used so the answer comes back to
                    // this fragment's onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMIT);
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permisstions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permisstions, grantResults);

        if (requestCode == CALL_PERMIT) {

            // An interrupted request delivers an empty grantResults, which the length check treats
            // as a denial and answers with the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+301234567890"));
                startActivity(intent);
            } else {

                Toast.makeText(getActivity(), "permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
