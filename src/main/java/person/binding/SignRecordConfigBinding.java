/*
 * Binds the person_dialog_sing_record_configuration layout, whose ConstraintLayout root holds
 * sixteen required children: three Group helpers, three image views, two placeholder Views and
 * eight text views. inflate builds the tree and hands its root to bind, which resolves every child
 * by ID in a fixed sequence. The first lookup that returns null ends the sequence with a
 * NullPointerException naming that ID; otherwise all sixteen views plus the root go into the
 * immutable holder. The gift one, two and three views come in parallel sets of a group, an image
 * and a text view.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class SignRecordConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraintlayout Group draws nothing itself; it applies its visibility to the views it
   * references, and which views those are is set in the layout resource.
   */
  @NonNull
  public final Group giftOneSignGroup;

  @NonNull
  public final Group giftThreeSignGroup;

  @NonNull
  public final Group giftTwoSignGroup;

  @NonNull
  public final AppCompatImageView giftOneSignImage;

  @NonNull
  public final AppCompatImageView giftThreeSignImage;

  @NonNull
  public final AppCompatImageView giftTwoSignImage;

  /**
   * placeholderLeft and placeholderRight are plain View fields, so any view class carrying
   * placeholder_left or placeholder_right is accepted without a ClassCastException.
   */
  @NonNull
  public final View placeholderLeft;

  @NonNull
  public final View placeholderRight;

  @NonNull
  public final AppCompatTextView cancelSignText;

  @NonNull
  public final AppCompatTextView confirmSignText;

  @NonNull
  public final AppCompatTextView giftOneSignText;

  @NonNull
  public final AppCompatTextView giftThreeSignText;

  @NonNull
  public final AppCompatTextView giftTwoSignText;

  @NonNull
  public final AppCompatTextView rewardSignText;

  @NonNull
  public final AppCompatTextView tipsSignText;

  @NonNull
  public final AppCompatTextView titleSignText;

  /**
   * Takes every view already resolved; the constructor is private, so instances come only from
   * bind.
   */
  private SignRecordConfigBinding(@NonNull ConstraintLayout rootView, @NonNull Group giftOneSignGroup,
      @NonNull Group giftThreeSignGroup, @NonNull Group giftTwoSignGroup,
      @NonNull AppCompatImageView giftOneSignImage, @NonNull AppCompatImageView giftThreeSignImage,
      @NonNull AppCompatImageView giftTwoSignImage, @NonNull View placeholderLeft,
      @NonNull View placeholderRight, @NonNull AppCompatTextView cancelSignText,
      @NonNull AppCompatTextView confirmSignText, @NonNull AppCompatTextView giftOneSignText,
      @NonNull AppCompatTextView giftThreeSignText, @NonNull AppCompatTextView giftTwoSignText,
      @NonNull AppCompatTextView rewardSignText, @NonNull AppCompatTextView tipsSignText,
      @NonNull AppCompatTextView titleSignText) {
    this.rootView = rootView;
    this.giftOneSignGroup = giftOneSignGroup;
    this.giftThreeSignGroup = giftThreeSignGroup;
    this.giftTwoSignGroup = giftTwoSignGroup;
    this.giftOneSignImage = giftOneSignImage;
    this.giftThreeSignImage = giftThreeSignImage;
    this.giftTwoSignImage = giftTwoSignImage;
    this.placeholderLeft = placeholderLeft;
    this.placeholderRight = placeholderRight;
    this.cancelSignText = cancelSignText;
    this.confirmSignText = confirmSignText;
    this.giftOneSignText = giftOneSignText;
    this.giftThreeSignText = giftThreeSignText;
    this.giftTwoSignText = giftTwoSignText;
    this.rewardSignText = rewardSignText;
    this.tipsSignText = tipsSignText;
    this.titleSignText = titleSignText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignRecordConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container layout params are applied and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignRecordConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params; the addView below runs when
    // attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.person_dialog_sing_record_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignRecordConfigBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the ID that failed. For
    // example, a layout missing only tv_reward_sign_record passes the first thirteen lookups and
    // reports that name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of resource name, which is why each gift set goes one,
      // three, two; the order only decides which ID is reported when several are missing.
      id = R.id.group_gift_one_sign_record;
      Group giftOneSignGroup = ViewBindings.findChildViewById(rootView, id);
      if (giftOneSignGroup == null) {
        break missingId;
      }

      id = R.id.group_gift_three_sign_record;
      Group giftThreeSignGroup = ViewBindings.findChildViewById(rootView, id);
      if (giftThreeSignGroup == null) {
        break missingId;
      }

      id = R.id.group_gift_two_sign_record;
      Group giftTwoSignGroup = ViewBindings.findChildViewById(rootView, id);
      if (giftTwoSignGroup == null) {
        break missingId;
      }

      id = R.id.iv_gift_one_sign_record;
      // The cast to AppCompatImageView happens at this assignment, so a view of an unrelated class
      // under this ID throws ClassCastException instead of taking the missing-ID path.
      AppCompatImageView giftOneSignImage = ViewBindings.findChildViewById(rootView, id);
      if (giftOneSignImage == null) {
        break missingId;
      }

      id = R.id.iv_gift_three_sign_record;
      AppCompatImageView giftThreeSignImage = ViewBindings.findChildViewById(rootView, id);
      if (giftThreeSignImage == null) {
        break missingId;
      }

      id = R.id.iv_gift_two_sign_record;
      AppCompatImageView giftTwoSignImage = ViewBindings.findChildViewById(rootView, id);
      if (giftTwoSignImage == null) {
        break missingId;
      }

      id = R.id.placeholder_left;
      View placeholderLeft = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLeft == null) {
        break missingId;
      }

      id = R.id.placeholder_right;
      View placeholderRight = ViewBindings.findChildViewById(rootView, id);
      if (placeholderRight == null) {
        break missingId;
      }

      id = R.id.tv_cancel_sign_record;
      AppCompatTextView cancelSignText = ViewBindings.findChildViewById(rootView, id);
      if (cancelSignText == null) {
        break missingId;
      }

      id = R.id.tv_confirm_sign_record;
      AppCompatTextView confirmSignText = ViewBindings.findChildViewById(rootView, id);
      if (confirmSignText == null) {
        break missingId;
      }

      id = R.id.tv_gift_one_sign_record;
      AppCompatTextView giftOneSignText = ViewBindings.findChildViewById(rootView, id);
      if (giftOneSignText == null) {
        break missingId;
      }

      id = R.id.tv_gift_three_sign_record;
      AppCompatTextView giftThreeSignText = ViewBindings.findChildViewById(rootView, id);
      if (giftThreeSignText == null) {
        break missingId;
      }

      id = R.id.tv_gift_two_sign_record;
      AppCompatTextView giftTwoSignText = ViewBindings.findChildViewById(rootView, id);
      if (giftTwoSignText == null) {
        break missingId;
      }

      id = R.id.tv_reward_sign_record;
      AppCompatTextView rewardSignText = ViewBindings.findChildViewById(rootView, id);
      if (rewardSignText == null) {
        break missingId;
      }

      id = R.id.tv_tips_sign_record;
      AppCompatTextView tipsSignText = ViewBindings.findChildViewById(rootView, id);
      if (tipsSignText == null) {
        break missingId;
      }

      id = R.id.tv_title_sign_record;
      AppCompatTextView titleSignText = ViewBindings.findChildViewById(rootView, id);
      if (titleSignText == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups, so a non-ConstraintLayout root with
      // every child present throws ClassCastException instead of the missing-ID error.
      return new SignRecordConfigBinding((ConstraintLayout) rootView, giftOneSignGroup,
          giftThreeSignGroup, giftTwoSignGroup, giftOneSignImage, giftThreeSignImage,
          giftTwoSignImage, placeholderLeft, placeholderRight, cancelSignText, confirmSignText,
          giftOneSignText, giftThreeSignText, giftTwoSignText, rewardSignText, tipsSignText,
          titleSignText);
    }
    // getResourceName returns the full package:type/entry form of the ID, and it throws
    // Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
