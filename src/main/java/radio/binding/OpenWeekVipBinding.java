/*
 * Gives typed access to the week VIP dialog layout, whose root is a ConstraintLayout with a close
 * icon and a cover image beneath it. inflate builds the tree and passes its root to bind, which
 * returns a binding only when both images are found.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class OpenWeekVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeWeekVipIcon;

  @NonNull
  public final AppCompatImageView coverWeekVipImage;

  private OpenWeekVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeWeekVipIcon,
      @NonNull AppCompatImageView coverWeekVipImage) {
    this.rootView = rootView;
    this.closeWeekVipIcon = closeWeekVipIcon;
    this.coverWeekVipImage = coverWeekVipImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenWeekVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenWeekVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters to the inflater. Attaching is done with addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_dialog_open_week_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenWeekVipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close_week_vip;
      AppCompatImageView closeWeekVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeWeekVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover_week_vip;
      AppCompatImageView coverWeekVipImage = ViewBindings.findChildViewById(rootView, id);
      if (coverWeekVipImage == null) {
        break missingId;
      }

      // Reached only with both images found. The root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new OpenWeekVipBinding((ConstraintLayout) rootView, closeWeekVipIcon,
          coverWeekVipImage);
    }
    // If iv_close_week_vip is absent, the cover lookup never runs, so the message names the close
    // icon even when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
