/*
 * Wraps the view tree of the item_video_manage layout: a LinearLayout root with two ImageViews,
 * checked and set, an ImageFilterView, themeImage, and four TextViews, duration, name, size and
 * time. It is the only binding in this set whose getRoot returns a LinearLayout. The inflate
 * overloads build the tree and pass it to bind, which checks the seven children one by one and
 * fails on the first one that is absent.
 */
package com.elvazo.captionstranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvazo.captionstranslate.R;

public final class ItemVideoManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView duration;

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

  private ItemVideoManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView checked,
      @NonNull TextView duration, @NonNull TextView name, @NonNull ImageView set,
      @NonNull TextView size, @NonNull ImageFilterView themeImage, @NonNull TextView time) {
    this.rootView = rootView;
    this.checked = checked;
    this.duration = duration;
    this.name = name;
    this.set = set;
    this.size = size;
    this.themeImage = themeImage;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from the XML; use the three-argument
    // overload when the root's layout_ attributes must take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoManageBinding bind(@NonNull View rootView) {
    // id is assigned only on the paths that break out of the block, which are the only paths that
    // read it, so the compiler accepts it without an initial value.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing the exception names the
      // earliest; with checked present and both duration and size absent, it names duration.
      ImageView checked = ViewBindings.findChildViewById(rootView, R.id.checked);
      if (checked == null) {
        id = R.id.checked;
        break missingId;
      }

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

      ImageView set = ViewBindings.findChildViewById(rootView, R.id.set);
      if (set == null) {
        id = R.id.set;
        break missingId;
      }

      TextView size = ViewBindings.findChildViewById(rootView, R.id.size);
      if (size == null) {
        id = R.id.size;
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

      // The cast needs a LinearLayout root; a layout whose root is another class fails here with
      // ClassCastException after all seven lookups have succeeded.
      return new ItemVideoManageBinding((LinearLayout) rootView, checked, duration, name, set, size,
          themeImage, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
