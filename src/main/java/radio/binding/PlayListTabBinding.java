/*
 * Binds a play list tab item: a RelativeLayout root holding two Space views and a title TextView.
 * inflate creates the row and calls bind. bind finds each child by id and throws on the first one
 * missing.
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

public final class PlayListTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView titleText;

  private PlayListTabBinding(@NonNull RelativeLayout root, @NonNull Space leftSpace,
      @NonNull Space rightSpace, @NonNull TextView titleText) {
    this.root = root;
    this.leftSpace = leftSpace;
    this.rightSpace = rightSpace;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayListTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes do not become layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView does. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.radio_item_play_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayListTabBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup reports the missing view's name.
    int id;
    // Falling out of this block only happens via break, so id then holds the id whose lookup
    // failed.
    missingId: {
      id = R.id.lf_space;
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.rg_space;
      Space rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      // The title uses the platform id android.R.id.text1 rather than an app id, so a miss is
      // reported as "Missing required view with ID: android:id/text1".
      id = android.R.id.text1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new PlayListTabBinding((RelativeLayout) rootView, leftSpace, rightSpace, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
