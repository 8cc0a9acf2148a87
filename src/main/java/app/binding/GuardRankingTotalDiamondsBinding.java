/*
 * Binds the single TextView of a ranking header layout. inflate creates the RelativeLayout root
 * without attaching it and adds it to the parent only when asked. bind then looks up the text view
 * by id and throws NullPointerException with the resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * Generated from layout: rank_header_fragment_guard_ranking_total_diamonds.xml
 */
public final class GuardRankingTotalDiamondsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView introduceText;

  private GuardRankingTotalDiamondsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView introduceText) {
    this.rootView = rootView;
    this.introduceText = introduceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardRankingTotalDiamondsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardRankingTotalDiamondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.rank_header_fragment_guard_ranking_total_diamonds, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(rootView);
    }
    return GuardRankingTotalDiamondsBinding.bind(rootView);
  }

  @NonNull
  public static GuardRankingTotalDiamondsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.tv_guard_ranking_introduce;
      TextView introduceText = ViewBindings.findChildViewById(rootView, id);
      if (introduceText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new GuardRankingTotalDiamondsBinding((RelativeLayout) rootView, introduceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
