/*
 * Binds the live_dialog_interact_pk_title_r layout: a ConstraintLayout root holding one image view
 * and one text view, which bind resolves by ID. inflate builds the tree, optionally attaches it
 * and then calls bind. The root is exposed twice, through getRoot() and through the container
 * field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class InteractPkTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPkSetting;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvPkDesc;

  private InteractPkTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPkSetting, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView tvPkDesc) {
    this.rootView = rootView;
    this.ivPkSetting = ivPkSetting;
    this.container = container;
    this.tvPkDesc = tvPkDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractPkTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractPkTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and addView does any attaching, so bind always receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.live_dialog_interact_pk_title_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractPkTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before the root cast below, so a missing iv_pk_setting is reported even
      // when the root has the wrong type.
      id = R.id.iv_pk_setting;
      AppCompatImageView ivPkSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivPkSetting == null) {
        break missingId;
      }

      // container is rootView itself, cast rather than looked up, because findChildViewById does
      // not match the root. container and getRoot() are therefore the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_pk_desc;
      AppCompatTextView tvPkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPkDesc == null) {
        break missingId;
      }

      return new InteractPkTitleBinding((ConstraintLayout) rootView, ivPkSetting, container,
          tvPkDesc);
    }
    // id is whichever lookup failed, iv_pk_setting or tv_pk_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
