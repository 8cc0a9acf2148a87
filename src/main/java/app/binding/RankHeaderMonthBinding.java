/*
 * Gives callers typed references to the title bar and the two text views of the month rank header
 * layout. Both inflate overloads create the layout and pass the new root to bind. bind looks up
 * each required child by id in a fixed order and fails fast, naming the first one that is absent.
 * The resulting binding keeps the root and the three children as final fields, and only bind can
 * create one because the constructor is private.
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

public final class RankHeaderMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvRankName;

  @NonNull
  public final TextView tvRankTime;

  private RankHeaderMonthBinding(@NonNull ConstraintLayout root, @NonNull TitleBar titleBar,
      @NonNull TextView tvRankName, @NonNull TextView tvRankTime) {
    this.root = root;
    this.titleBar = titleBar;
    this.tvRankName = tvRankName;
    this.tvRankTime = tvRankTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankHeaderMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankHeaderMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent without adding the view yet. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.rank_header_month_feed_history_rank_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankHeaderMonthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      // ViewBindings.findChildViewById searches only the children of rootView and returns null
      // when rootView is not a ViewGroup, so an id placed on the root itself would not match here.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_rank_name;
      TextView tvRankName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankName == null) {
        break missingId;
      }

      id = R.id.tv_rank_time;
      TextView tvRankTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTime == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout, and any other root type throws ClassCastException.
      return new RankHeaderMonthBinding((ConstraintLayout) rootView, titleBar, tvRankName,
          tvRankTime);
    }
    // Example: if title_bar is found but tv_rank_name is absent, id still holds R.id.tv_rank_name,
    // so the message ends with that id's full resource name in package:id/tv_rank_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
