/*
 * Binds the wait-mic avatar view, whose layout is inflated into a container that then acts as the
 * root. bind collects the avatar, its frame, the name row and the two text views, in that order,
 * and fails on the first one absent. Nothing here sets content or listeners; callers reach the
 * views through the public fields.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class WaitMicAvatarViewBinding implements ViewBinding {
  /**
   * Root is the parent given to inflate, or whatever view is passed to bind.
   */
  @NonNull
  private final View root;

  @NonNull
  public final AvatarImageView micAvatar;

  @NonNull
  public final FrameLayout micAvatarLayout;

  @NonNull
  public final LinearLayout micNameLayout;

  /**
   * micDesc is typed TextView while micName is AppCompatTextView; each lookup's result is cast on
   * assignment, so a view of another class under that id throws ClassCastException.
   */
  @NonNull
  public final TextView micDesc;

  @NonNull
  public final AppCompatTextView micName;

  private WaitMicAvatarViewBinding(@NonNull View root, @NonNull AvatarImageView micAvatar,
      @NonNull FrameLayout micAvatarLayout, @NonNull LinearLayout micNameLayout,
      @NonNull TextView micDesc, @NonNull AppCompatTextView micName) {
    this.root = root;
    this.micAvatar = micAvatar;
    this.micAvatarLayout = micAvatarLayout;
    this.micNameLayout = micNameLayout;
    this.micDesc = micDesc;
    this.micName = micName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static WaitMicAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws before any inflation, since the views must be attached to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the views at once.
    inflater.inflate(R.layout.live_room_wait_mic_avatar_view, parent);
    return WaitMicAvatarViewBinding.bind(parent);
  }

  @NonNull
  public static WaitMicAvatarViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    missingId: {
      id = R.id.aiv_mic_avatar;
      AvatarImageView micAvatar = ViewBindings.findChildViewById(rootView, id);
      if (micAvatar == null) {
        break missingId;
      }

      id = R.id.layout_mic_avatar;
      FrameLayout micAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (micAvatarLayout == null) {
        break missingId;
      }

      id = R.id.layout_mic_name;
      LinearLayout micNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (micNameLayout == null) {
        break missingId;
      }

      id = R.id.tv_mic_desc;
      TextView micDesc = ViewBindings.findChildViewById(rootView, id);
      if (micDesc == null) {
        break missingId;
      }

      id = R.id.tv_mic_name;
      AppCompatTextView micName = ViewBindings.findChildViewById(rootView, id);
      if (micName == null) {
        break missingId;
      }

      return new WaitMicAvatarViewBinding(rootView, micAvatar, micAvatarLayout, micNameLayout,
          micDesc, micName);
    }
    // Example: if layout_mic_name is missing, the avatar and its frame were found, id is
    // R.id.layout_mic_name, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
