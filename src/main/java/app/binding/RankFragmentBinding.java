/*
 * Gathers the ten child views of the rank screen layout under a ConstraintLayout root into final
 * typed fields. inflate creates the hierarchy detached, attaches it only on request, and passes it
 * to bind; bind searches for each child in declaration order and throws with the resource name of
 * the first one it cannot find. A successful bind therefore returns a binding whose fields are all
 * non-null, and the root cast to ConstraintLayout is applied last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.view.MarqueeTextView;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.NoScrollViewPager;

/**
 * <p>layout: com.solrino.collect:layout:rank_fragment_contain_rank.xml</p>
 */
public final class RankFragmentBinding implements ViewBinding {
  /**
   * Root as a ConstraintLayout, returned unchanged by getRoot; it is the exact view passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRankSwitcher;

  @NonNull
  public final LinearLayout llRankCountdownContainer;

  @NonNull
  public final LinearLayout llRankSwitcher;

  @NonNull
  public final KilaTabLayout rankTabLayout;

  @NonNull
  public final NoScrollViewPager rankViewpager;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvRankCheckRules;

  @NonNull
  public final MarqueeTextView tvRankCountdownTime;

  @NonNull
  public final TextView tvRankHistory;

  @NonNull
  public final View viewRankLine;

  private RankFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRankSwitcher,
      @NonNull LinearLayout llRankCountdownContainer, @NonNull LinearLayout llRankSwitcher,
      @NonNull KilaTabLayout rankTabLayout, @NonNull NoScrollViewPager rankViewpager,
      @NonNull TextView tvHide, @NonNull TextView tvRankCheckRules,
      @NonNull MarqueeTextView tvRankCountdownTime, @NonNull TextView tvRankHistory,
      @NonNull View viewRankLine) {
    this.rootView = rootView;
    this.ivRankSwitcher = ivRankSwitcher;
    this.llRankCountdownContainer = llRankCountdownContainer;
    this.llRankSwitcher = llRankSwitcher;
    this.rankTabLayout = rankTabLayout;
    this.rankViewpager = rankViewpager;
    this.tvHide = tvHide;
    this.tvRankCheckRules = tvRankCheckRules;
    this.tvRankCountdownTime = tvRankCountdownTime;
    this.tvRankHistory = tvRankHistory;
    this.viewRankLine = viewRankLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent layout params; the caller decides where, if anywhere,
    // it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate from attaching, so the addView below is the only place the root
    // joins the parent and it happens once.
    View root = inflater.inflate(R.layout.rank_fragment_contain_rank, parent, false);
    // Requires a non-null parent when true; addView on null would throw before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each break lands after the block with id set to the view being searched, skipping the
    // constructor, so no partly filled binding can be created.
    missingId: {
      id = R.id.iv_rank_switcher;
      ImageView ivRankSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivRankSwitcher == null) {
        break missingId;
      }

      id = R.id.ll_rank_countdown_container;
      LinearLayout llRankCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRankCountdownContainer == null) {
        break missingId;
      }

      id = R.id.ll_rank_switcher;
      LinearLayout llRankSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (llRankSwitcher == null) {
        break missingId;
      }

      id = R.id.rank_tabLayout;
      KilaTabLayout rankTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankTabLayout == null) {
        break missingId;
      }

      id = R.id.rank_viewpager;
      NoScrollViewPager rankViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rankViewpager == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_rank_check_rules;
      TextView tvRankCheckRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRankCheckRules == null) {
        break missingId;
      }

      id = R.id.tv_rank_countdown_time;
      // tv_rank_countdown_time must resolve to a MarqueeTextView; a plain TextView with this id is
      // not null yet fails the implicit cast on assignment with ClassCastException instead of the
      // missing-view message.
      MarqueeTextView tvRankCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRankCountdownTime == null) {
        break missingId;
      }

      id = R.id.tv_rank_history;
      TextView tvRankHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvRankHistory == null) {
        break missingId;
      }

      id = R.id.view_rank_line;
      View viewRankLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRankLine == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups, so a root of the wrong class shows up as
      // ClassCastException, not as a missing view.
      return new RankFragmentBinding((ConstraintLayout) rootView, ivRankSwitcher,
          llRankCountdownContainer, llRankSwitcher, rankTabLayout, rankViewpager, tvHide,
          tvRankCheckRules, tvRankCountdownTime, tvRankHistory, viewRankLine);
    }
    // Example: if only tv_rank_history is absent, the ninth search breaks out and the message
    // carries that id's full resource name ending in id/tv_rank_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
