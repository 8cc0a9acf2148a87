/*
 * Gives typed access to a share-target item made of a platform icon and a platform label inside a
 * LinearLayout. inflate builds R.layout.share_platform_wh33_item and hands the root to bind. bind
 * finds both children or throws naming the missing one. Callers set the icon and label through
 * platformIv and platformTv.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class SharePlatformWh33ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView platformIv;

  @NonNull
  public final TextView platformTv;

  private SharePlatformWh33ItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView platformIv, @NonNull TextView platformTv) {
    this.rootView = rootView;
    this.platformIv = platformIv;
    this.platformTv = platformTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePlatformWh33ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePlatformWh33ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still applies parent's layout params. attachToParent true adds
    // the root afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.share_platform_wh33_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePlatformWh33ItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The icon is checked before the label, so when both are missing only platform_iv is reported.
    missingId: {
      id = R.id.platform_iv;
      ImageView platformIv = ViewBindings.findChildViewById(rootView, id);
      if (platformIv == null) {
        break missingId;
      }

      id = R.id.platform_tv;
      TextView platformTv = ViewBindings.findChildViewById(rootView, id);
      if (platformTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new SharePlatformWh33ItemBinding((LinearLayout) rootView, platformIv, platformTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName resolves the id to its package:type/name string for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
