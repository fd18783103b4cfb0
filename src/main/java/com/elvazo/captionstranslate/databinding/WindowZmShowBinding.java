/*
 * Wraps the view tree of the window_zm_show layout: a RelativeLayout root holding a TextView,
 * scanText, and a ScrollView, scrollView. inflate builds the tree, and bind returns a binding only
 * when both children are found; otherwise it throws an exception naming the missing id.
 */
package com.elvazo.captionstranslate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvazo.captionstranslate.R;

public final class WindowZmShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final ScrollView scrollView;

  private WindowZmShowBinding(@NonNull RelativeLayout rootView, @NonNull TextView scanText,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.scanText = scanText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowZmShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowZmShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and joined to parent only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.window_zm_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowZmShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // scanText is looked up before scrollView, the reverse of WindowVoiceTranslateViewBinding,
      // so with both absent this binding reports scanText.
      TextView scanText = ViewBindings.findChildViewById(rootView, R.id.scanText);
      if (scanText == null) {
        id = R.id.scanText;
        break missingId;
      }

      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        id = R.id.scrollView;
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root class throws ClassCastException.
      return new WindowZmShowBinding((RelativeLayout) rootView, scanText, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
