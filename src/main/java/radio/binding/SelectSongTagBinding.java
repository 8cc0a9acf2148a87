/*
 * Gives typed access to a selectable song-tag item: a delete icon and a name text view inside a
 * ConstraintLayout root. The root is also exposed as tagLayout. inflate calls inflateWithParent
 * with no parent, which inflates the layout and hands the root to bind. bind finds the icon, casts
 * the root, finds the name text, and throws naming the first child that is missing.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * The View Binding class for layout file <b>res/layout/radio_item_select_song_tag.xml</b>.
 */
public final class SelectSongTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The View with <b>id iv_delete_song_tag</b>.
   */
  @NonNull
  public final ImageView deleteTagIcon;

  /**
   * The root layout itself.
   */
  @NonNull
  public final ConstraintLayout tagLayout;

  /**
   * The View with <b>id tv_name_song_tag</b>.
   */
  @NonNull
  public final TextView nameText;

  private SelectSongTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteTagIcon, @NonNull ConstraintLayout tagLayout,
      @NonNull TextView nameText) {
    this.root = rootView;
    this.deleteTagIcon = deleteTagIcon;
    this.tagLayout = tagLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectSongTagBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_delete_song_tag;
      ImageView deleteTagIcon = ViewBindings.findChildViewById(view, id);
      if (deleteTagIcon == null) {
        break missingId;
      }

      // The root is cast here, between the two lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when the name text is also missing.
      ConstraintLayout tagLayout = (ConstraintLayout) view;

      id = R.id.tv_name_song_tag;
      TextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      // The same ConstraintLayout instance fills both the root and tagLayout slots.
      return new SelectSongTagBinding(tagLayout, deleteTagIcon, tagLayout, nameText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectSongTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static SelectSongTagBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params while attach stays false; a true attachToParent
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.radio_item_select_song_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
