/*
 * Binds the pk_detail_tab_container layout, a FrameLayout root holding one title text view.
 * inflate and inflateAttached inflate it and pass the root to bind, which finds the title or
 * throws naming its ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PkDetailTabContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView titleText;

  private PkDetailTabContainerBinding(@NonNull FrameLayout root, @NonNull TextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PkDetailTabContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static PkDetailTabContainerBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means parent only supplies layout parameters. attachToParent true with
    // a null parent throws NullPointerException at addView.
    View view = inflater.inflate(R.layout.pk_detail_tab_container, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static PkDetailTabContainerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // This is the platform's android.R.id.text1, not an ID from this module's R, so the title
      // view must carry that framework ID.
      id = android.R.id.text1;

      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new PkDetailTabContainerBinding((FrameLayout) view, titleText);
    }
    // For this framework ID, the name resolves in the android package, so the message reads like
    // android:id/text1.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
