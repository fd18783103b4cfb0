/*
 * Binds the dialog_translate_record layout, exposing its cancel and submit buttons as fields.
 * Inflating through either overload ends in bind; callers with an existing root call bind
 * themselves. bind finds both buttons under the root and either returns a complete instance or
 * throws a NullPointerException naming the missing id.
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

/**
 * Holds the views of dialog_translate_record. Every field is non-null once bind returns.
 */
public final class DialogTranslateRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button submit;

  private DialogTranslateRecordBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull Button submit) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used to create the root's layout params; attachToRoot is false so
    // that the attach below happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_translate_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranslateRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // cancel is searched first, then submit. Each id is stored before its search, so a break
    // carries the id of the first button not found.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Both buttons were found; the cast needs the layout's root to be a RelativeLayout, or it
      // throws ClassCastException.
      return new DialogTranslateRecordBinding((RelativeLayout) rootView, cancel, submit);
    }
    // Resolves the id into its package:type/entry name so the exception message identifies the
    // view, e.g. com.elvazo.captionstranslate:id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
