/*
 * Maps the play-list screen layout onto nine typed child views plus its RelativeLayout root.
 * inflate creates the tree from activity_play_list and always ends in bind, which finds each child
 * in a fixed order and either returns a full holder or throws for the first view it cannot find.
 * The fields are final and set only by the private constructor, so a returned binding never
 * changes.
 */
package com.elvazo.captionstranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvazo.captionstranslate.R;

/**
 * Binds activity_play_list. bottomLayout holds num and submit and is shown only in manage mode.
 */
public final class ActivityPlayListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addDirsBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed as EditText, so the view with this id must be an EditText or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final EditText edit;

  /**
   * The binding only holds this RecyclerView; any adapter or layout manager must be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView manage;

  @NonNull
  public final LinearLayout notDataLayout;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView returnBtn;

  @NonNull
  public final TextView submit;

  private ActivityPlayListBinding(@NonNull RelativeLayout rootView, @NonNull TextView addDirsBtn,
      @NonNull LinearLayout bottomLayout, @NonNull EditText edit, @NonNull RecyclerView list,
      @NonNull TextView manage, @NonNull LinearLayout notDataLayout, @NonNull TextView num,
      @NonNull TextView returnBtn, @NonNull TextView submit) {
    this.rootView = rootView;
    this.addDirsBtn = addDirsBtn;
    this.bottomLayout = bottomLayout;
    this.edit = edit;
    this.list = list;
    this.manage = manage;
    this.notDataLayout = notDataLayout;
    this.num = num;
    this.returnBtn = returnBtn;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form for callers with no container: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the inflater builds the root's layout params from it; attachToRoot
    // stays false so the add happens once, below, and only if asked.
    View root = inflater.inflate(R.layout.activity_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order addDirsBtn, bottomLayout, edit, list, manage, notDataLayout, num,
      // returnBtn, submit, and id is overwritten before each one.
      id = R.id.addDirsBtn;
      TextView addDirsBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDirsBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.manage;
      TextView manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.notDataLayout;
      LinearLayout notDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (notDataLayout == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      TextView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many are TextView, so swapping
      // two would still compile but bind the wrong views.
      return new ActivityPlayListBinding((RelativeLayout) rootView, addDirsBtn, bottomLayout, edit,
          list, manage, notDataLayout, num, returnBtn, submit);
    }
    // For example, a layout with every view except num and submit is reported as missing num,
    // since num is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
