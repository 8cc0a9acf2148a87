/*
 * Binds the include_wifistatus layout, whose LinearLayout root holds one status image and four
 * text views. inflate creates the tree and forwards it to bind. bind fetches each child by its
 * wifimanger_ ID in a fixed order and stores them in final fields. The fields carry shorter names
 * than the IDs, e.g. wifimanger_info_ip becomes infoIp.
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

public final class IncludeWifiStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView connectStatusImage;

  @NonNull
  public final TextView connectStatusText;

  @NonNull
  public final TextView infoDesc;

  @NonNull
  public final TextView infoIp;

  @NonNull
  public final TextView infoWarn;

  private IncludeWifiStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView connectStatusImage, @NonNull TextView connectStatusText,
      @NonNull TextView infoDesc, @NonNull TextView infoIp, @NonNull TextView infoWarn) {
    this.rootView = rootView;
    this.connectStatusImage = connectStatusImage;
    this.connectStatusText = connectStatusText;
    this.infoDesc = infoDesc;
    this.infoIp = infoIp;
    this.infoWarn = infoWarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWifiStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWifiStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_wifistatus, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; the one-argument inflate always leaves the view detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWifiStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the first missing ID.
    // For example, if wifimanger_info_desc is absent, the image and status text are found, the
    // block exits at the third check, and the exception names that ID.
    missingId: {
      id = R.id.wifimanger_connect_statu_image;
      ImageView connectStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusImage == null) {
        break missingId;
      }

      id = R.id.wifimanger_connect_statu_text;
      TextView connectStatusText = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusText == null) {
        break missingId;
      }

      id = R.id.wifimanger_info_desc;
      TextView infoDesc = ViewBindings.findChildViewById(rootView, id);
      if (infoDesc == null) {
        break missingId;
      }

      id = R.id.wifimanger_info_ip;
      TextView infoIp = ViewBindings.findChildViewById(rootView, id);
      if (infoIp == null) {
        break missingId;
      }

      id = R.id.wifimanger_info_warn;
      TextView infoWarn = ViewBindings.findChildViewById(rootView, id);
      if (infoWarn == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new IncludeWifiStatusBinding((LinearLayout) rootView, connectStatusImage,
          connectStatusText, infoDesc, infoIp, infoWarn);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
