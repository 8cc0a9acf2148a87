/*
 * Gives typed access to the views of the person_layout_widget_sliding_view layout, whose root is
 * expected to be a LinearLayout. Both inflate overloads create the layout, add its root to parent
 * only when asked, and pass that root to bind. bind looks up each child by id and ends with a
 * NullPointerException naming the first id it cannot find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.view.NoLeftFadeEdgeLandScapeRecycleView;

public final class PersonLayoutWidgetSlidingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ipIcon;

  @NonNull
  public final LinearLayout moreLayout;

  /**
   * Found under the id recyclerView; its declared class must match the view in the layout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoLeftFadeEdgeLandScapeRecycleView recyclerView;

  @NonNull
  public final LinearLayout ipTitleLayout;

  @NonNull
  public final TextView groupNum;

  @NonNull
  public final TextView ipName;

  @NonNull
  public final TextView more;

  /**
   * Private, so bind is the only caller, and only once every child lookup has returned a view.
   */
  private PersonLayoutWidgetSlidingViewBinding(@NonNull LinearLayout rootLayout,
      @NonNull View bottomLine, @NonNull ImageView ipIcon, @NonNull LinearLayout moreLayout,
      @NonNull NoLeftFadeEdgeLandScapeRecycleView recyclerView,
      @NonNull LinearLayout ipTitleLayout, @NonNull TextView groupNum, @NonNull TextView ipName,
      @NonNull TextView more) {
    this.rootLayout = rootLayout;
    this.bottomLine = bottomLine;
    this.ipIcon = ipIcon;
    this.moreLayout = moreLayout;
    this.recyclerView = recyclerView;
    this.ipTitleLayout = ipTitleLayout;
    this.groupNum = groupNum;
    this.ipName = ipName;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PersonLayoutWidgetSlidingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is returned detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLayoutWidgetSlidingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here leaves the new root detached even though parent shapes its layout
    // params; the check below adds it only when asked, so bind always receives the inflated root
    // rather than parent.
    View root = inflater.inflate(R.layout.person_layout_widget_sliding_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLayoutWidgetSlidingViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, leaving its id for the error below.
    int id;
    // bottom_line is checked first, so a root that is not a ViewGroup, which has no children to
    // search, is reported as missing bottom_line.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_ip_icon;
      ImageView ipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ipIcon == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NoLeftFadeEdgeLandScapeRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_ip_title;
      LinearLayout ipTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      TextView groupNum = ViewBindings.findChildViewById(rootView, id);
      if (groupNum == null) {
        break missingId;
      }

      id = R.id.tv_ip_name;
      TextView ipName = ViewBindings.findChildViewById(rootView, id);
      if (ipName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // The cast takes the root to be a LinearLayout; another root type throws ClassCastException
      // here after all lookups succeed.
      return new PersonLayoutWidgetSlidingViewBinding((LinearLayout) rootView, bottomLine, ipIcon,
          moreLayout, recyclerView, ipTitleLayout, groupNum, ipName, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
