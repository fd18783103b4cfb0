/*
 * Wraps the video-details layout in a holder: inflate creates activity_video_details, adds it to a
 * parent if asked, and passes it to bind. bind checks content, minTitle, names, returnBtn and
 * themeImage in that order, and the private constructor runs only after the last of these lookups
 * succeeds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvazo.captionstranslate.R;

/**
 * Binds activity_video_details. All five child views are required.
 */
public final class ActivityVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView minTitle;

  @NonNull
  public final TextView names;

  @NonNull
  public final TextView returnBtn;

  /**
   * The only ImageView here; it is looked up last, so it is reported missing only when the four
   * TextViews are all present.
   */
  @NonNull
  public final ImageView themeImage;

  private ActivityVideoDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull TextView minTitle, @NonNull TextView names, @NonNull TextView returnBtn,
      @NonNull ImageView themeImage) {
    this.rootView = rootView;
    this.content = content;
    this.minTitle = minTitle;
    this.names = names;
    this.returnBtn = returnBtn;
    this.themeImage = themeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break from any step skips the return and falls through to the throw with id set to that
    // step's id.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.minTitle;
      TextView minTitle = ViewBindings.findChildViewById(rootView, id);
      if (minTitle == null) {
        break missingId;
      }

      id = R.id.names;
      TextView names = ViewBindings.findChildViewById(rootView, id);
      if (names == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      TextView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.themeImage;
      ImageView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      // rootView is cast without a check; a root that is not a RelativeLayout throws a
      // ClassCastException even after every child was found.
      return new ActivityVideoDetailsBinding((RelativeLayout) rootView, content, minTitle, names,
          returnBtn, themeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning a binding with a null field, and the message carries the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
