/*
 * Binds a list item whose ConstraintLayout root contains an avatar, a frame container, a nickname
 * text and an included cover layout. The inflate methods build the view tree and call bind, which
 * resolves the children in order. For the cover, bind passes the found view to
 * NovelCoverLayoutBinding.bind, so the item binding carries a nested binding instead of a raw
 * view. Any absent id ends the lookup and throws naming that id.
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

import app.binding.NovelCoverLayoutBinding;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ItemNovelBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final AvatarImageView avatarImage;

  @NonNull public final FrameLayout differentLayout;

  /**
   * A nested binding rather than a view; it is built from the view found under pwcv_cover_view.
   */
  @NonNull public final NovelCoverLayoutBinding coverView;

  @NonNull public final TextView nicknameText;

  private ItemNovelBinding(@NonNull ConstraintLayout root, @NonNull AvatarImageView avatarImage,
      @NonNull FrameLayout differentLayout, @NonNull NovelCoverLayoutBinding coverView,
      @NonNull TextView nicknameText) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.differentLayout = differentLayout;
    this.coverView = coverView;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_novel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view is reported by its resource name.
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

      id = R.id.pwcv_cover_view;
      // Looked up as a plain View because only the nested binding's bind needs its concrete type.
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }
      // Runs before tv_nickname is looked up, so anything NovelCoverLayoutBinding.bind throws
      // surfaces ahead of a missing nickname text.
      NovelCoverLayoutBinding binding_coverView = NovelCoverLayoutBinding.bind(coverView);

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the root is any other type.
      return new ItemNovelBinding((ConstraintLayout) rootView, avatarImage, differentLayout,
          binding_coverView, nicknameText);
    }
    // id here is the first missing id among avatar_iv, fl_different, pwcv_cover_view and
    // tv_nickname, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
