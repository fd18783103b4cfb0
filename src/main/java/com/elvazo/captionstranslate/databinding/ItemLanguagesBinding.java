/*
 * Binds the item_languages layout, a RelativeLayout root with the child views len and name.
 * inflate builds the tree and calls bind, which finds len first and name second and throws
 * NullPointerException naming whichever is missing first. Only with both present does it construct
 * the binding.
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

public final class ItemLanguagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, as item_languages declares it.
   */
  @NonNull
  public final View len;

  @NonNull
  public final TextView name;

  /**
   * Every reference is non-null on entry, since bind is the only caller and it checks each one.
   */
  private ItemLanguagesBinding(@NonNull RelativeLayout rootView, @NonNull View len,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.len = len;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.len;
      // Because the result is assigned to View, any widget type under R.id.len passes this check;
      // only its absence fails.
      View len = ViewBindings.findChildViewById(rootView, id);
      if (len == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemLanguagesBinding((RelativeLayout) rootView, len, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
