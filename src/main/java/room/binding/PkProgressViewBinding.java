/*
 * Binds the nine child views of layout_pk_progress_view, a RelativeLayout, into final fields: a
 * progress bar, two ensign images, four text views in our and opponent pairs, and two containers.
 * inflate creates the layout unattached, attaches it if asked, and then calls bind. bind finds
 * each view by id in turn and throws an exception naming the first missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCFrameLayout;

public final class PkProgressViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout addNumContainer;

  @NonNull
  public final RCFrameLayout flPkAnimContainer;

  @NonNull
  public final AppCompatImageView ivOpponentEnsign;

  @NonNull
  public final AppCompatImageView ivOurEnsign;

  /**
   * Bound to R.id.progressBar, the only id here in camel case, so the XML must spell it exactly
   * that way.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvOpponentAddNum;

  @NonNull
  public final AppCompatTextView tvOpponentTotalNum;

  @NonNull
  public final AppCompatTextView tvOurAddNum;

  @NonNull
  public final AppCompatTextView tvOurTotalNum;

  /**
   * Private; only bind calls it, after every lookup has succeeded, with arguments in lookup order.
   */
  private PkProgressViewBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout addNumContainer, @NonNull RCFrameLayout flPkAnimContainer,
      @NonNull AppCompatImageView ivOpponentEnsign, @NonNull AppCompatImageView ivOurEnsign,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvOpponentAddNum,
      @NonNull AppCompatTextView tvOpponentTotalNum, @NonNull AppCompatTextView tvOurAddNum,
      @NonNull AppCompatTextView tvOurTotalNum) {
    this.root = root;
    this.addNumContainer = addNumContainer;
    this.flPkAnimContainer = flPkAnimContainer;
    this.ivOpponentEnsign = ivOpponentEnsign;
    this.ivOurEnsign = ivOurEnsign;
    this.progressBar = progressBar;
    this.tvOpponentAddNum = tvOpponentAddNum;
    this.tvOpponentTotalNum = tvOpponentTotalNum;
    this.tvOurAddNum = tvOurAddNum;
    this.tvOurTotalNum = tvOurTotalNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PkProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the caller attaches getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root even when a
    // parent is given; attaching, if requested, follows.
    View root = inflater.inflate(R.layout.layout_pk_progress_view, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the failing id.
    missingId: {
      id = R.id.add_num_container;
      RelativeLayout addNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (addNumContainer == null) {
        break missingId;
      }

      id = R.id.fl_pk_anim_container;
      RCFrameLayout flPkAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPkAnimContainer == null) {
        break missingId;
      }

      id = R.id.iv_opponent_ensign;
      AppCompatImageView ivOpponentEnsign = ViewBindings.findChildViewById(rootView, id);
      if (ivOpponentEnsign == null) {
        break missingId;
      }

      id = R.id.iv_our_ensign;
      AppCompatImageView ivOurEnsign = ViewBindings.findChildViewById(rootView, id);
      if (ivOurEnsign == null) {
        break missingId;
      }

      // As with every lookup, the assignment casts the found view implicitly, so a view with this
      // id but another type throws ClassCastException rather than the missing-view error.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_opponent_add_num;
      AppCompatTextView tvOpponentAddNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOpponentAddNum == null) {
        break missingId;
      }

      id = R.id.tv_opponent_total_num;
      AppCompatTextView tvOpponentTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOpponentTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_our_add_num;
      AppCompatTextView tvOurAddNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOurAddNum == null) {
        break missingId;
      }

      id = R.id.tv_our_total_num;
      AppCompatTextView tvOurTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOurTotalNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new PkProgressViewBinding((RelativeLayout) rootView, addNumContainer,
          flPkAnimContainer, ivOpponentEnsign, ivOurEnsign, progressBar, tvOpponentAddNum,
          tvOpponentTotalNum, tvOurAddNum, tvOurTotalNum);
    }
    // Turns the failing id into its resource name for the message; for example, a missing
    // tv_our_total_num yields a name ending in id/tv_our_total_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
