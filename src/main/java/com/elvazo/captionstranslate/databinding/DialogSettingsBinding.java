/*
 * Binds the dialog_settings layout, exposing four TextViews named added, cancel, delete and rename
 * as fields. Callers inflate the layout through one of the inflate overloads, which hand the root
 * to bind, or they call bind on a root they already hold. bind looks up the four views in a fixed
 * order and returns an instance only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
 * Holds the views of dialog_settings. Every field is non-null once bind returns.
 */
public final class DialogSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView added;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView rename;

  private DialogSettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView added,
      @NonNull TextView cancel, @NonNull TextView delete, @NonNull TextView rename) {
    this.rootView = rootView;
    this.added = added;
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
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root has no container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to by the inflater; the explicit
    // addView below attaches only when the caller asks.
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Searches run added, cancel, delete, rename. id is reassigned before each search, so the
    // break reports the first absent view. For example, if added and cancel exist but delete does
    // not, id is R.id.delete and rename is skipped.
    missingId: {
      id = R.id.added;
      TextView added = ViewBindings.findChildViewById(rootView, id);
      if (added == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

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

      // All four views exist; the cast requires the layout root to be a RelativeLayout.
      return new DialogSettingsBinding((RelativeLayout) rootView, added, cancel, delete, rename);
    }
    // The message uses the id's resource name, e.g. com.elvazo.captionstranslate:id/rename, rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
