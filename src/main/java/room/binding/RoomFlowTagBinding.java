/*
 * Binds a flow tag item whose root LinearLayout is exposed twice, as the root and as tagLayout,
 * alongside one required text child. inflate builds the view detached, may add it to the parent,
 * and then calls bind. bind casts the root and looks up the text view by id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class RoomFlowTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tagText;

  private RoomFlowTagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tagLayout,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFlowTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFlowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_flow_tag, parent, false);
    // Only runs with attachToParent true; the root was inflated with params derived from parent
    // but not yet added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFlowTagBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, which names its id.
    int id;
    missingId: {
      // tagLayout is the root itself rather than a child found by id. The cast runs before any
      // lookup, so a root that is not a LinearLayout throws ClassCastException even if the text
      // view exists.
      LinearLayout tagLayout = (LinearLayout) rootView;

      // This is the only lookup, so the error below can only ever name tv_item_flow_tag.
      id = R.id.tv_item_flow_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The root and tagLayout arguments are the same object.
      return new RoomFlowTagBinding((LinearLayout) rootView, tagLayout, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
