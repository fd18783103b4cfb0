/*
 * Wraps one row of the item_dirs layout: a RelativeLayout root holding an ImageFilterView, two
 * ImageViews (checked, set) and four TextViews (name, size, time, videoNum). inflate creates a
 * fresh row and passes it to bind, which resolves the seven children by id and throws
 * NullPointerException naming the first one it cannot find. Each returned binding holds the views
 * of one inflated tree, so separate rows need separate bindings.
 */
package com.elvazo.captionstranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvazo.captionstranslate.R;

public final class ItemDirsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView set;

  @NonNull
  public final TextView size;

  @NonNull
  public final ImageFilterView themeImage;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView videoNum;

  private ItemDirsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checked,
      @NonNull TextView name, @NonNull ImageView set, @NonNull TextView size,
      @NonNull ImageFilterView themeImage, @NonNull TextView time, @NonNull TextView videoNum) {
    this.rootView = rootView;
    this.checked = checked;
    this.name = name;
    this.set = set;
    this.size = size;
    this.themeImage = themeImage;
    this.time = time;
    this.videoNum = videoNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent such as a RecyclerView and attachToParent false, the row gets layout params
    // from that parent but stays unattached, which is what a RecyclerView expects of a new item
    // view.
    View root = inflater.inflate(R.layout.item_dirs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.set;
      ImageView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.themeImage;
      // The result must be an ImageFilterView; this assignment throws ClassCastException if the
      // layout holds a plain ImageView under this id.
      ImageFilterView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.videoNum;
      TextView videoNum = ViewBindings.findChildViewById(rootView, id);
      if (videoNum == null) {
        break missingId;
      }

      // Runs only after all seven checks pass; the arguments follow the same order as the lookups.
      return new ItemDirsBinding((RelativeLayout) rootView, checked, name, set, size, themeImage,
          time, videoNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
