/*
 * Binds one radio-drama search result row: a nested cover binding plus description, viewer count,
 * status and title text views. inflate adds the item_search_radio_drama_layout content directly
 * into parent and binds parent as the root. bind resolves the cover container first, wraps it in
 * RadioSearchCoverBinding, then looks up the four text views, throwing on the first missing ID.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

import app.binding.RadioSearchCoverBinding;

public final class SearchRadioDramaItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioSearchCoverBinding radioCover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView lookerNum;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private SearchRadioDramaItemBinding(@NonNull View rootView,
      @NonNull RadioSearchCoverBinding radioCover, @NonNull TextView desc,
      @NonNull TextView lookerNum, @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.radioCover = radioCover;
    this.desc = desc;
    this.lookerNum = lookerNum;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRadioDramaItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required since the content is inflated into it. A null parent throws with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent, and bind searches parent, so getRoot returns the caller's
    // container.
    inflater.inflate(R.layout.item_search_radio_drama_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchRadioDramaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_radio_cover;
      // The cover is first found as a plain View, so only its presence is checked here, not its
      // type.
      View radioCover = ViewBindings.findChildViewById(rootView, id);
      if (radioCover == null) {
        break missingId;
      }
      // The nested binding is built before the text views are checked. If this call throws, the
      // exception leaves bind before the remaining IDs are looked up.
      RadioSearchCoverBinding binding_radioCover = RadioSearchCoverBinding.bind(radioCover);

      id = R.id.tv_search_radio_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_search_radio_looker_num;
      TextView lookerNum = ViewBindings.findChildViewById(rootView, id);
      if (lookerNum == null) {
        break missingId;
      }

      id = R.id.tv_search_radio_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_search_radio_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is made on the root, so any container passed to inflate works.
      return new SearchRadioDramaItemBinding(rootView, binding_radioCover, desc, lookerNum, status, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
