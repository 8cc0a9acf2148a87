/*
 * Gives typed access to the seven views of one guard rank row, whose root must be a
 * ConstraintLayout. inflate creates the tree from the layout and hands it to bind, which finds
 * each child by id in a fixed order and then calls the private constructor. If any id is absent,
 * bind throws, naming the first missing one, so callers never see a binding with an unset field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class GuardRankTop3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final UserIdentificationInfoLayout userIdentify;

  private GuardRankTop3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatar, @NonNull View divider, @NonNull ImageView rankIcon,
      @NonNull LinearLayout itemLayout, @NonNull TextView amountText, @NonNull TextView nameText,
      @NonNull UserIdentificationInfoLayout userIdentify) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.divider = divider;
    this.rankIcon = rankIcon;
    this.itemLayout = itemLayout;
    this.amountText = amountText;
    this.nameText = nameText;
    this.userIdentify = userIdentify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardRankTop3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardRankTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root with its layout params, while passing
    // false defers attaching to the explicit addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rank_item_guard_rank_top3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardRankTop3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each result is cast to the declared field type by inference, so a view that has the right id
    // but a different class fails with ClassCastException instead of taking the break.
    missingId: {
      id = R.id.aiv_guard_user_head_info;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.div_guard_ranking;
      // Typed as plain View, so any view class carrying this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_guard_rank_num;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_guard_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_guard_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentify =
          ViewBindings.findChildViewById(rootView, id);
      if (userIdentify == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new GuardRankTop3Binding((ConstraintLayout) rootView, avatar, divider, rankIcon,
          itemLayout, amountText, nameText, userIdentify);
    }
    // id is left at the failed lookup's value; e.g. if tv_guard_amount is missing, the message
    // names it and tv_guard_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
