/*
 * Exposes the eleven children of the shell_dialog_exchange_result layout as final fields,
 * including a StarAnimatorView and a ShellExchangeTopView. Callers either inflate through one of
 * the inflate overloads or pass an existing root to bind, and both routes end in bind. bind
 * resolves every child by ID in a fixed order. A missing child stops binding with a
 * NullPointerException naming its ID, so no field of a returned instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.basemodule.view.StarAnimatorView;
import com.solrino.collect.R;
import com.solrino.collect.shell.exchange.ShellExchangeTopView;

public final class ShellExchangeResultBinding implements ViewBinding {
  /**
   * The root is cast from the view given to bind, not looked up by ID.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView knownButton;

  @NonNull
  public final ConstraintLayout centerLayout;

  @NonNull
  public final ShapeableImageView successAvatar;

  @NonNull
  public final StarAnimatorView starAnimator;

  @NonNull
  public final ShellExchangeTopView topView;

  @NonNull
  public final AppCompatTextView sendText;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final AppCompatTextView userNameText;

  /**
   * Declared as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View exchangeLine;

  @NonNull
  public final ShapeableImageView resultBackground;

  /**
   * Like exchangeLine, this is typed only as View, so callers get View methods unless they cast.
   */
  @NonNull
  public final View userInfoView;

  /**
   * The parameter order matches both the field order and the lookup order in bind. Adding a view
   * means changing all three consistently.
   */
  private ShellExchangeResultBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView knownButton, @NonNull ConstraintLayout centerLayout,
      @NonNull ShapeableImageView successAvatar, @NonNull StarAnimatorView starAnimator,
      @NonNull ShellExchangeTopView topView, @NonNull AppCompatTextView sendText,
      @NonNull AppCompatTextView resultText, @NonNull AppCompatTextView userNameText,
      @NonNull View exchangeLine, @NonNull ShapeableImageView resultBackground,
      @NonNull View userInfoView) {
    this.root = root;
    this.knownButton = knownButton;
    this.centerLayout = centerLayout;
    this.successAvatar = successAvatar;
    this.starAnimator = starAnimator;
    this.topView = topView;
    this.sendText = sendText;
    this.resultText = resultText;
    this.userNameText = userNameText;
    this.exchangeLine = exchangeLine;
    this.resultBackground = resultBackground;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShellExchangeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and attachToParent false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShellExchangeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the new root, not parent. When
    // attachment is requested, addView below does it.
    View root = inflater.inflate(R.layout.shell_dialog_exchange_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShellExchangeResultBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its ID.
    int id;
    // A break leaves id naming the view that was not found. For example, if tv_send and
    // view_user_info were both absent, the message names tv_send, because it is checked first.
    missingId: {
      id = R.id.btn_shell_known;
      AppCompatTextView knownButton = ViewBindings.findChildViewById(rootView, id);
      if (knownButton == null) {
        break missingId;
      }

      id = R.id.cl_center;
      ConstraintLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.iv_success_avatar;
      ShapeableImageView successAvatar = ViewBindings.findChildViewById(rootView, id);
      if (successAvatar == null) {
        break missingId;
      }

      id = R.id.shell_result_star;
      StarAnimatorView starAnimator = ViewBindings.findChildViewById(rootView, id);
      if (starAnimator == null) {
        break missingId;
      }

      id = R.id.shell_result_top_view;
      ShellExchangeTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tv_shell_exchange_result;
      AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_success_user_name;
      AppCompatTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.view_exchange_line;
      View exchangeLine = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLine == null) {
        break missingId;
      }

      id = R.id.view_shell_result_bg;
      ShapeableImageView resultBackground = ViewBindings.findChildViewById(rootView, id);
      if (resultBackground == null) {
        break missingId;
      }

      id = R.id.view_user_info;
      View userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      // This runs only after all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ShellExchangeResultBinding((ConstraintLayout) rootView, knownButton, centerLayout,
          successAvatar, starAnimator, topView, sendText, resultText, userNameText, exchangeLine,
          resultBackground, userInfoView);
    }
    // Converts the numeric ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
