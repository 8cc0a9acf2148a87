/*
 * Binds a rank screen layout whose root is a ConstraintLayout and gives direct access to its tab
 * layout, pager, title bar and history text. Both inflate overloads end in bind. bind looks up
 * every child once and throws if any is absent, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.NoScrollViewPager;

/**
 * View binding for the {@code rank_activity_rank_layout} layout.
 */
public final class RankActivityRankBinding implements ViewBinding {
  /**
   * This is the same object that was inflated or passed to bind, and it is handed out only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView rankHistory;

  private RankActivityRankBinding(@NonNull ConstraintLayout root,
      @NonNull KilaTabLayout tabLayout, @NonNull NoScrollViewPager viewPager,
      @NonNull TitleBar titleBar, @NonNull TextView rankHistory) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.titleBar = titleBar;
    this.rankHistory = rankHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankActivityRankBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a break leaves this block, id therefore
    // names the first child not found, in the order tab layout, pager, title bar, history text.
    missingId: {
      id = R.id.rank_tabLayout;
      KilaTabLayout tabLayout = (KilaTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.rank_viewpager;
      NoScrollViewPager viewPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_rank_history;
      TextView rankHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // four children were found.
      return new RankActivityRankBinding((ConstraintLayout) rootView, tabLayout, viewPager,
          titleBar, rankHistory);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RankActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached. Attaching happens only on the next line, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rank_activity_rank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
