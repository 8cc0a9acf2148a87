/*
 * Binds item_rect_video_layout, a ConstraintLayout with an avatar image, a FrameLayout, a nickname
 * TextView and an included cover layout. bind finds each child in order. For the cover, it finds
 * the included root view and binds it with VideoRectCoverBinding.bind, keeping that nested binding
 * as coverView rather than a plain view. inflate produces the tree and passes it to bind.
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

public final class ItemRectVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final FrameLayout differentLayout;

  /**
   * Nested binding for the included cover layout, built from the pwcv_cover_view child.
   */
  @NonNull
  public final VideoRectCoverBinding coverView;

  @NonNull
  public final TextView nicknameView;

  private ItemRectVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull FrameLayout differentLayout,
      @NonNull VideoRectCoverBinding coverView, @NonNull TextView nicknameView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.differentLayout = differentLayout;
    this.coverView = coverView;
    this.nicknameView = nicknameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rect_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRectVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.fl_different;
      FrameLayout differentLayout = ViewBindings.findChildViewById(rootView, id);
      if (differentLayout == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, so a missing include is reported with
      // this class's message before the nested binding is attempted.
      id = R.id.pwcv_cover_view;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught here and propagate to the caller.
      // tv_nickname is searched only after this call returns.
      VideoRectCoverBinding binding_coverView = VideoRectCoverBinding.bind(coverView);

      id = R.id.tv_nickname;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other type throws ClassCastException.
      return new ItemRectVideoBinding((ConstraintLayout) rootView, avatarImage, differentLayout,
          binding_coverView, nicknameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
