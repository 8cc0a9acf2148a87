/*
 * Binds the five child views of R.layout.activity_live_full_screen_guardian_seal_record under a
 * ConstraintLayout root, including a FrameLayout container and a plain divider view. inflate
 * creates the layout and passes its root to bind. bind checks each id in order and builds the
 * binding only when all five are found; otherwise it throws with the name of the first missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class MelbeNixRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView backIcon;

  /**
   * Held as a plain View, so no widget-specific calls are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Typed ImageView although its id starts with tv_; the declared type, not the id, decides what
   * bind expects.
   */
  @NonNull
  public final ImageView playExplainIcon;

  @NonNull
  public final TextView titleView;

  private MelbeNixRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView backIcon, @NonNull View divider,
      @NonNull ImageView playExplainIcon, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.backIcon = backIcon;
    this.divider = divider;
    this.playExplainIcon = playExplainIcon;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MelbeNixRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MelbeNixRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the layout params suit parent; attachToParent
    // true then adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_full_screen_guardian_seal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelbeNixRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The lookup is generic, so a view with this id that is not an ImageView fails with
      // ClassCastException at this assignment rather than with the missing-view message.
      id = R.id.tv_play_explain;
      ImageView playExplainIcon = ViewBindings.findChildViewById(rootView, id);
      if (playExplainIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new MelbeNixRecordBinding((ConstraintLayout) rootView, flContainer, backIcon,
          divider, playExplainIcon, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
