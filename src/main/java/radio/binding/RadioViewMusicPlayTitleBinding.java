/*
 * Binds a title row of three text views, inflated straight into a caller-supplied parent that then
 * acts as the binding's root. inflate requires a non-null parent and passes it to bind. bind finds
 * the more, play and title texts in that order, and throws a NullPointerException naming the first
 * one missing. The root is kept as a plain View, so the parent's type is not checked.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioViewMusicPlayTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three TextView parameters: bind must pass more, play and title in this order, or the fields
   * point at the wrong texts.
   */
  private RadioViewMusicPlayTitleBinding(@NonNull View rootView, @NonNull TextView tvMore,
      @NonNull TextView tvPlay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMore = tvMore;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioViewMusicPlayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message parent before inflating, since the annotation does not enforce
    // non-null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this form attaches the inflated views to parent, so the views are
    // searched under parent.
    inflater.inflate(R.layout.radio_view_music_play_title, parent);
    return bind(parent);
  }

  @NonNull
  public static RadioViewMusicPlayTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RadioViewMusicPlayTitleBinding(rootView, tvMore, tvPlay, tvTitle);
    }
    // If tv_play is missing, id still holds tv_play when the block is left, and tv_title is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
