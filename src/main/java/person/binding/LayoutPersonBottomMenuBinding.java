/*
 * Binds the layout_person_bottom_menu layout, one menu row with an arrow icon, a flag icon, a main
 * icon and a title text. The inflate overloads produce the row and call bind on its root. bind
 * looks up the four children by ID in order and throws a NullPointerException carrying the
 * resource name of the first one it cannot find. The root is expected to be a ConstraintLayout and
 * is exposed through getRoot.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutPersonBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView flagIcon;

  /**
   * Filled from R.id.iv_icon, while flagIcon comes from iv_flag and arrowIcon from
   * icon_arrow_right.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  private LayoutPersonBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView flagIcon, @NonNull ImageView icon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.flagIcon = flagIcon;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent with attach set to false so it only shapes the layout params; the root is
   * added here when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static LayoutPersonBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_person_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to its ID; if iv_flag is missing, arrowIcon has already been
    // found but is discarded and the exception names iv_flag.
    missingId: {
      id = R.id.icon_arrow_right;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new LayoutPersonBottomMenuBinding((ConstraintLayout) rootView, arrowIcon, flagIcon,
          icon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines the fixed prefix with the resource name resolved from id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
