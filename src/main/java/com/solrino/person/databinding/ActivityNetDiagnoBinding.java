/*
 * Binds the activity_net_diagno layout, whose root is a LinearLayout, to a title bar, a button, a
 * scroll view, a text view and the root again as contentLayout. The inflate overloads create the
 * tree and pass its root to bind. bind resolves four children by id in a fixed order and fails on
 * the first one missing, naming it in the exception. Field names do not all match their ids:
 * titleBar is found by activity_setting_title and tv by text.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityNetDiagnoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final Button btn;

  /**
   * Refers to the same object as rootView, since bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tv;

  private ActivityNetDiagnoBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull Button btn, @NonNull LinearLayout contentLayout, @NonNull ScrollView scrollView,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btn = btn;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetDiagnoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetDiagnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matching that parent
    // without adding it, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_net_diagno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetDiagnoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Four lookups run in declaration order; id is updated before each, so a break leaves the
    // failing id for the message below.
    missingId: {
      // The title bar is located under the id activity_setting_title, not title_bar, so that id
      // must exist in this layout.
      id = R.id.activity_setting_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // The lookup helper searches below the root, so a field that is the root itself is taken by
      // a cast instead; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // tv is bound to the view with id text.
      id = R.id.text;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ActivityNetDiagnoBinding((LinearLayout) rootView, titleBar, btn, contentLayout,
          scrollView, tv);
    }
    // Only reached by a break; the exception names the resource, for example
    // package:id/scroll_view when the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
