/*
 * Gives typed access to the views of a floating living-room card: a close icon, a cover image, a
 * status icon and a title. inflate builds the tree and passes it to bind, which finds the four
 * children by id and then calls the private constructor. The root doubles as the constraintLayout
 * field, so it and getRoot return the same object. A missing id makes bind throw with that id's
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.round.RCImageView;

public final class GuideLivingFloatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final ImageView ivLivingStatus;

  @NonNull
  public final TextView tvLiveRoomTitle;

  private GuideLivingFloatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivClose,
      @NonNull RCImageView ivCover, @NonNull ImageView ivLivingStatus,
      @NonNull TextView tvLiveRoomTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivLivingStatus = ivLivingStatus;
    this.tvLiveRoomTitle = tvLiveRoomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLivingFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLivingFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching happens only in the addView below,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guide_living_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLivingFloatViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The root itself fills the constraintLayout field, so it needs no lookup and can never be
      // the reported missing view; because the cast comes first, a root that is not a
      // ConstraintLayout throws ClassCastException before any child is searched.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_living_status;
      ImageView ivLivingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_room_title;
      TextView tvLiveRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveRoomTitle == null) {
        break missingId;
      }

      return new GuideLivingFloatViewBinding((ConstraintLayout) rootView, constraintLayout, ivClose,
          ivCover, ivLivingStatus, tvLiveRoomTitle);
    }
    // Only a break reaches here, so id names the first of the four lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
