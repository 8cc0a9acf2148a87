/*
 * Binds a voice connect item whose views are inflated straight into a caller's container.
 * inflateInto adds R.layout.live_layout_voice_connect_item to the container and binds the
 * container itself, finding a background view and a VoiceConnectUserView beneath it. bind alone
 * does the same lookups on any existing tree.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.VoiceConnectUserView;

public final class LiveVoiceConnectItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View background;

  @NonNull
  public final VoiceConnectUserView userView;

  private LiveVoiceConnectItemBinding(@NonNull View rootView, @NonNull View background,
      @NonNull VoiceConnectUserView userView) {
    this.rootView = rootView;
    this.background = background;
    this.userView = userView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVoiceConnectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The field is named background but the ID is R.id.bg; it is bound as a plain View, so any
      // view type with that ID is accepted.
      id = R.id.bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.user_view;
      VoiceConnectUserView userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      return new LiveVoiceConnectItemBinding(rootView, background, userView);
    }
    // id names whichever of bg or user_view failed first; with both absent, the message cites bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveVoiceConnectItemBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container) {
    // This explicit check rejects a null container despite the annotation and fails before inflate
    // with the message parent.
    if (container == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_layout_voice_connect_item, container);
    // getRoot will return this container, not a view created from the layout.
    return bind(container);
  }
}
