/*
 * Binds the anchor rank screen layout: a LinearLayout root with a title bar and a relative layout
 * for tab content. inflate builds the tree detached, adds it to the parent only if asked, and
 * passes the root to bind. bind needs both ids and throws a NullPointerException naming whichever
 * one is missing first.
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

public final class HomeAnchorRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout tabRlContent;

  @NonNull
  public final TitleBar titleBarGr;

  private HomeAnchorRankBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout tabRlContent, @NonNull TitleBar titleBarGr) {
    this.rootView = rootView;
    this.tabRlContent = tabRlContent;
    this.titleBarGr = titleBarGr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAnchorRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAnchorRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params without being
    // attached yet.
    View root = inflater.inflate(R.layout.activity_home_anchor_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAnchorRankBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure message can name it.
    int id;
    missingId: {
      id = R.id.tab_rl_content;
      RelativeLayout tabRlContent = ViewBindings.findChildViewById(rootView, id);
      if (tabRlContent == null) {
        break missingId;
      }

      id = R.id.title_bar_gr;
      TitleBar titleBarGr = ViewBindings.findChildViewById(rootView, id);
      if (titleBarGr == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new HomeAnchorRankBinding((LinearLayout) rootView, tabRlContent, titleBarGr);
    }
    // id holds tab_rl_content or title_bar_gr, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
