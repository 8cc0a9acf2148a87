/*
 * Binds the live_pk_task_user_info_card layout. inflate adds its content to a required parent, and
 * bind then searches that parent for five views: an award container with its icon and text, a
 * title icon, and a LinearLayout for user items. The binding's root is therefore the parent passed
 * in, not a view of this layout. Lookups run in order, and the first missing ID stops binding with
 * an exception naming it.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LivePkTaskUserInfoCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout awardLayout;

  @NonNull
  public final ImageView awardIcon;

  @NonNull
  public final ImageView taskTitleIcon;

  @NonNull
  public final LinearLayout userItemLayout;

  @NonNull
  public final TextView awardContentText;

  /**
   * Called only from bind, after all five lookups have returned non-null views.
   */
  private LivePkTaskUserInfoCardBinding(@NonNull View rootView,
      @NonNull ConstraintLayout awardLayout, @NonNull ImageView awardIcon,
      @NonNull ImageView taskTitleIcon, @NonNull LinearLayout userItemLayout,
      @NonNull TextView awardContentText) {
    this.rootView = rootView;
    this.awardLayout = awardLayout;
    this.awardIcon = awardIcon;
    this.taskTitleIcon = taskTitleIcon;
    this.userItemLayout = userItemLayout;
    this.awardContentText = awardContentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkTaskUserInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front because the content is attached to parent and parent becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_pk_task_user_info_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LivePkTaskUserInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // The order matters for the message. For example, if iv_award is missing, cl_award has already
    // passed, so id holds iv_award when the break jumps to the throw.
    missingId: {
      id = R.id.cl_award;
      ConstraintLayout awardLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardLayout == null) {
        break missingId;
      }

      id = R.id.iv_award;
      ImageView awardIcon = ViewBindings.findChildViewById(rootView, id);
      if (awardIcon == null) {
        break missingId;
      }

      id = R.id.iv_task_title;
      ImageView taskTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleIcon == null) {
        break missingId;
      }

      id = R.id.ll_user_item;
      LinearLayout userItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (userItemLayout == null) {
        break missingId;
      }

      id = R.id.tv_award_content;
      TextView awardContentText = ViewBindings.findChildViewById(rootView, id);
      if (awardContentText == null) {
        break missingId;
      }

      // The root is passed through uncast, so any ViewGroup can serve as the container.
      return new LivePkTaskUserInfoCardBinding(rootView, awardLayout, awardIcon, taskTitleIcon,
          userItemLayout, awardContentText);
    }
    // getResourceName converts the numeric id of the failed lookup into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
