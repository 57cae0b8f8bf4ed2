/*
 * Connects PersonalInfoFragment's annotated fields to views in an inflated layout and sends clicks
 * on the back, change-photo and save views to clickInfo, onClickChangePhoto and onClickSave. The
 * constructor looks up each id in the source view and fails if a view is missing or has the wrong
 * type. It also keeps the three clickable views so unbind can detach their listeners. unbind nulls
 * every bound field and can run only once.
 */
package com.peldevan.mvvm.restaurant.personalInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevan.R;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private PersonalInfoFragment target;

  private View imgViewBackView;

  private View txtViewChangePhotoView;

  private View txtViewSaveView;

  @UiThread
  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the id is not found in source.
    view = Utils.findRequiredView(source, R.id.imgViewBackPersonalInfo, "field 'imgViewBackPersonalInfo' and method 'clickInfo'");
    target.imgViewBackPersonalInfo = Utils.castView(view, R.id.imgViewBackPersonalInfo, "field 'imgViewBackPersonalInfo'", ImageView.class);
    imgViewBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInfo();
      }
    });
    // Combines the lookup and the typed cast; passwordLayout and confirmLayout are not bound here.
    target.edtTextUserName = Utils.findRequiredViewAsType(source, R.id.edtTextUserName, "field 'edtTextUserName'", EditText.class);
    target.edtTextEmail = Utils.findRequiredViewAsType(source, R.id.edtTextEmail, "field 'edtTextEmail'", EditText.class);
    target.edtTextPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtTextPhoneNumber, "field 'edtTextPhoneNumber'", EditText.class);
    target.edtTextPassword = Utils.findRequiredViewAsType(source, R.id.edtTextPassword, "field 'edtTextPassword'", EditText.class);
    target.edtTextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtTextConfirmPassword, "field 'edtTextConfirmPassword'", EditText.class);
    target.edtTextAllergies = Utils.findRequiredViewAsType(source, R.id.edtTextAllergies, "field 'edtTextAllergies'", EditText.class);
    target.imgViewProfilePhoto = Utils.findRequiredViewAsType(source, R.id.imgViewProfilePhoto, "field 'imgViewProfilePhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtViewChangePhoto, "field 'txtViewChangePhoto' and method 'onClickChangePhoto'");
    target.txtViewChangePhoto = Utils.castView(view, R.id.txtViewChangePhoto, "field 'txtViewChangePhoto'", TextView.class);
    txtViewChangePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewSave, "field 'txtViewSave' and method 'onClickSave'");
    target.txtViewSave = Utils.castView(view, R.id.txtViewSave, "field 'txtViewSave'", TextView.class);
    txtViewSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.txtViewUserName = Utils.findRequiredViewAsType(source, R.id.txtViewUserName, "field 'txtViewUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoFragment target = this.target;
    // A second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewBackPersonalInfo = null;
    target.edtTextUserName = null;
    target.edtTextEmail = null;
    target.edtTextPhoneNumber = null;
    target.edtTextPassword = null;
    target.edtTextConfirmPassword = null;
    target.edtTextAllergies = null;
    target.imgViewProfilePhoto = null;
    target.txtViewChangePhoto = null;
    target.txtViewSave = null;
    target.txtViewUserName = null;

    // Clearing the listeners stops the views from keeping the fragment reachable through these
    // click handlers.
    imgViewBackView.setOnClickListener(null);
    imgViewBackView = null;
    txtViewChangePhotoView.setOnClickListener(null);
    txtViewChangePhotoView = null;
    txtViewSaveView.setOnClickListener(null);
    txtViewSaveView = null;
  }
}
