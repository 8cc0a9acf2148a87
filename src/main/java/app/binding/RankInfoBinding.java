/*
 * Binds the rank info row under a ConstraintLayout root: a login button, an avatar, a rank number
 * icon and text, a center line, and title and content labels. inflate creates the layout and
 * forwards its root to bind. bind resolves the seven ids in a fixed order and builds the binding
 * only when every one is found; otherwise it throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class RankInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView numberIcon;

  @NonNull
  public final View centerLine;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView titleText;

  private RankInfoBinding(@NonNull ConstraintLayout root, @NonNull Button loginButton,
      @NonNull AvatarImageView avatar, @NonNull ImageView numberIcon,
      @NonNull View centerLine, @NonNull TextView contentText, @NonNull TextView numberText,
      @NonNull TextView titleText) {
    this.root = root;
    this.loginButton = loginButton;
    this.avatar = avatar;
    this.numberIcon = numberIcon;
    this.centerLine = centerLine;
    this.contentText = contentText;
    this.numberText = numberText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated standalone and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches. Attaching happens through addView
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rank_layout_rank_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankInfoBinding bind(@NonNull View rootView) {
    // A lookup that finds no view breaks out with its id for the error below.
    int id;
    // id always holds the most recently tried lookup, so the message after the block names exactly
    // the one that returned null. For example, if only tv_number is absent, the first five lookups
    // succeed and the error names tv_number.
    missingId: {
      id = R.id.bt_login;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The assignment narrows the result to AvatarImageView, so a different view type under this
      // id throws ClassCastException instead of the missing-view error.
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_number;
      ImageView numberIcon = ViewBindings.findChildViewById(rootView, id);
      if (numberIcon == null) {
        break missingId;
      }

      id = R.id.line_center;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RankInfoBinding((ConstraintLayout) rootView, loginButton, avatar, numberIcon,
          centerLine, contentText, numberText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
