package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class RoleCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flHeaderContainer;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final ImageView ivRankingCrown;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPopularity;

  @NonNull
  public final View vHeadPicBorder;

  private RoleCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flHeaderContainer, @NonNull ShapeableImageView ivHeader,
      @NonNull ImageView ivRankingCrown, @NonNull LinearLayout contentLayout,
      @NonNull TextView tvNickname, @NonNull TextView tvPopularity, @NonNull View vHeadPicBorder) {
    this.rootView = rootView;
    this.flHeaderContainer = flHeaderContainer;
    this.ivHeader = ivHeader;
    this.ivRankingCrown = ivRankingCrown;
    this.contentLayout = contentLayout;
    this.tvNickname = tvNickname;
    this.tvPopularity = tvPopularity;
    this.vHeadPicBorder = vHeadPicBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the item's own root. When attachToParent is true the
    // item is added explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.radio_item_role_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleCardItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById is generic, so assigning its result to RelativeLayout inserts a cast. A
      // view with this id but of another type throws ClassCastException rather than being reported
      // missing.
      id = R.id.fl_header_container;
      RelativeLayout flHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHeaderContainer == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_ranking_crown;
      ImageView ivRankingCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingCrown == null) {
        break missingId;
      }

      // contentLayout is the root LinearLayout itself, so unlike the surrounding views it has no
      // id and no null check.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_popularity;
      TextView tvPopularity = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularity == null) {
        break missingId;
      }

      // v_head_pic_border is the last lookup, so it is reported missing only when every earlier
      // view was found.
      id = R.id.v_head_pic_border;
      View vHeadPicBorder = ViewBindings.findChildViewById(rootView, id);
      if (vHeadPicBorder == null) {
        break missingId;
      }

      // Both rootView and contentLayout receive the same LinearLayout reference.
      return new RoleCardItemBinding((LinearLayout) rootView, flHeaderContainer, ivHeader,
          ivRankingCrown, contentLayout, tvNickname, tvPopularity, vHeadPicBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
