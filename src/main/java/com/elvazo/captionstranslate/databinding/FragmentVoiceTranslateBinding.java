/*
 * Gives typed references to the eight child views of fragment_voice_translate under its
 * RelativeLayout root. These include a PermissionTipsView imported from
 * ps.center.permission.views, the TextViews languageFrom and languageTo, and several ImageViews.
 * inflate turns the layout resource into views and passes the root to bind, which looks up the
 * children one by one from backLife to zmTranslateBtn and builds the binding only when every
 * lookup returns a view. A missing child stops the sequence at once and becomes a
 * NullPointerException carrying its resource name.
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

import ps.center.permission.views.PermissionTipsView;

public final class FragmentVoiceTranslateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Here permissionTipsText is a PermissionTipsView, while FragmentVideoBinding types a field with
   * the same name as TextView; each binding takes the type its own layout declares.
   */
  @NonNull
  public final PermissionTipsView permissionTipsText;

  @NonNull
  public final ImageView vipBtn;

  @NonNull
  public final ImageView zmTranslateBtn;

  /**
   * The constructor only stores references; it does no lookups or checks of its own.
   */
  private FragmentVoiceTranslateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backLife, @NonNull LinearLayout guideBtn,
      @NonNull TextView languageFrom, @NonNull TextView languageTo,
      @NonNull ImageView languageTurn, @NonNull PermissionTipsView permissionTipsText,
      @NonNull ImageView vipBtn, @NonNull ImageView zmTranslateBtn) {
    this.rootView = rootView;
    this.backLife = backLife;
    this.guideBtn = guideBtn;
    this.languageFrom = languageFrom;
    this.languageTo = languageTo;
    this.languageTurn = languageTurn;
    this.permissionTipsText = permissionTipsText;
    this.vipBtn = vipBtn;
    this.zmTranslateBtn = zmTranslateBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that add the root themselves. Without a parent, the root's own layout_*
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voice_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceTranslateBinding bind(@NonNull View rootView) {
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

      id = R.id.permissionTipsText;
      // findChildViewById is generic, so the result is cast to PermissionTipsView at this
      // assignment. A view of another class under this id throws ClassCastException here rather
      // than returning null.
      PermissionTipsView permissionTipsText = ViewBindings.findChildViewById(rootView, id);
      if (permissionTipsText == null) {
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

      // Reached only when all eight lookups succeeded; the root is then cast to RelativeLayout.
      return new FragmentVoiceTranslateBinding((RelativeLayout) rootView, backLife, guideBtn,
          languageFrom, languageTo, languageTurn, permissionTipsText, vipBtn, zmTranslateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
