/*
 * Binds the dialog_two_pay_list layout, exposing a closeBtn TextView, a RecyclerView named list
 * and a submit Button. The inflate overloads inflate the layout and delegate to bind, which looks
 * up each view under the root. An instance is returned only when all three views are present, so
 * callers can set an adapter on list or click listeners on the buttons without null checks.
 */
package com.elvazo.captionstranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvazo.captionstranslate.R;

/**
 * Holds the views of dialog_two_pay_list. Every field is non-null once bind returns.
 */
public final class DialogTwoPayListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button submit;

  private DialogTwoPayListBinding(@NonNull RelativeLayout rootView, @NonNull TextView closeBtn,
      @NonNull RecyclerView list, @NonNull Button submit) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.list = list;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoPayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoPayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; adding to the parent is left to the next lines
    // so that it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_two_pay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoPayListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is closeBtn, list, submit. id is set before each search, so if closeBtn is found and
    // list is not, the break leaves id as R.id.list and submit is never searched.
    missingId: {
      id = R.id.closeBtn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.list;
      // The lookup is typed by the assignment target, so the view with this id must be a
      // RecyclerView or the assignment fails with ClassCastException.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // All three views exist; the root must be a RelativeLayout for this cast.
      return new DialogTwoPayListBinding((RelativeLayout) rootView, closeBtn, list, submit);
    }
    // Builds a readable id name such as com.elvazo.captionstranslate:id/list for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
