/*
 * Binds the include_wifi_uploadresult layout, a LinearLayout root holding one image and two text
 * views, to typed fields. inflate produces that root and passes it to bind, which looks the three
 * children up by id. bind then returns the binding, or throws a NullPointerException naming the
 * first id with no matching view.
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

public final class WifiUploadResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wifimangerConnectStatuImage;

  @NonNull
  public final TextView wifimangerUploadIp;

  @NonNull
  public final TextView wifimangerUploadNameContent;

  /**
   * Private; bind calls it only after each of the three lookups returned a non-null view.
   */
  private WifiUploadResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wifimangerConnectStatuImage, @NonNull TextView wifimangerUploadIp,
      @NonNull TextView wifimangerUploadNameContent) {
    this.rootView = rootView;
    this.wifimangerConnectStatuImage = wifimangerConnectStatuImage;
    this.wifimangerUploadIp = wifimangerUploadIp;
    this.wifimangerUploadNameContent = wifimangerUploadNameContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiUploadResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiUploadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the LinearLayout root, not the parent, comes back and is passed
    // to bind. attachToParent true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.include_wifi_uploadresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiUploadResultBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // With the image present but wifimanger_upload_ip absent, the block breaks with id set to
    // R.id.wifimanger_upload_ip and the last lookup is skipped.
    missingId: {
      id = R.id.wifimanger_connect_statu_image;
      ImageView wifimangerConnectStatuImage = ViewBindings.findChildViewById(rootView, id);
      if (wifimangerConnectStatuImage == null) {
        break missingId;
      }

      id = R.id.wifimanger_upload_ip;
      TextView wifimangerUploadIp = ViewBindings.findChildViewById(rootView, id);
      if (wifimangerUploadIp == null) {
        break missingId;
      }

      id = R.id.wifimanger_upload_name_content;
      TextView wifimangerUploadNameContent = ViewBindings.findChildViewById(rootView, id);
      if (wifimangerUploadNameContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new WifiUploadResultBinding((LinearLayout) rootView, wifimangerConnectStatuImage,
          wifimangerUploadIp, wifimangerUploadNameContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
