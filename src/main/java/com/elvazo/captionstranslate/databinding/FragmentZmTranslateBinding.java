/*
 * Binds fragment_zm_translate, whose root is a LinearLayout, to nine typed child fields, such as
 * the language TextViews, the time TextView and the twoPay RelativeLayout. The static inflate
 * overloads build the tree and hand its root to bind. bind searches for each child in declaration
 * order and constructs the binding only if none is missing; otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.elvazo.captionstranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvazo.captionstranslate.R;

/**
 * Shares field names such as backLife, guideBtn and vipBtn with FragmentVoiceTranslateBinding, but
 * it is a separate class, so code written against one binding does not accept the other.
 */
public final class FragmentZmTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backLife;

  @NonNull
  public final LinearLayout guideBtn;

  @NonNull
  public final TextView languageFrom;

  @NonNull
  public final TextView languageTo;

  @NonNull
  public final ImageView languageTurn;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout twoPay;

  @NonNull
  public final ImageView vipBtn;

  @NonNull
  public final ImageView zmTranslateBtn;

  /**
   * The argument order follows the lookups in bind, and rootView must already be cast to
   * LinearLayout.
   */
  private FragmentZmTranslateBinding(@NonNull LinearLayout rootView, @NonNull ImageView backLife,
      @NonNull LinearLayout guideBtn, @NonNull TextView languageFrom,
      @NonNull TextView languageTo, @NonNull ImageView languageTurn, @NonNull TextView time,
      @NonNull RelativeLayout twoPay, @NonNull ImageView vipBtn,
      @NonNull ImageView zmTranslateBtn) {
    this.rootView = rootView;
    this.backLife = backLife;
    this.guideBtn = guideBtn;
    this.languageFrom = languageFrom;
    this.languageTo = languageTo;
    this.languageTurn = languageTurn;
    this.time = time;
    this.twoPay = twoPay;
    this.vipBtn = vipBtn;
    this.zmTranslateBtn = zmTranslateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZmTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZmTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to compute layout params for the root; attaching happens below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_zm_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZmTranslateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backLife;
      ImageView backLife = ViewBindings.findChildViewById(rootView, id);
      if (backLife == null) {
        break missingId;
      }

      id = R.id.guideBtn;
      LinearLayout guideBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideBtn == null) {
        break missingId;
      }

      id = R.id.languageFrom;
      TextView languageFrom = ViewBindings.findChildViewById(rootView, id);
      if (languageFrom == null) {
        break missingId;
      }

      id = R.id.languageTo;
      TextView languageTo = ViewBindings.findChildViewById(rootView, id);
      if (languageTo == null) {
        break missingId;
      }

      id = R.id.languageTurn;
      ImageView languageTurn = ViewBindings.findChildViewById(rootView, id);
      if (languageTurn == null) {
        break missingId;
      }

      // time is checked after the language views and before twoPay, so if the layout lacked both
      // time and twoPay, the exception would name time.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.twoPay;
      RelativeLayout twoPay = ViewBindings.findChildViewById(rootView, id);
      if (twoPay == null) {
        break missingId;
      }

      id = R.id.vipBtn;
      ImageView vipBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBtn == null) {
        break missingId;
      }

      id = R.id.zmTranslateBtn;
      ImageView zmTranslateBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmTranslateBtn == null) {
        break missingId;
      }

      // The cast targets LinearLayout, so binding a tree whose root is a RelativeLayout fails here
      // with ClassCastException even when every child exists.
      return new FragmentZmTranslateBinding((LinearLayout) rootView, backLife, guideBtn,
          languageFrom, languageTo, languageTurn, time, twoPay, vipBtn, zmTranslateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
