/*
 * Shows a payment checkout page for one fixed reference in a WebView with JavaScript enabled. Each
 * followed link is kept inside that view, and every navigation and finished page is logged next to
 * WebConstants.REDIRECT_URL without being acted on.
 */
package com.peldevan.sunbeds.fragments.menufragments.commonfragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.peldevan.R;
import com.peldevan.sunbeds.constants.WebConstants;

public class WebVivaPayment extends Fragment {
    WebView webview;
    String vivaUrl = "";

    public static WebVivaPayment newInstance() {
        return new WebVivaPayment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("devlog", "WebPageLoadFragment::");
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        webview = (WebView) view.findViewById(R.id.webViva);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        vivaUrl = "https://www.vivapayments.com/web/checkout?ref=5041928158972604";

        String urlData = "https://www.vivapayments.com/web/checkout?ref=" + "5041928158972604";
        // Newline characters are stripped from the URL before loading; the concatenated literals
        // hold none, so this URL loads unchanged.
        webview.loadUrl(urlData.replace("\n",""));

        // Each navigation is reloaded into this same WebView and true is returned, so links never
        // open outside the fragment; no URL, WebConstants.REDIRECT_URL included, triggers anything
        // beyond logging.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("devlog", "url in override::" + url);
                Log.d("devlog", "WebConstants.REDIRECT_URL::" + WebConstants.REDIRECT_URL);
                webview.loadUrl(url);
                return true;
            }

            // Called after each page finishes loading; it writes the final URL to both Logcat and
            // standard output, beside the redirect constant for comparison.
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("devlog", "onPageFinished:");
                Log.d("devlog", "onPageFinished url:" + url);
                Log.d("devlog", "WebConstants.REDIRECT_URL in in page finished::" + WebConstants.REDIRECT_URL);
                System.out.println("================" + "url" + "===========" + (url));
            }
        });
        return view;
    }
}
