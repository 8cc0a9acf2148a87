/*
 * Binds a mic-setting row made of a divider, a check image, and title and description text views.
 * The layout is inflated directly into the caller's parent, and that parent then acts as the root.
 * The row's views end up as children of that container, and bind searches it for all four.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.image.OverlayImageView;

public final class MicSettingItemBinding implements ViewBinding {
  /**
   * This is a plain View, not a layout type, because it is the caller's parent and no cast is
   * applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final OverlayImageView checkView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView titleView;

  private MicSettingItemBinding(@NonNull View rootView, @NonNull View dividerView,
      @NonNull OverlayImageView checkView, @NonNull TextView descView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.checkView = checkView;
    this.descView = descView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MicSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time. This makes a null parent fail at once, with its
    // name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the layout's views to parent.
    // bind(parent) then finds them there.
    inflater.inflate(R.layout.mic_setting_item, parent);
    return bind(parent);
  }

  @NonNull
  public static MicSettingItemBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.iv_mic_setting_check;
      OverlayImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.tv_mic_setting_desc;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.tv_mic_setting_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type passed to bind is accepted as the root.
      return new MicSettingItemBinding(rootView, dividerView, checkView, descView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
