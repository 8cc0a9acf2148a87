/*
 * Binds an arrow image and three text views (follow user, input user, this account) from the top
 * section of an exchange user-selection layout. The layout is inflated directly into the caller's
 * parent, which then acts as the root, so the binding never owns a separate root view. bind looks
 * up the four children in a fixed order and throws with the first missing id. The root is kept as
 * a plain View, so no cast is made and any view type is accepted as root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ExchangeSelectUserTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvFollowUser;

  @NonNull
  public final AppCompatTextView tvInputUser;

  @NonNull
  public final AppCompatTextView tvThisAccount;

  private ExchangeSelectUserTopBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull AppCompatTextView tvFollowUser, @NonNull AppCompatTextView tvInputUser,
      @NonNull AppCompatTextView tvThisAccount) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvFollowUser = tvFollowUser;
    this.tvInputUser = tvInputUser;
    this.tvThisAccount = tvThisAccount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeSelectUserTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the binding's root, so a null parent is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload adds the content to parent at once; bind then
    // searches parent for the children.
    inflater.inflate(R.layout.shell_exchange_select_user_top, parent);
    return bind(parent);
  }

  @NonNull
  public static ExchangeSelectUserTopBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves id pointing at the view that was
    // not found. For example, a missing tv_input_user gives a message naming it, and
    // tv_this_account is never looked up.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_follow_user;
      AppCompatTextView tvFollowUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUser == null) {
        break missingId;
      }

      id = R.id.tv_input_user;
      AppCompatTextView tvInputUser = ViewBindings.findChildViewById(rootView, id);
      if (tvInputUser == null) {
        break missingId;
      }

      id = R.id.tv_this_account;
      AppCompatTextView tvThisAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvThisAccount == null) {
        break missingId;
      }

      return new ExchangeSelectUserTopBinding(rootView, ivArrow, tvFollowUser, tvInputUser,
          tvThisAccount);
    }
    // Reached only after a break; getResourceName makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
