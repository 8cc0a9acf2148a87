/*
 * Holds the row views of the radio_item_role_contributor_rank layout: an avatar, a ranking image,
 * four texts, a user identification layout and a plain view, all under a ConstraintLayout root.
 * inflate creates the row and hands it to bind, which finds the eight children in a fixed order.
 * bind stops at the first absent id and throws with its resource name; the private constructor
 * runs only when all eight are found. The binding keeps references only and has no logic of its
 * own for rank, contribution or popularity values.
 */
package radio.binding;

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

import com.solrino.radio.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class RoleContributorRankBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the shared AvatarImageView type rather than a plain ImageView, so a view of another class
   * under iv_head_pic fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final ImageView rankingImage;

  @NonNull
  public final TextView contributeText;

  @NonNull
  public final TextView popularityText;

  @NonNull
  public final TextView rankNumText;

  @NonNull
  public final TextView userNameText;

  /**
   * Comes from a shared package rather than this module; the element under user_identify must be
   * this class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final UserIdentificationInfoLayout userIdentifyLayout;

  /**
   * Bound from v_layout and typed as a plain View, so any view class in the layout satisfies it.
   */
  @NonNull
  public final View layoutView;

  private RoleContributorRankBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull ImageView rankingImage,
      @NonNull TextView contributeText, @NonNull TextView popularityText,
      @NonNull TextView rankNumText, @NonNull TextView userNameText,
      @NonNull UserIdentificationInfoLayout userIdentifyLayout, @NonNull View layoutView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.rankingImage = rankingImage;
    this.contributeText = contributeText;
    this.popularityText = popularityText;
    this.rankNumText = rankNumText;
    this.userNameText = userNameText;
    this.userIdentifyLayout = userIdentifyLayout;
    this.layoutView = layoutView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleContributorRankBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleContributorRankBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and only on request,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_item_role_contributor_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleContributorRankBinding2 bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // Eight lookups run in field order. If tv_contribute and tv_user_name are both missing, only
    // tv_contribute appears in the exception, because the block ends at the first miss.
    missingId: {
      id = R.id.iv_head_pic;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_ranking_pic;
      ImageView rankingImage = ViewBindings.findChildViewById(rootView, id);
      if (rankingImage == null) {
        break missingId;
      }

      id = R.id.tv_contribute;
      TextView contributeText = ViewBindings.findChildViewById(rootView, id);
      if (contributeText == null) {
        break missingId;
      }

      id = R.id.tv_popularity;
      TextView popularityText = ViewBindings.findChildViewById(rootView, id);
      if (popularityText == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView rankNumText = ViewBindings.findChildViewById(rootView, id);
      if (rankNumText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The identification layout is checked after the four texts, so a layout missing both it and
      // v_layout reports user_identify.
      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIdentifyLayout == null) {
        break missingId;
      }

      id = R.id.v_layout;
      View layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      // The arguments follow the lookup order above, and the unchecked cast can still throw
      // ClassCastException for a root that is not a ConstraintLayout.
      return new RoleContributorRankBinding2((ConstraintLayout) rootView, avatarImage, rankingImage,
          contributeText, popularityText, rankNumText, userNameText, userIdentifyLayout,
          layoutView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
