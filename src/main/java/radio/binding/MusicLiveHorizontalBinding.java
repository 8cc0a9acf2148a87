/*
 * Binds the horizontal live-music section by inflating it into a given parent and using that
 * parent as the root. inflate attaches the layout to the parent and then calls bind on the parent.
 * bind finds the list, the more label and the title by id and stores them with the parent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.radio.R;

public final class MusicLiveHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UxinRecyclerView liveList;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView title;

  private MusicLiveHorizontalBinding(@NonNull View rootView, @NonNull UxinRecyclerView liveList,
      @NonNull TextView more, @NonNull TextView title) {
    this.rootView = rootView;
    this.liveList = liveList;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicLiveHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused because the layout must be inflated into it and the parent itself
    // becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.radio_view_music_live_horizontal, parent);
    return bind(parent);
  }

  @NonNull
  public static MusicLiveHorizontalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported by id.
    int id;
    missingId: {
      // The list is looked up first, then the more label, then the title. A parent missing all
      // three reports rv_live. A parent holding only the list reports tv_more.
      id = R.id.rv_live;
      UxinRecyclerView liveList = ViewBindings.findChildViewById(rootView, id);
      if (liveList == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MusicLiveHorizontalBinding(rootView, liveList, more, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
