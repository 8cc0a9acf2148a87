/*
 * Binds layout_gift_package_content, a LinearLayout root with a single TextView, to
 * tvGiftPackageContent. inflate builds the tree, adds it to parent if asked, and passes the root
 * to bind. bind throws a NullPointerException with the resource name if tv_gift_package_content is
 * not found among the root's children.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutGiftPackageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGiftPackageContent;

  private LayoutGiftPackageContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGiftPackageContent) {
    this.rootView = rootView;
    this.tvGiftPackageContent = tvGiftPackageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that was passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static LayoutGiftPackageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftPackageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so attaching is left to the attachToParent check, which needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_gift_package_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftPackageContentBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, this breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_gift_package_content;
      TextView tvGiftPackageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPackageContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException even
      // though the child was found.
      return new LayoutGiftPackageContentBinding((LinearLayout) rootView, tvGiftPackageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
