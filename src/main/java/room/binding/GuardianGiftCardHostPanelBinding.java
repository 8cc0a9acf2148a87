/*
 * Binds one gift-card panel layout and exposes a barrier, three avatar views, several images and
 * several text views as public final fields. inflate creates the view tree, attaches it only when
 * asked, and then calls bind. bind looks up thirteen children and constructs the binding only if
 * all of them are present. Every field is set once in the private constructor and never changes,
 * so one instance stays tied to one view tree.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class GuardianGiftCardHostPanelBinding implements ViewBinding {
  /**
   * The view returned by getRoot; bind fills it from the cast rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * A Barrier is a ConstraintLayout helper that other views are positioned against; it draws
   * nothing itself.
   */
  @NonNull
  public final Barrier barBottom;

  @NonNull
  public final AppCompatImageView ivAvatarEnd;

  @NonNull
  public final AvatarImageView ivAvatarOne;

  @NonNull
  public final AvatarImageView ivAvatarThree;

  @NonNull
  public final AvatarImageView ivAvatarTwo;

  @NonNull
  public final ImageFilterView ivImg;

  @NonNull
  public final AppCompatImageView ivLargerImg;

  @NonNull
  public final AppCompatTextView tvAvatarEmpty;

  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvReceived;

  @NonNull
  public final AppCompatTextView tvType;

  private GuardianGiftCardHostPanelBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier barBottom, @NonNull AppCompatImageView ivAvatarEnd,
      @NonNull AvatarImageView ivAvatarOne, @NonNull AvatarImageView ivAvatarThree,
      @NonNull AvatarImageView ivAvatarTwo, @NonNull ImageFilterView ivImg,
      @NonNull AppCompatImageView ivLargerImg, @NonNull AppCompatTextView tvAvatarEmpty,
      @NonNull AppCompatTextView tvLimit, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvReceived,
      @NonNull AppCompatTextView tvType) {
    this.root = root;
    this.barBottom = barBottom;
    this.ivAvatarEnd = ivAvatarEnd;
    this.ivAvatarOne = ivAvatarOne;
    this.ivAvatarThree = ivAvatarThree;
    this.ivAvatarTwo = ivAvatarTwo;
    this.ivImg = ivImg;
    this.ivLargerImg = ivLargerImg;
    this.tvAvatarEmpty = tvAvatarEmpty;
    this.tvLimit = tvLimit;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvReceived = tvReceived;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuardianGiftCardHostPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a container,
    // and the caller must add it somewhere before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianGiftCardHostPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the parent
    // without adding it; the add happens below only when attachToParent is set.
    View root = inflater.inflate(R.layout.live_item_guardian_gift_card_host_panel, parent, false);
    // With attachToParent true a non-null parent is required, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianGiftCardHostPanelBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      // Lookups run in the order written, so the first absent id wins. If both tv_limit and
      // tv_name are missing, the exception names tv_limit, because its check breaks out first.
      id = R.id.bar_bottom;
      Barrier barBottom = ViewBindings.findChildViewById(rootView, id);
      if (barBottom == null) {
        break missingId;
      }

      id = R.id.iv_avatar_end;
      AppCompatImageView ivAvatarEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarEnd == null) {
        break missingId;
      }

      id = R.id.iv_avatar_one;
      AvatarImageView ivAvatarOne = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarOne == null) {
        break missingId;
      }

      id = R.id.iv_avatar_three;
      AvatarImageView ivAvatarThree = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarThree == null) {
        break missingId;
      }

      id = R.id.iv_avatar_two;
      AvatarImageView ivAvatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarTwo == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_larger_img;
      AppCompatImageView ivLargerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLargerImg == null) {
        break missingId;
      }

      id = R.id.tv_avatar_empty;
      AppCompatTextView tvAvatarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarEmpty == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      AppCompatTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_received;
      AppCompatTextView tvReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // This line is reached only after all thirteen lookups succeed; the cast requires the
      // layout's root to be a ConstraintLayout, otherwise ClassCastException is thrown.
      return new GuardianGiftCardHostPanelBinding((ConstraintLayout) rootView, barBottom,
          ivAvatarEnd, ivAvatarOne, ivAvatarThree, ivAvatarTwo, ivImg, ivLargerImg, tvAvatarEmpty,
          tvLimit, tvName, tvPrice, tvReceived, tvType);
    }
    // The break leaves id at the failing lookup, and getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so a binding that is
    // returned always has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
