/*
 * Binds a refresh-header layout whose root must be a GuardRankingRefreshHeaderView to typed
 * references for two ImageViews, a RelativeLayout and two TextViews. The one-argument inflate
 * delegates to the three-argument one, which inflates, optionally attaches and then calls bind.
 * bind resolves each required child in a fixed order and either builds the binding or fails on the
 * first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.rank.guard.GuardRankingRefreshHeaderView;

public final class GuardRankingRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final GuardRankingRefreshHeaderView rootView;

  @NonNull
  public final ImageView ivArrowGuard;

  @NonNull
  public final ImageView ivRefreshGuard;

  @NonNull
  public final RelativeLayout rlIconGuard;

  @NonNull
  public final TextView tvRefreshGuard;

  @NonNull
  public final TextView tvRefreshTailGuard;

  private GuardRankingRefreshHeaderBinding(@NonNull GuardRankingRefreshHeaderView rootView,
      @NonNull ImageView ivArrowGuard, @NonNull ImageView ivRefreshGuard,
      @NonNull RelativeLayout rlIconGuard, @NonNull TextView tvRefreshGuard,
      @NonNull TextView tvRefreshTailGuard) {
    this.rootView = rootView;
    this.ivArrowGuard = ivArrowGuard;
    this.ivRefreshGuard = ivRefreshGuard;
    this.rlIconGuard = rlIconGuard;
    this.tvRefreshGuard = tvRefreshGuard;
    this.tvRefreshTailGuard = tvRefreshTailGuard;
  }

  @Override
  @NonNull
  public GuardRankingRefreshHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardRankingRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardRankingRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_layout_refresh_header_guard, parent, false);
    // Attaching happens before bind, so with attachToParent true the root is already in parent
    // even if a lookup then fails; with false the caller must add it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardRankingRefreshHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The labeled block is a single exit: any null lookup breaks out with id still holding the
    // failed id. For example, if tvRefresh_guard is absent, id equals R.id.tvRefresh_guard and the
    // three views already found are discarded.
    missingId: {
      id = R.id.ivArrow_guard;
      ImageView ivArrowGuard = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowGuard == null) {
        break missingId;
      }

      id = R.id.ivRefresh_guard;
      ImageView ivRefreshGuard = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshGuard == null) {
        break missingId;
      }

      id = R.id.rl_icon_guard;
      RelativeLayout rlIconGuard = ViewBindings.findChildViewById(rootView, id);
      if (rlIconGuard == null) {
        break missingId;
      }

      id = R.id.tvRefresh_guard;
      TextView tvRefreshGuard = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshGuard == null) {
        break missingId;
      }

      id = R.id.tvRefresh_tail_guard;
      TextView tvRefreshTailGuard = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTailGuard == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a GuardRankingRefreshHeaderView; any other root
      // type throws ClassCastException here, after all lookups succeed.
      return new GuardRankingRefreshHeaderBinding((GuardRankingRefreshHeaderView) rootView,
          ivArrowGuard, ivRefreshGuard, rlIconGuard, tvRefreshGuard, tvRefreshTailGuard);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
