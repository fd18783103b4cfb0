/*
 * Wraps the view tree of the window_voice_translate_view layout: a RelativeLayout root holding a
 * ScrollView, scrollView, and a TextView, translateText. inflate builds the tree, and bind finds
 * both children, scrollView first, throwing an exception that names the first id it cannot find.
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

public final class WindowVoiceTranslateViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView translateText;

  private WindowVoiceTranslateViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView scrollView, @NonNull TextView translateText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.translateText = translateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowVoiceTranslateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowVoiceTranslateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so addView below is the one place the root is
    // added to parent.
    View root = inflater.inflate(R.layout.window_voice_translate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowVoiceTranslateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before translateText, so if both are absent the message names scrollView.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        id = R.id.scrollView;
        break missingId;
      }

      // translateText is searched for beneath rootView, not only inside scrollView, so this lookup
      // does not require it to be a child of the ScrollView.
      TextView translateText = ViewBindings.findChildViewById(rootView, R.id.translateText);
      if (translateText == null) {
        id = R.id.translateText;
        break missingId;
      }

      return new WindowVoiceTranslateViewBinding((RelativeLayout) rootView, scrollView,
          translateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
