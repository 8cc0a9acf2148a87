/*
 * Binds the radio_layout_music_social_bar layout, a ConstraintLayout root with three
 * AppCompatTextViews and three plain Views, to typed final fields. inflate creates the tree, and
 * bind finds the six children in order: the three text views first, then v_comment, v_favorite and
 * v_share. A binding is returned only when every lookup succeeds. Otherwise, the first absent id
 * is named in a NullPointerException.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class MusicSocialBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvFavorite;

  @NonNull
  public final AppCompatTextView tvShare;

  /**
   * Typed only as View, so any view class under v_comment satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View vComment;

  @NonNull
  public final View vFavorite;

  @NonNull
  public final View vShare;

  private MusicSocialBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvComment, @NonNull AppCompatTextView tvFavorite,
      @NonNull AppCompatTextView tvShare, @NonNull View vComment, @NonNull View vFavorite,
      @NonNull View vShare) {
    this.rootView = rootView;
    this.tvComment = tvComment;
    this.tvFavorite = tvFavorite;
    this.tvShare = tvShare;
    this.vComment = vComment;
    this.vFavorite = vFavorite;
    this.vShare = vShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicSocialBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicSocialBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_layout_music_social_bar, parent, false);
    // parent is nullable in the signature but must be non-null when attachToParent is true, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicSocialBarBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      AppCompatTextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.v_comment;
      // View is the widest type, so unlike the text-view lookups, this assignment cannot fail with
      // ClassCastException.
      View vComment = ViewBindings.findChildViewById(rootView, id);
      if (vComment == null) {
        break missingId;
      }

      id = R.id.v_favorite;
      View vFavorite = ViewBindings.findChildViewById(rootView, id);
      if (vFavorite == null) {
        break missingId;
      }

      id = R.id.v_share;
      View vShare = ViewBindings.findChildViewById(rootView, id);
      if (vShare == null) {
        break missingId;
      }

      return new MusicSocialBarBinding((ConstraintLayout) rootView, tvComment, tvFavorite, tvShare,
          vComment, vFavorite, vShare);
    }
    // If the layout lacks only v_share, the five earlier lookups pass and the message ends with
    // the entry name v_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
