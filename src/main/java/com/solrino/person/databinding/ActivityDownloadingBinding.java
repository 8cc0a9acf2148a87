/*
 * Binds the activity_downloading layout to typed fields: an image view, two text views, a
 * ListView, a title bar and two ViewStubs under a ConstraintLayout root. inflate loads the layout
 * unattached and passes it to bind. bind looks up the seven children in field-name order and
 * throws naming the first one not found. Otherwise it builds the binding with every field
 * non-null.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityDownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOptAll;

  @NonNull
  public final ListView lvContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvOptAll;

  @NonNull
  public final TextView tvOptAllCount;

  /**
   * Holds the ViewStub itself. ViewStub.inflate replaces the stub in its parent with the inflated
   * layout and returns that layout. Afterwards this field refers to a detached stub, and a second
   * inflate call throws IllegalStateException.
   */
  @NonNull
  public final ViewStub vsEditBar;

  /**
   * Same stub rules as vsEditBar: keep the view that inflate returns, or use setVisibility, which
   * inflates the stub the first time it is made visible or invisible.
   */
  @NonNull
  public final ViewStub vsEmptyView;

  private ActivityDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOptAll, @NonNull ListView lvContent, @NonNull TitleBar titleBar,
      @NonNull TextView tvOptAll, @NonNull TextView tvOptAllCount, @NonNull ViewStub vsEditBar,
      @NonNull ViewStub vsEmptyView) {
    this.rootView = rootView;
    this.ivOptAll = ivOptAll;
    this.lvContent = lvContent;
    this.titleBar = titleBar;
    this.tvOptAll = tvOptAll;
    this.tvOptAllCount = tvOptAllCount;
    this.vsEditBar = vsEditBar;
    this.vsEmptyView = vsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_opt_all;
      ImageView ivOptAll = ViewBindings.findChildViewById(rootView, id);
      if (ivOptAll == null) {
        break missingId;
      }

      id = R.id.lv_content;
      ListView lvContent = ViewBindings.findChildViewById(rootView, id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_opt_all;
      TextView tvOptAll = ViewBindings.findChildViewById(rootView, id);
      if (tvOptAll == null) {
        break missingId;
      }

      id = R.id.tv_opt_all_count;
      TextView tvOptAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOptAllCount == null) {
        break missingId;
      }

      id = R.id.vs_edit_bar;
      ViewStub vsEditBar = ViewBindings.findChildViewById(rootView, id);
      if (vsEditBar == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all seven lookups succeed.
      return new ActivityDownloadingBinding((ConstraintLayout) rootView, ivOptAll, lvContent,
          titleBar, tvOptAll, tvOptAllCount, vsEditBar, vsEmptyView);
    }
    // getResourceName turns the int into a package-qualified name, such as one ending in
    // vs_empty_view, naming the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
