/*
 * Binds a LinearLayout progress row that holds a current-position text and a total-position text.
 * inflate creates the view and hands it to bind. bind aliases the root as rootLayout and requires
 * both text views by id, throwing a NullPointerException that names the first missing one.
 * getRoot() and rootLayout return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * View Binding object for R.layout.include_play_progress.
 */
public final class IncludePlayProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final TextView totalPosition;

  private IncludePlayProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull TextView currentPosition,
      @NonNull TextView totalPosition) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.currentPosition = currentPosition;
    this.totalPosition = totalPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlayProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlayProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only affects layout params here. Attaching happens next and only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_play_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePlayProgressBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id that was not found.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both texts exist.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_current_player_position;
      TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.tv_total_player_position;
      TextView totalPosition = ViewBindings.findChildViewById(rootView, id);
      if (totalPosition == null) {
        break missingId;
      }

      // Both text views are required. For example, if tv_total_player_position is absent, id still
      // holds that value when the block breaks, and the message names it.
      return new IncludePlayProgressBinding((LinearLayout) rootView, rootLayout, currentPosition,
          totalPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
