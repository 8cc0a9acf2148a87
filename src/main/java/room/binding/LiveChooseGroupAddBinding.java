/*
 * Binds the item_live_choose_group_add layout, whose LinearLayout root also serves as the
 * container field, to that root and one name text view. inflate produces the tree and bind
 * resolves the text view by ID. A missing text view makes bind throw with the ID's resource name.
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

public final class LiveChooseGroupAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameTv;

  private LiveChooseGroupAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.container = container;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChooseGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChooseGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_live_choose_group_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChooseGroupAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // container is the root itself, not a child. This cast runs before any lookup, so a root
      // that is not a LinearLayout throws a ClassCastException straight away, and container and
      // getRoot() return the same object.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new LiveChooseGroupAddBinding((LinearLayout) rootView, container, nameTv);
    }
    // name_tv is the only ID that can reach this point, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
