/*
 * Connects a CMSFragment's view fields to views found in an inflated layout and later releases
 * them. The constructor looks up each id in the source view and assigns it to the matching field,
 * failing if a required view is missing or has the wrong type. The back image also gets a click
 * listener forwarding to clickBack. unbind clears every field and the listener and may be called
 * only once.
 */
package com.peldevan.mvvm.restaurant.cms;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevan.R;

public class CMSFragment_ViewBinding implements Unbinder {
  private CMSFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  public CMSFragment_ViewBinding(final CMSFragment target, View source) {
    this.target = target;

    View view;
    target.txtViewCmsName = Utils.findRequiredViewAsType(source, R.id.txtViewCmsName, "field 'txtViewCmsName'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The description names both the field and the method so a missing view produces a clear error
    // message.
    view = Utils.findRequiredView(source, R.id.imgViewBackFromCms, "field 'imgViewBackFromCms' and method 'clickBack'");
    target.imgViewBackFromCms = Utils.castView(view, R.id.imgViewBackFromCms, "field 'imgViewBackFromCms'", ImageView.class);
    backView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so clickBack is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack();
      }
    });
    target.relLayAppInfom = Utils.findRequiredViewAsType(source, R.id.relLayAppInfom, "field 'relLayAppInfom'", RelativeLayout.class);
    target.relLayPrivacyAndTerms = Utils.findRequiredViewAsType(source, R.id.relLayPrivacyAndTerms, "field 'relLayPrivacyAndTerms'", RelativeLayout.class);
    target.btn_call = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btn_call'", Button.class);
    target.tv_companytitle = Utils.findRequiredViewAsType(source, R.id.tv_companytitle, "field 'tv_companytitle'", TextView.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
    target.txt_phase = Utils.findRequiredViewAsType(source, R.id.txt_phase, "field 'txt_phase'", TextView.class);
    target.txt_help = Utils.findRequiredViewAsType(source, R.id.txt_help, "field 'txt_help'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    CMSFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtViewCmsName = null;
    target.webview = null;
    target.imgViewBackFromCms = null;
    target.relLayAppInfom = null;
    target.relLayPrivacyAndTerms = null;
    target.btn_call = null;
    target.tv_companytitle = null;
    target.txt_version = null;
    target.txt_phase = null;
    target.txt_help = null;
    target.txt_email = null;
    target.txt_phone = null;

    // Removing the listener drops the view's reference to the fragment held by the anonymous
    // listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
