/*
 * Binds the rank_activity_history_pk_rank layout, a LinearLayout root holding a RelativeLayout
 * content area and a TitleBar. The inflate overloads inflate the layout detached, optionally add
 * it to a parent, and pass the root to bind. bind checks that both children exist before it builds
 * the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

public final class RankHistoryPkRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout tabRlContent;

  /**
   * This field is filled from the view with id title_bar_gr, not from an id that matches the
   * field's name.
   */
  @NonNull
  public final TitleBar titleBar;

  private RankHistoryPkRankBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout tabRlContent, @NonNull TitleBar titleBar) {
    this.root = root;
    this.tabRlContent = tabRlContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankHistoryPkRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankHistoryPkRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rank_activity_history_pk_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankHistoryPkRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_rl_content;
      RelativeLayout tabRlContent = ViewBindings.findChildViewById(rootView, id);
      if (tabRlContent == null) {
        break missingId;
      }

      id = R.id.title_bar_gr;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type would throw a
      // ClassCastException.
      return new RankHistoryPkRankBinding((LinearLayout) rootView, tabRlContent, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
