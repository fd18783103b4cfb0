/*
 * Wraps the view tree of the item_main_video layout: a RelativeLayout root with two TextViews,
 * desc and name, and an ImageFilterView, images. inflate builds the tree, and bind looks up the
 * three children in the order desc, images, name, stopping at the first one that is absent.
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

public final class ItemMainVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageFilterView images;

  @NonNull
  public final TextView name;

  private ItemMainVideoBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull ImageFilterView images, @NonNull TextView name) {
    this.rootView = rootView;
    this.desc = desc;
    this.images = images;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to be resolved against, so
    // the returned root carries no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView desc = ViewBindings.findChildViewById(rootView, R.id.desc);
      if (desc == null) {
        id = R.id.desc;
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to ImageFilterView on assignment; a
      // view of another class under this id throws ClassCastException instead of taking the
      // missing-id path.
      ImageFilterView images = ViewBindings.findChildViewById(rootView, R.id.images);
      if (images == null) {
        id = R.id.images;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      return new ItemMainVideoBinding((RelativeLayout) rootView, desc, images, name);
    }
    // Reached only through a break, so id holds the first missing id; with desc found and images
    // absent, the message ends in id/images.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
