/*
 * Inflates or wraps the actor list row and exposes its ten child views as typed final fields,
 * keeping the RelativeLayout root private behind getRoot. Both inflate overloads end in bind,
 * which looks up every child by id in a fixed order and throws at the first one that is absent. As
 * a result, an instance only exists when all ten views were found. Callers inflate a new row or
 * call bind on an already inflated one, then read the fields; nothing is shared between instances.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class ActorListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatTextView btnJump;

  @NonNull
  public final FrameLayout flLivingContainer;

  @NonNull
  public final AvatarImageView ivFansHead;

  @NonNull
  public final ImageView ivLivingCover;

  @NonNull
  public final UserIdentificationInfoLayout levelLayout;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvFansDetail;

  @NonNull
  public final TextView tvFansName;

  @NonNull
  public final AttentionButton tvItemStatus;

  @NonNull
  public final View viewDivider;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActorListItemBinding(@NonNull RelativeLayout root, @NonNull AppCompatTextView btnJump,
      @NonNull FrameLayout flLivingContainer, @NonNull AvatarImageView ivFansHead,
      @NonNull ImageView ivLivingCover, @NonNull UserIdentificationInfoLayout levelLayout,
      @NonNull LinearLayout llItem, @NonNull TextView tvFansDetail, @NonNull TextView tvFansName,
      @NonNull AttentionButton tvItemStatus, @NonNull View viewDivider) {
    this.root = root;
    this.btnJump = btnJump;
    this.flLivingContainer = flLivingContainer;
    this.ivFansHead = ivFansHead;
    this.ivLivingCover = ivLivingCover;
    this.levelLayout = levelLayout;
    this.llItem = llItem;
    this.tvFansDetail = tvFansDetail;
    this.tvFansName = tvFansName;
    this.tvItemStatus = tvItemStatus;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the row's own root rather than the
    // parent; attaching, when asked, is done by hand below. Passing attachToParent as true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.radio_item_actor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActorListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup reports the missing view's name.
    int id;
    // The block's last statement returns, so control only reaches the code after it through a
    // break, which means some lookup returned null.
    missingId: {
      id = R.id.btn_jump;
      // findChildViewById searches the views below rootView, so the root itself never matches any
      // of these ids.
      AppCompatTextView btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.fl_living_container;
      FrameLayout flLivingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLivingContainer == null) {
        break missingId;
      }

      id = R.id.iv_fans_head;
      AvatarImageView ivFansHead = ViewBindings.findChildViewById(rootView, id);
      if (ivFansHead == null) {
        break missingId;
      }

      id = R.id.iv_living_cover;
      ImageView ivLivingCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingCover == null) {
        break missingId;
      }

      id = R.id.level_layout;
      UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_fans_detail;
      TextView tvFansDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFansDetail == null) {
        break missingId;
      }

      id = R.id.tv_fans_name;
      TextView tvFansName = ViewBindings.findChildViewById(rootView, id);
      if (tvFansName == null) {
        break missingId;
      }

      id = R.id.tv_item_status;
      AttentionButton tvItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all ten
      // children were found.
      return new ActorListItemBinding((RelativeLayout) rootView, btnJump, flLivingContainer, ivFansHead, ivLivingCover, levelLayout, llItem, tvFansDetail, tvFansName, tvItemStatus, viewDivider);
    }
    // Checks run in field order and stop at the first null. For example, if btn_jump and ll_item
    // are both missing, the message ends in id/btn_jump only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
