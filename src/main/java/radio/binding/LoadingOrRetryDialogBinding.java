/*
 * Binds the loading-or-retry dialog layout, whose views are inflated straight into a parent
 * supplied by the caller rather than under a root of their own. That parent then becomes the
 * binding's root, and bind finds the two backgrounds, two constraint groups, the progress icon and
 * text, and the two retry texts beneath it. A ConstraintLayout Group applies its visibility to
 * every view it references, so each group field controls the views of the loading or the retry
 * part together.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class LoadingOrRetryDialogBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, not a view created
   * from this layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final AppCompatImageView loadingBg;

  @NonNull
  public final AppCompatImageView retryBg;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final Group retryGroup;

  @NonNull
  public final AppCompatImageView loadingProgressIcon;

  @NonNull
  public final AppCompatTextView loadingProgressText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView retryTipsText;

  private LoadingOrRetryDialogBinding(@NonNull View root,
      @NonNull AppCompatImageView loadingBg, @NonNull AppCompatImageView retryBg,
      @NonNull Group loadingGroup, @NonNull Group retryGroup,
      @NonNull AppCompatImageView loadingProgressIcon,
      @NonNull AppCompatTextView loadingProgressText, @NonNull TextView retryText,
      @NonNull TextView retryTipsText) {
    this.root = root;
    this.loadingBg = loadingBg;
    this.retryBg = retryBg;
    this.loadingGroup = loadingGroup;
    this.retryGroup = retryGroup;
    this.loadingProgressIcon = loadingProgressIcon;
    this.loadingProgressText = loadingProgressText;
    this.retryText = retryText;
    this.retryTipsText = retryTipsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LoadingOrRetryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the content is attached to parent and
    // parent is then bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to the non-null parent, so the
    // children end up directly in parent; the returned view is not kept.
    inflater.inflate(R.layout.radio_dialog_loading_or_retry, parent);
    // Because the parent is bound as the root, getRoot returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static LoadingOrRetryDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups go in this order with id updated before each one, so the error names the first of
      // the eight ids not found.
      id = R.id.bg_loading;
      AppCompatImageView loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.bg_retry;
      AppCompatImageView retryBg = ViewBindings.findChildViewById(rootView, id);
      if (retryBg == null) {
        break missingId;
      }

      id = R.id.group_loading;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.group_retry;
      Group retryGroup = ViewBindings.findChildViewById(rootView, id);
      if (retryGroup == null) {
        break missingId;
      }

      id = R.id.iv_progress_loading;
      AppCompatImageView loadingProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressIcon == null) {
        break missingId;
      }

      id = R.id.tv_progress_loading;
      AppCompatTextView loadingProgressText = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressText == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.tv_tips_retry;
      TextView retryTipsText = ViewBindings.findChildViewById(rootView, id);
      if (retryTipsText == null) {
        break missingId;
      }

      // No cast is applied here: the root is kept as a plain View, so any parent type is accepted.
      return new LoadingOrRetryDialogBinding(rootView, loadingBg, retryBg, loadingGroup, retryGroup,
          loadingProgressIcon, loadingProgressText, retryText, retryTipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
