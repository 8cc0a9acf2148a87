/*
 * Binds a hint dialog layout whose ConstraintLayout root also serves as its content layout, and
 * exposes that root along with an image view and a text view found beneath it. inflate builds the
 * layout unattached and optionally adds it to a parent before bind runs.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LineSwitchHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root view; bind fills both from one cast.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivLineSwitch;

  @NonNull
  public final AppCompatTextView tvLsTipText;

  /**
   * Parameter order differs from field order, with the image view before contentLayout, so calls
   * must follow this signature and not the field list.
   */
  private LineSwitchHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLineSwitch, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView tvLsTipText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivLineSwitch = ivLineSwitch;
    this.tvLsTipText = tvLsTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineSwitchHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineSwitchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_dialog_interact_line_switch_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineSwitchHintBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_line_switch;
      AppCompatImageView ivLineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLineSwitch == null) {
        break missingId;
      }

      // contentLayout comes from casting the root instead of a lookup, because the child search
      // never returns rootView itself. A root that is not a ConstraintLayout throws
      // ClassCastException here, after iv_line_switch was already found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_ls_tip_text;
      AppCompatTextView tvLsTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvLsTipText == null) {
        break missingId;
      }

      return new LineSwitchHintBinding(contentLayout, ivLineSwitch, contentLayout,
          tvLsTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
