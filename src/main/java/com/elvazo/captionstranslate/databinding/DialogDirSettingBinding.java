/*
 * Wraps the dir-setting dialog layout: inflate builds dialog_dir_setting and bind looks up cancel,
 * delete and rename, in that order, under the root. All three are TextView; a holder is returned
 * only when each lookup succeeds, and the first failure throws with that view's resource name.
 */
package com.elvazo.captionstranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvazo.captionstranslate.R;

/**
 * Holds the views of dialog_dir_setting. Every field is non-null once bind returns.
 */
public final class DialogDirSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView rename;

  private DialogDirSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView delete, @NonNull TextView rename) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.rename = rename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDirSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDirSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; the add is a separate step, so it
    // never happens twice.
    View root = inflater.inflate(R.layout.dialog_dir_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDirSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Reached only if cancel was found; a missing delete is reported even when rename is missing
      // too.
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.rename;
      TextView rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      return new DialogDirSettingBinding((RelativeLayout) rootView, cancel, delete, rename);
    }
    // The labeled break jumps here with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
