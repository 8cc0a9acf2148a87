/*
 * Fills a caller-supplied container with the live_pk_task_user_info_card layout instead of
 * building a separate root. inflate adds the layout's views straight into parent, and bind then
 * treats that parent as the root. Five required children are found by id in a fixed order; bind
 * either builds the binding or throws, naming the first id it could not find.
 */
package room.binding;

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
  /**
   * Typed View because bind stores whatever it is given without a cast; after inflate this is the
   * parent container itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clAward;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final ImageView ivTaskTitle;

  @NonNull
  public final LinearLayout llUserItem;

  @NonNull
  public final TextView tvAwardContent;

  private LivePkTaskUserInfoCardBinding(@NonNull View rootView, @NonNull ConstraintLayout clAward,
      @NonNull ImageView ivAward, @NonNull ImageView ivTaskTitle, @NonNull LinearLayout llUserItem,
      @NonNull TextView tvAwardContent) {
    this.rootView = rootView;
    this.clAward = clAward;
    this.ivAward = ivAward;
    this.ivTaskTitle = ivTaskTitle;
    this.llUserItem = llUserItem;
    this.tvAwardContent = tvAwardContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkTaskUserInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before anything is inflated, because the
    // layout's views are only ever added into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent and returns
    // parent, which is why bind receives parent rather than a separate root.
    inflater.inflate(R.layout.live_pk_task_user_info_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LivePkTaskUserInfoCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Checked in the order cl_award, iv_award, iv_task_title, ll_user_item, tv_award_content; the
    // first one absent is the id reported, and later ones are skipped.
    missingId: {
      id = com.solrino.room.R.id.cl_award;
      ConstraintLayout clAward = ViewBindings.findChildViewById(rootView, id);
      if (clAward == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.iv_award;
      ImageView ivAward = ViewBindings.findChildViewById(rootView, id);
      if (ivAward == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.iv_task_title;
      ImageView ivTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskTitle == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.ll_user_item;
      LinearLayout llUserItem = ViewBindings.findChildViewById(rootView, id);
      if (llUserItem == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.tv_award_content;
      TextView tvAwardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardContent == null) {
        break missingId;
      }

      // No cast is applied, so any View that contains the five ids can serve as the root.
      return new LivePkTaskUserInfoCardBinding(rootView, clAward, ivAward, ivTaskTitle, llUserItem,
          tvAwardContent);
    }
    // The message carries the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
