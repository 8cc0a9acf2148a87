/*
 * Binds the prinolia_collection_user_info layout: inflate inflates it detached, attaches it to
 * parent on request and passes it to bind. bind looks up each child by id in a fixed order and
 * builds a holder that exposes them as public final fields. Callers reach the header, the ticker
 * with its frame and background, and the two text views through these fields.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.person.view.CatalogTickerView;
import com.solrino.sharedbox.person.view.CatalogUserHeaderView;

/**
 * Binding for prinolia_collection_user_info. All six child views are required, and the root must
 * be a ConstraintLayout.
 */
public final class PrinoliaCollectionUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class may carry this id without breaking the binding.
   */
  @NonNull
  public final View bgLightUpProgress;

  @NonNull
  public final CatalogUserHeaderView headerView;

  /**
   * The ticker and its FrameLayout are found separately by their own ids; bind does not check that
   * one contains the other.
   */
  @NonNull
  public final CatalogTickerView tickerLightUpProgress;

  @NonNull
  public final FrameLayout tickerLightUpProgressLayout;

  @NonNull
  public final TextView tvLightUp;

  @NonNull
  public final TextView tvLightUpTotal;

  private PrinoliaCollectionUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgLightUpProgress, @NonNull CatalogUserHeaderView headerView,
      @NonNull CatalogTickerView tickerLightUpProgress,
      @NonNull FrameLayout tickerLightUpProgressLayout, @NonNull TextView tvLightUp,
      @NonNull TextView tvLightUpTotal) {
    this.rootView = rootView;
    this.bgLightUpProgress = bgLightUpProgress;
    this.headerView = headerView;
    this.tickerLightUpProgress = tickerLightUpProgress;
    this.tickerLightUpProgressLayout = tickerLightUpProgressLayout;
    this.tvLightUp = tvLightUp;
    this.tvLightUpTotal = tvLightUpTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoliaCollectionUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoliaCollectionUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because attaching calls addView on it.
    View root = inflater.inflate(R.layout.prinolia_collection_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoliaCollectionUserInfoBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // id is reassigned before every lookup, so a break carries the id of the first child not
    // found: e.g. if tv_light_up is absent, id is R.id.tv_light_up and tv_light_up_total is never
    // searched.
    missingId: {
      id = R.id.bg_light_up_progress;
      View bgLightUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgLightUpProgress == null) {
        break missingId;
      }

      // This id is camelCase, unlike the others, so the layout must use exactly headerView.
      id = R.id.headerView;
      CatalogUserHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ticker_light_up_progress;
      CatalogTickerView tickerLightUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (tickerLightUpProgress == null) {
        break missingId;
      }

      id = R.id.ticker_light_up_progress_layout;
      FrameLayout tickerLightUpProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (tickerLightUpProgressLayout == null) {
        break missingId;
      }

      id = R.id.tv_light_up;
      TextView tvLightUp = ViewBindings.findChildViewById(rootView, id);
      if (tvLightUp == null) {
        break missingId;
      }

      id = R.id.tv_light_up_total;
      TextView tvLightUpTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLightUpTotal == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new PrinoliaCollectionUserInfoBinding((ConstraintLayout) rootView, bgLightUpProgress,
          headerView, tickerLightUpProgress, tickerLightUpProgressLayout, tvLightUp,
          tvLightUpTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing child as a NullPointerException whose message ends with the full
    // resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
