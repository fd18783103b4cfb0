/*
 * Wraps the view tree of the window_translate_btn_view layout, a RelativeLayout root with one
 * TextView, yiBtn. inflate builds the tree, and bind looks yiBtn up, returning a binding or
 * throwing a NullPointerException that names the id.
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

public final class WindowTranslateBtnViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView yiBtn;

  private WindowTranslateBtnViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView yiBtn) {
    this.rootView = rootView;
    this.yiBtn = yiBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowTranslateBtnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowTranslateBtnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView does so when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.window_translate_btn_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowTranslateBtnViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null result here, including when rootView has no child with this id, leads to the
      // exception after the block rather than to a binding with a null field.
      TextView yiBtn = ViewBindings.findChildViewById(rootView, R.id.yiBtn);
      if (yiBtn == null) {
        id = R.id.yiBtn;
        break missingId;
      }

      return new WindowTranslateBtnViewBinding((RelativeLayout) rootView, yiBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
