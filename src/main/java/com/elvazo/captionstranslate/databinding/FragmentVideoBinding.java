/*
 * Holds the views of the fragment_video layout under a RelativeLayout root: two ImageViews
 * (createPlayDirs, importVideo), the list RecyclerView, the notDataLayout LinearLayout and the
 * permissionTipsText TextView. Both inflate overloads end in bind, which checks the five children
 * in that order and throws NullPointerException naming the first one missing. Otherwise it returns
 * a binding whose fields are all non-null.
 */
package com.elvazo.captionstranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvazo.captionstranslate.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView createPlayDirs;

  @NonNull
  public final ImageView importVideo;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout notDataLayout;

  @NonNull
  public final TextView permissionTipsText;

  private FragmentVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView createPlayDirs, @NonNull ImageView importVideo,
      @NonNull RecyclerView list, @NonNull LinearLayout notDataLayout,
      @NonNull TextView permissionTipsText) {
    this.rootView = rootView;
    this.createPlayDirs = createPlayDirs;
    this.importVideo = importVideo;
    this.list = list;
    this.notDataLayout = notDataLayout;
    this.permissionTipsText = permissionTipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent. The root is left detached, and the layout params
    // from its XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false whatever attachToParent says, so the inflater never
    // attaches the root itself and the manual addView below cannot add it a second time.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.createPlayDirs;
      // An id such as R.id.list also appears in other layouts. The search is scoped to rootView's
      // subtree, so only this layout's view is returned.
      ImageView createPlayDirs = ViewBindings.findChildViewById(rootView, id);
      if (createPlayDirs == null) {
        break missingId;
      }

      id = R.id.importVideo;
      ImageView importVideo = ViewBindings.findChildViewById(rootView, id);
      if (importVideo == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.notDataLayout;
      LinearLayout notDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (notDataLayout == null) {
        break missingId;
      }

      id = R.id.permissionTipsText;
      TextView permissionTipsText = ViewBindings.findChildViewById(rootView, id);
      if (permissionTipsText == null) {
        break missingId;
      }

      return new FragmentVideoBinding((RelativeLayout) rootView, createPlayDirs, importVideo, list,
          notDataLayout, permissionTipsText);
    }
    // Converts the numeric id back to its resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
