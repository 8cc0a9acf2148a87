/*
 * Binds the drama detail actor list layout, whose views are inflated straight into a parent
 * supplied by the caller rather than under a root of their own. inflate attaches the layout's
 * views to parent and then binds parent itself. The binding's root is therefore that parent, and
 * the actor list, count and title are looked up beneath it.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DramaDetailActorBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind, not a fixed layout root.
   * No cast is made.
   */
  @NonNull
  private final View root;

  @NonNull
  public final RecyclerView rvActor;

  @NonNull
  public final TextView tvActorNum;

  @NonNull
  public final TextView tvTitle;

  private DramaDetailActorBinding(@NonNull View root, @NonNull RecyclerView rvActor,
      @NonNull TextView tvActorNum, @NonNull TextView tvTitle) {
    this.root = root;
    this.rvActor = rvActor;
    this.tvActorNum = tvActorNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DramaDetailActorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail here, with the argument name, instead of inside
    // the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why parent, not the
    // returned view, is handed to bind.
    inflater.inflate(R.layout.radio_item_drama_detail_actor_list, parent);
    return bind(parent);
  }

  @NonNull
  public static DramaDetailActorBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rv_actor;
      RecyclerView rvActor = ViewBindings.findChildViewById(rootView, id);
      if (rvActor == null) {
        break missingId;
      }

      id = R.id.tv_actor_num;
      TextView tvActorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvActorNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DramaDetailActorBinding(rootView, rvActor, tvActorNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
