/*
 * Binds the dialog_guardian_gift_rule layout to its root and five required children: two images, a
 * scroll container and two text views. Either inflate overload builds the tree and defers to bind.
 * bind checks the children in a fixed order and builds the binding only when all five are present.
 * If one is missing, it throws an exception naming that child's resource.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class GuardianGiftRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView contain;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  private GuardianGiftRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView contain, @NonNull AppCompatImageView ivBg,
      @NonNull NestedScrollView svContent, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.contain = contain;
    this.ivBg = ivBg;
    this.svContent = svContent;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardianGiftRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianGiftRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps the inflater derive layout params for the root, but attaching is left to
    // the next step. That way the view returned by the inflater, and handed to bind, is always
    // this layout's own root.
    View root = inflater.inflate(R.layout.dialog_guardian_gift_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianGiftRuleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_title;
      // The field contain is filled from the view with ID iv_title, so code that uses contain is
      // working with that view.
      AppCompatImageView contain = ViewBindings.findChildViewById(rootView, id);
      if (contain == null) {
        break missingId;
      }

      id = R.id.rule_bg;
      // ivBg comes from the rule_bg ID, and the other three fields follow their IDs directly.
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied to the root here, after every lookup has passed. A
      // root of another class fails with a ClassCastException, not the missing-view exception.
      return new GuardianGiftRuleBinding((ConstraintLayout) rootView, contain, ivBg, svContent,
          tvConfirm, tvContent);
    }
    // For example, if sv_content is absent, the two image lookups succeed and the third breaks out
    // with id set to R.id.sv_content. getResourceName turns that into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
