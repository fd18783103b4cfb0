/*
 * Wraps the view tree of the item_two_pay layout: a RelativeLayout root holding a LinearLayout,
 * item, and three TextViews, desc, price and title. The two inflate overloads build the tree and
 * call bind, and bind can also take a root that was inflated elsewhere. Views are looked up in the
 * order desc, item, price, title, and the first one that is absent ends the lookup with an
 * exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvazo.captionstranslate.R;

public final class ItemTwoPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private ItemTwoPayBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull LinearLayout item, @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.item = item;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwoPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwoPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching out of the inflater, so addView below is the one place the
    // root joins parent.
    View root = inflater.inflate(R.layout.item_two_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwoPayBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup a shared exit: each null result records its id
    // and breaks out, while a complete set returns from inside the block.
    missingId: {
      TextView desc = ViewBindings.findChildViewById(rootView, R.id.desc);
      if (desc == null) {
        id = R.id.desc;
        break missingId;
      }

      LinearLayout item = ViewBindings.findChildViewById(rootView, R.id.item);
      if (item == null) {
        id = R.id.item;
        break missingId;
      }

      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        id = R.id.price;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Views found by earlier lookups are dropped when a later one fails, so nothing is kept from
      // a partial bind.
      return new ItemTwoPayBinding((RelativeLayout) rootView, desc, item, price, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full name from getResourceName in package:type/entry form, e.g.
    // com.elvazo.captionstranslate:id/price.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
