/*
 * Gives typed access to the dialog_zm_language_tips layout: its root RelativeLayout and the submit
 * Button. inflate builds the views from the layout and passes the root to bind, and bind can also
 * be called on a view tree inflated elsewhere. Either path ends in the private constructor, and
 * only once submit has been found.
 */
package com.elvazo.captionstranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvazo.captionstranslate.R;

public final class DialogZmLanguageTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button submit;

  /**
   * The constructor is private, so a binding can only come from bind, after the null check on
   * submit.
   */
  private DialogZmLanguageTipsBinding(@NonNull RelativeLayout rootView, @NonNull Button submit) {
    this.rootView = rootView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZmLanguageTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, so layout_* attributes on
    // the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZmLanguageTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_zm_language_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZmLanguageTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.submit;
      // The search covers the views below rootView, not rootView itself.
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new DialogZmLanguageTipsBinding((RelativeLayout) rootView, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view as package:id/entry, e.g.
    // "com.elvazo.captionstranslate:id/submit", so a layout that lacks the view shows up at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
