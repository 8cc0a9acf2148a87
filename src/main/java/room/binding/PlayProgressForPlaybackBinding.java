/*
 * Binds include_play_progress_forplayback, a LinearLayout holding two TextViews. The inflate
 * overloads create the tree and pass it to bind, which resolves both TextViews or throws a
 * NullPointerException naming the missing one.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PlayProgressForPlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView. bind has no separate lookup for it and passes the cast
   * root twice.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView currentPlayerPosition;

  @NonNull
  public final TextView totalPlayerPosition;

  private PlayProgressForPlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull TextView currentPlayerPosition,
      @NonNull TextView totalPlayerPosition) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.currentPlayerPosition = currentPlayerPosition;
    this.totalPlayerPosition = totalPlayerPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayProgressForPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayProgressForPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_play_progress_forplayback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayProgressForPlaybackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any
      // TextView is searched for.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_current_player_position;
      TextView currentPlayerPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPlayerPosition == null) {
        break missingId;
      }

      // Reached only when tv_current_player_position was found. If this id is missing, id now
      // holds tv_total_player_position, and that is the name reported.
      id = R.id.tv_total_player_position;
      TextView totalPlayerPosition = ViewBindings.findChildViewById(rootView, id);
      if (totalPlayerPosition == null) {
        break missingId;
      }

      return new PlayProgressForPlaybackBinding(rootLayout, rootLayout, currentPlayerPosition,
          totalPlayerPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
