/*
 * Binds a triangle icon, a description text and a background view under a ConstraintLayout root.
 * inflate creates the tree and bind fetches the three children by id in that order. bind throws
 * with the resource name of the first missing id, so a returned binding has all three set.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class ScheduleDescLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView triangleIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View bgView;

  private ScheduleDescLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView triangleIcon, @NonNull TextView descText, @NonNull View bgView) {
    this.rootView = rootView;
    this.triangleIcon = triangleIcon;
    this.descText = descText;
    this.bgView = bgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root itself; addView runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_schedule_desc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleDescLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it holds the one that failed. For
    // example, it is R.id.tv_desc when iv_triangle was found but the text view is missing.
    missingId: {
      id = R.id.iv_triangle;
      ImageView triangleIcon = ViewBindings.findChildViewById(rootView, id);
      if (triangleIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // Typed as plain View, so any view class with this id is accepted here.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      return new ScheduleDescLayoutBinding((ConstraintLayout) rootView, triangleIcon, descText,
          bgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
