/*
 * Binds the reader book item layout, with a ConstraintLayout root, to its avatar, a FrameLayout
 * slot, text views and a nested cover binding. inflate builds the view detached, attaches it only
 * when asked and then calls bind. bind looks up each child in order, and for the cover it wraps
 * the found view in a RadioPlayerCoverBinding instead of storing the view itself. The first
 * missing id ends the search with a NullPointerException naming it.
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

public final class ReaderBookItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarIv;

  @NonNull
  public final FrameLayout flDifferent;

  /**
   * Holds a second binding rather than a view, so the cover's inner views are reached through this
   * object's own fields.
   */
  @NonNull
  public final RadioPlayerCoverBinding pwcvCoverView;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView viewUpdate;

  private ReaderBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarIv, @NonNull FrameLayout flDifferent,
      @NonNull RadioPlayerCoverBinding pwcvCoverView, @NonNull TextView tvNickname,
      @NonNull TextView viewUpdate) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.flDifferent = flDifferent;
    this.pwcvCoverView = pwcvCoverView;
    this.tvNickname = tvNickname;
    this.viewUpdate = viewUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when requested, attaching is done separately by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.person_item_reader_book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderBookItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // Each null lookup breaks out with id set to the failed view, so the code after this block
    // handles every missing-view case.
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
      // Found as a plain View because its type matters only to the nested bind call that follows.
      View pwcvCoverView = ViewBindings.findChildViewById(rootView, id);
      if (pwcvCoverView == null) {
        break missingId;
      }
      // The nested binding is made before the later lookups run, so it is built and then thrown
      // away if tv_nickname or view_update turns out to be missing.
      RadioPlayerCoverBinding binding_pwcvCoverView = RadioPlayerCoverBinding.bind(pwcvCoverView);

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.view_update;
      TextView viewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdate == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeded, so a root of another
      // type fails with a ClassCastException, not with the missing-view message.
      return new ReaderBookItemBinding((ConstraintLayout) rootView, avatarIv, flDifferent,
          binding_pwcvCoverView, tvNickname, viewUpdate);
    }
    // With no match, for example for view_update, the message ends with that id's name,
    // "id/view_update".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
