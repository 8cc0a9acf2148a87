/*
 * Holds typed references to the views of the song-tag selection dialog so callers need no lookups
 * of their own. Either inflate overload builds the tree from R.layout.radio_dialog_select_song_tag
 * and passes its root to bind, and bind can also be called directly on a tree that is already
 * inflated. bind finds seven required children by id and only then calls the private constructor,
 * so a binding exists only when every one of them was found.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DialogSelectSongTagBinding implements ViewBinding {
  /**
   * The ConstraintLayout given to bind, returned by getRoot; the other fields are found among its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bgSelectSongTag;

  @NonNull
  public final View placeholderSelectSongTag;

  @NonNull
  public final RecyclerView rvSelectedTag;

  @NonNull
  public final RecyclerView rvUnselectedTag;

  @NonNull
  public final TextView tipsSelectSongTag;

  @NonNull
  public final TextView tvCancelSelectSongTag;

  @NonNull
  public final TextView tvConfirmSelectSongTag;

  private DialogSelectSongTagBinding(@NonNull ConstraintLayout root,
      @NonNull View bgSelectSongTag, @NonNull View placeholderSelectSongTag,
      @NonNull RecyclerView rvSelectedTag, @NonNull RecyclerView rvUnselectedTag,
      @NonNull TextView tipsSelectSongTag, @NonNull TextView tvCancelSelectSongTag,
      @NonNull TextView tvConfirmSelectSongTag) {
    this.root = root;
    this.bgSelectSongTag = bgSelectSongTag;
    this.placeholderSelectSongTag = placeholderSelectSongTag;
    this.rvSelectedTag = rvSelectedTag;
    this.rvUnselectedTag = rvUnselectedTag;
    this.tipsSelectSongTag = tipsSelectSongTag;
    this.tvCancelSelectSongTag = tvCancelSelectSongTag;
    this.tvConfirmSelectSongTag = tvConfirmSelectSongTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectSongTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container and
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSongTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done in the next step, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.radio_dialog_select_song_tag, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSongTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves this block with id still holding the id that failed, and the lines after the
    // block turn it into the message; a full run returns from inside and never reaches them.
    missingId: {
      id = R.id.bg_select_song_tag;
      View bgSelectSongTag = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectSongTag == null) {
        break missingId;
      }

      id = R.id.placeholder_select_song_tag;
      View placeholderSelectSongTag = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSelectSongTag == null) {
        break missingId;
      }

      id = R.id.rv_selected_tag;
      RecyclerView rvSelectedTag = ViewBindings.findChildViewById(rootView, id);
      // Example: if rv_selected_tag is absent, the first two lookups succeed, id was last set to
      // R.id.rv_selected_tag, and the message names that resource.
      if (rvSelectedTag == null) {
        break missingId;
      }

      id = R.id.rv_unselected_tag;
      RecyclerView rvUnselectedTag = ViewBindings.findChildViewById(rootView, id);
      if (rvUnselectedTag == null) {
        break missingId;
      }

      id = R.id.tips_select_song_tag;
      TextView tipsSelectSongTag = ViewBindings.findChildViewById(rootView, id);
      if (tipsSelectSongTag == null) {
        break missingId;
      }

      id = R.id.tv_cancel_select_song_tag;
      TextView tvCancelSelectSongTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSelectSongTag == null) {
        break missingId;
      }

      id = R.id.tv_confirm_select_song_tag;
      TextView tvConfirmSelectSongTag = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSelectSongTag == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all seven
      // children were found.
      return new DialogSelectSongTagBinding((ConstraintLayout) rootView, bgSelectSongTag,
          placeholderSelectSongTag, rvSelectedTag, rvUnselectedTag, tipsSelectSongTag,
          tvCancelSelectSongTag, tvConfirmSelectSongTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
