/*
 * Binds a play-home tab item whose RelativeLayout root holds a left and a right spacer around a
 * title text. inflate builds the root and passes it to bind. bind finds the three children by id
 * in order and throws a NullPointerException naming the first missing one.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class PlayHomeTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the androidx.legacy Space, not android.widget.Space, so the layout must declare this
   * class for left_space and right_space or bind throws ClassCastException.
   */
  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView titleText;

  private PlayHomeTabBinding(@NonNull RelativeLayout rootView, @NonNull Space leftSpace,
      @NonNull Space rightSpace, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftSpace = leftSpace;
    this.rightSpace = rightSpace;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the tab view itself; addView below attaches it
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.radio_item_play_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayHomeTabBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.left_space;
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.right_space;
      Space rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      // The title uses the platform id android.R.id.text1, so the layout must give its text view
      // that framework id; if it is absent, the error message names the android package's
      // resource.
      id = android.R.id.text1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PlayHomeTabBinding((RelativeLayout) rootView, leftSpace, rightSpace, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
