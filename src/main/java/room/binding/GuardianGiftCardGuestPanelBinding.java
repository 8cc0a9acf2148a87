/*
 * Binds the guest-panel gift card layout: inflate builds the view tree and passes it to bind,
 * which looks up eleven child views by id and keeps them, with the ConstraintLayout root, in final
 * public fields. Lookup runs in a fixed order and stops at the first id that is absent, so a
 * binding exists only when every view was found. Callers read the fields after bind returns;
 * nothing here changes them later.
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

/**
 * Instances are created only through bind, since the constructor is private.
 */
public final class GuardianGiftCardGuestPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageFilterView imageFilter;

  @NonNull
  public final AppCompatImageView largerImage;

  @NonNull
  public final AppCompatImageView limitProgressStatus;

  @NonNull
  public final AppCompatTextView limitText;

  @NonNull
  public final AppCompatTextView limitProgressText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView notJoinText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView receiveText;

  @NonNull
  public final AppCompatTextView typeText;

  private GuardianGiftCardGuestPanelBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier barrier, @NonNull ImageFilterView imageFilter,
      @NonNull AppCompatImageView largerImage, @NonNull AppCompatImageView limitProgressStatus,
      @NonNull AppCompatTextView limitText, @NonNull AppCompatTextView limitProgressText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView notJoinText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView receiveText,
      @NonNull AppCompatTextView typeText) {
    this.root = root;
    this.barrier = barrier;
    this.imageFilter = imageFilter;
    this.largerImage = largerImage;
    this.limitProgressStatus = limitProgressStatus;
    this.limitText = limitText;
    this.limitProgressText = limitProgressText;
    this.nameText = nameText;
    this.notJoinText = notJoinText;
    this.priceText = priceText;
    this.receiveText = receiveText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuardianGiftCardGuestPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and no layout params are generated for it from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianGiftCardGuestPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, is used only so the inflater can build the root's layout params; attach
    // stays false so the add is done explicitly below.
    View root = inflater.inflate(R.layout.live_item_guardian_gift_card_guest_panel, parent, false);
    // A caller asking to attach must pass a parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianGiftCardGuestPanelBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // Any failed lookup jumps past the return straight to the throw below; the block can only be
    // left normally through its return.
    missingId: {
      // Each step writes id before the lookup; the order is barrier, image, larger image, progress
      // status, then the seven text views.
      id = R.id.bar_bottom;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageFilterView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.iv_larger_img;
      AppCompatImageView largerImage = ViewBindings.findChildViewById(rootView, id);
      if (largerImage == null) {
        break missingId;
      }

      id = R.id.iv_limit_progress_status;
      AppCompatImageView limitProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (limitProgressStatus == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      AppCompatTextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.tv_limit_progress;
      AppCompatTextView limitProgressText = ViewBindings.findChildViewById(rootView, id);
      if (limitProgressText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_not_join;
      AppCompatTextView notJoinText = ViewBindings.findChildViewById(rootView, id);
      if (notJoinText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      AppCompatTextView receiveText = ViewBindings.findChildViewById(rootView, id);
      if (receiveText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The cast happens only after all eleven lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new GuardianGiftCardGuestPanelBinding((ConstraintLayout) rootView, barrier, imageFilter,
          largerImage, limitProgressStatus, limitText, limitProgressText, nameText, notJoinText,
          priceText, receiveText, typeText);
    }
    // Example: if iv_img is absent, the barrier was found, id still holds R.id.iv_img, and the
    // message carries that resource's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
