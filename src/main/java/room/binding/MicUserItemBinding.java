/*
 * Binds a self-rooted item layout, whose root is a ConstraintLayout, to six required child views.
 * Unlike the bindings that merge into a parent, inflate creates a separate root, optionally adds
 * it to a parent, and binds that root. The one-argument inflate delegates with no parent and no
 * attach. bind looks up the children in a fixed order and throws a NullPointerException naming the
 * first missing id. It casts the root to ConstraintLayout only after every child has been found.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class MicUserItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the narrower type without a cast at call
   * sites.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final AppCompatTextView diamondText;

  @NonNull
  public final AppCompatTextView fansText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView submitText;

  private MicUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AvatarImageView avatar, @NonNull AppCompatTextView diamondText,
      @NonNull AppCompatTextView fansText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView submitText) {
    this.rootView = rootView;
    this.divider = divider;
    this.avatar = avatar;
    this.diamondText = diamondText;
    this.fansText = fansText;
    this.nameText = nameText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater generates no layout params from a parent for the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the returned view is the layout's own root. A given
    // parent only supplies layout params here; attaching is done separately below.
    View root = inflater.inflate(R.layout.live_mic_user_item_layout, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails here with a NullPointerException,
      // after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicUserItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.divide_line;
      // Bound as a plain View, so a view of any class under R.id.divide_line is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      AppCompatTextView diamondText = ViewBindings.findChildViewById(rootView, id);
      if (diamondText == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      AppCompatTextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // The cast runs last, so a layout whose root is not a ConstraintLayout fails with a
      // ClassCastException only after all six children were found.
      return new MicUserItemBinding((ConstraintLayout) rootView, divider, avatar, diamondText,
          fansText, nameText, submitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
