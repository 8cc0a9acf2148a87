/*
 * Binds a live entry item: an avatar, a frame container, a nested cover layout and a nickname
 * under a ConstraintLayout root. bind looks up each child by id. For the cover it finds the
 * included view and passes it to LiveCoverBinding.bind, storing the result as a nested binding.
 * Any missing id ends the search and throws NullPointerException with that id's resource name.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarIv;

  @NonNull
  public final FrameLayout flDifferent;

  /**
   * Holds a nested binding rather than a view, so the cover's own children are reached through
   * coverView, not through fields of this class.
   */
  @NonNull
  public final LiveCoverBinding coverView;

  @NonNull
  public final TextView tvNickname;

  private LiveItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarImageView avatarIv,
      @NonNull FrameLayout flDifferent, @NonNull LiveCoverBinding coverView,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.flDifferent = flDifferent;
    this.coverView = coverView;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attachment is a separate step so that bind
    // receives the item root.
    View root = inflater.inflate(R.layout.item_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.fl_different;
      FrameLayout flDifferent = ViewBindings.findChildViewById(rootView, id);
      if (flDifferent == null) {
        break missingId;
      }

      id = R.id.pwcv_cover_view;
      // The cover is fetched as a plain View because its typed children come from the nested
      // binding built next.
      View pwcvCoverView = ViewBindings.findChildViewById(rootView, id);
      if (pwcvCoverView == null) {
        break missingId;
      }
      // The nested bind runs before the nickname lookup, so any exception it throws surfaces
      // before tv_nickname is checked.
      LiveCoverBinding coverView = LiveCoverBinding.bind(pwcvCoverView);

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new LiveItemBinding((ConstraintLayout) rootView, avatarIv, flDifferent, coverView,
          tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
