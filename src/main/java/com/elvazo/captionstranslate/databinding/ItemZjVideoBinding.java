/*
 * Binds the item_zj_video layout by the same steps as the other bindings: inflate builds the view
 * tree without letting the inflater attach it, and bind looks up duration, name, themeImage and
 * time in that order, returning a binding only when all four are found.
 */
package com.elvazo.captionstranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvazo.captionstranslate.R;

/**
 * Binds R.layout.item_zj_video. It uses the same duration, name, themeImage and time ids as
 * ItemVideoManageBinding, but has a RelativeLayout root and no checked, set or size views.
 */
public final class ItemZjVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageFilterView themeImage;

  @NonNull
  public final TextView time;

  /**
   * Private, so every instance comes from bind with all four children already checked as non-null.
   */
  private ItemZjVideoBinding(@NonNull RelativeLayout rootView, @NonNull TextView duration,
      @NonNull TextView name, @NonNull ImageFilterView themeImage, @NonNull TextView time) {
    this.rootView = rootView;
    this.duration = duration;
    this.name = name;
    this.themeImage = themeImage;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZjVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZjVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added as the last child of parent; a null parent
    // combined with attachToParent true ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_zj_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZjVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is searched for beneath rootView, so the call returns null for an id that exists
      // only in another layout, and that null sends control to the throw below.
      TextView duration = ViewBindings.findChildViewById(rootView, R.id.duration);
      if (duration == null) {
        id = R.id.duration;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      ImageFilterView themeImage = ViewBindings.findChildViewById(rootView, R.id.themeImage);
      if (themeImage == null) {
        id = R.id.themeImage;
        break missingId;
      }

      TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }

      return new ItemZjVideoBinding((RelativeLayout) rootView, duration, name, themeImage, time);
    }
    // getResourceName turns the int id back into its resource name for the message; when only
    // themeImage is absent, for example, the message ends in id/themeImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
