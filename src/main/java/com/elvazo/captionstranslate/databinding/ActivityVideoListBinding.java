/*
 * Binds the video-list screen: inflate turns activity_video_list into a view tree and bind pulls
 * eight required children out of it, added through videoList, before it builds the holder. Callers
 * that already have an inflated tree can call bind alone; either way, a failed lookup throws
 * instead of returning.
 */
package com.elvazo.captionstranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvazo.captionstranslate.R;

/**
 * Binds activity_video_list. bottomLayout holds submit and is shown only in manage mode.
 */
public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView added;

  @NonNull
  public final TextView allPlay;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView manage;

  @NonNull
  public final TextView returnBtn;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView videoList;

  private ActivityVideoListBinding(@NonNull RelativeLayout rootView, @NonNull TextView added,
      @NonNull TextView allPlay, @NonNull LinearLayout bottomLayout, @NonNull TextView manage,
      @NonNull TextView returnBtn, @NonNull TextView submit, @NonNull TextView title,
      @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.added = added;
    this.allPlay = allPlay;
    this.bottomLayout = bottomLayout;
    this.manage = manage;
    this.returnBtn = returnBtn;
    this.submit = submit;
    this.title = title;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only shapes the root's layout params here; the attach comes in the
    // next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in the order added, allPlay, bottomLayout, manage, returnBtn, submit, title,
      // videoList; with title and added both absent, added is the one reported.
      id = R.id.added;
      TextView added = ViewBindings.findChildViewById(rootView, id);
      if (added == null) {
        break missingId;
      }

      id = R.id.allPlay;
      TextView allPlay = ViewBindings.findChildViewById(rootView, id);
      if (allPlay == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.manage;
      TextView manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      TextView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; six of them are TextView, so the
      // compiler cannot catch a mix-up among those.
      return new ActivityVideoListBinding((RelativeLayout) rootView, added, allPlay, bottomLayout,
          manage, returnBtn, submit, title, videoList);
    }
    // id here is the id of the failed lookup, because each step writes id before calling
    // findChildViewById and breaks right after a null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
