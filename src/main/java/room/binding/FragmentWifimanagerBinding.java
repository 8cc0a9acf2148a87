/*
 * Binds the fragment_wifimanager layout and exposes a bottom text view plus two included
 * sub-layouts, each wrapped in its own binding. inflate and inflateAttached inflate the layout and
 * pass the root to bind. bind finds the text view, then finds each include's root view and binds
 * it through that include's binding class. A view missing inside an include therefore fails within
 * the nested bind, not here.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class FragmentWifimanagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView bottomClickText;

  /**
   * Holds a nested binding rather than a view, so the include's children are reached through it.
   */
  @NonNull
  public final WifiUploadResultBinding uploadResult;

  @NonNull
  public final IncludeWifiStatusBinding wifiStatus;

  private FragmentWifimanagerBinding(@NonNull RelativeLayout root,
      @NonNull TextView bottomClickText, @NonNull WifiUploadResultBinding uploadResult,
      @NonNull IncludeWifiStatusBinding wifiStatus) {
    this.root = root;
    this.bottomClickText = bottomClickText;
    this.uploadResult = uploadResult;
    this.wifiStatus = wifiStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWifimanagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static FragmentWifimanagerBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means parent only supplies layout parameters. attachToParent true with
    // a null parent throws NullPointerException at addView.
    View view = inflater.inflate(R.layout.fragment_wifimanager, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentWifimanagerBinding bind(@NonNull View view) {
    // id is set before each lookup, so on a null result the block exits with id naming the include
    // or view that was not found.
    int id;
    missingId: {
      id = R.id.wifimanger_bottom_click;

      TextView bottomClickText = ViewBindings.findChildViewById(view, id);
      if (bottomClickText == null) {
        break missingId;
      }

      id = R.id.wifimanger_upload_result;

      View uploadResultView = ViewBindings.findChildViewById(view, id);
      if (uploadResultView == null) {
        break missingId;
      }
      // This runs only after the include's root was found. Any exception from here comes from that
      // class's own bind and names an ID inside the include, not one in this layout.
      WifiUploadResultBinding uploadResult = WifiUploadResultBinding.bind(uploadResultView);

      id = R.id.wifimanger_wifistatus;

      View wifiStatusView = ViewBindings.findChildViewById(view, id);
      if (wifiStatusView == null) {
        break missingId;
      }
      IncludeWifiStatusBinding wifiStatus = IncludeWifiStatusBinding.bind(wifiStatusView);

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentWifimanagerBinding((RelativeLayout) view, bottomClickText, uploadResult, wifiStatus);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
