/*
 * Binds the fragment_main layout: a root RelativeLayout plus eight child views, among them two
 * RecyclerViews (list and type), a ViewPager2, a FrameLayout named adLayout and two views typed
 * only as View. inflate creates the tree from the layout resource and delegates to bind, which
 * fetches each child by id in field order and builds the binding only when all eight are found.
 * Callers reach the whole tree through getRoot and each child through its public final field.
 */
package com.elvazo.captionstranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elvazo.captionstranslate.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tips;

  @NonNull
  public final LinearLayout translateSwitchLayout;

  @NonNull
  public final RecyclerView type;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * voiceTranslateBtn and zmTranslateBtn are typed only as View, so a caller that needs a
   * subtype's methods must cast them.
   */
  @NonNull
  public final View voiceTranslateBtn;

  @NonNull
  public final View zmTranslateBtn;

  /**
   * The arguments arrive in the same order as the lookups in bind. Every one is non-null, because
   * bind jumps to the throw on any miss.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull RecyclerView list, @NonNull TextView tips,
      @NonNull LinearLayout translateSwitchLayout, @NonNull RecyclerView type,
      @NonNull ViewPager2 viewPager, @NonNull View voiceTranslateBtn,
      @NonNull View zmTranslateBtn) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.list = list;
    this.tips = tips;
    this.translateSwitchLayout = translateSwitchLayout;
    this.type = type;
    this.viewPager = viewPager;
    this.voiceTranslateBtn = voiceTranslateBtn;
    this.zmTranslateBtn = zmTranslateBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params suited to parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, so at any break id names the view that just
      // failed. For example, with adLayout present and list absent, id is R.id.list, and tips
      // onward are never looked up.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.translateSwitchLayout;
      LinearLayout translateSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateSwitchLayout == null) {
        break missingId;
      }

      id = R.id.type;
      RecyclerView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.voiceTranslateBtn;
      View voiceTranslateBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceTranslateBtn == null) {
        break missingId;
      }

      id = R.id.zmTranslateBtn;
      View zmTranslateBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmTranslateBtn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes all eight lookups and then fails here with
      // ClassCastException.
      return new FragmentMainBinding((RelativeLayout) rootView, adLayout, list, tips,
          translateSwitchLayout, type, viewPager, voiceTranslateBtn, zmTranslateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
