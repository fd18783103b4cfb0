/*
 * Holds the seven views of the video-manage screen next to its root. inflate builds
 * activity_video_manage, attaches it only on request and hands it to bind. bind finds
 * bottomLayout, edit, manage, num, returnBtn, submit and videoList in that order and throws at the
 * first one it cannot find.
 */
package com.elvazo.captionstranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binds activity_video_manage. bottomLayout holds num and submit and is shown only in manage mode.
 */
public final class ActivityVideoManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Declared EditText; bind assigns the lookup result straight to this type, so the view with this
   * id must be an EditText or a subclass.
   */
  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView manage;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView returnBtn;

  @NonNull
  public final TextView submit;

  @NonNull
  public final RecyclerView videoList;

  private ActivityVideoManageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull EditText edit, @NonNull TextView manage,
      @NonNull TextView num, @NonNull TextView returnBtn, @NonNull TextView submit,
      @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.edit = edit;
    this.manage = manage;
    this.num = num;
    this.returnBtn = returnBtn;
    this.submit = submit;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching it avoids a double add when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_video_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // bottomLayout is checked first, so a layout without it throws naming bottomLayout whatever
      // else is missing.
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.manage;
      TextView manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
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

      // Last lookup; reaching the return below means every earlier step found its view.
      id = R.id.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      return new ActivityVideoManageBinding((RelativeLayout) rootView, bottomLayout, edit, manage,
          num, returnBtn, submit, videoList);
    }
    // Resolving the name needs rootView's Resources; the result, ending in id/ and the view's
    // name, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
