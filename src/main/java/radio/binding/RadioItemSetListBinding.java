/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the parent
 * itself becomes the root. inflate requires a parent, inflates into it and then binds that parent.
 * bind finds the list, serial state, count and title views beneath it. There is no single-argument
 * inflate and no attach flag: inflating always attaches.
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

/**
 * getRoot() returns whichever view was given to bind, typed only as View, because the root is the
 * caller's container rather than a fixed view class from the layout.
 */
public final class RadioItemSetListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView serialState;

  @NonNull
  public final TextView setNum;

  @NonNull
  public final TextView setTitle;

  private RadioItemSetListBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView serialState, @NonNull TextView setNum, @NonNull TextView setTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.serialState = serialState;
    this.setNum = setNum;
    this.setTitle = setTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemSetListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the inflated views have no root of their own to live in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated views to parent. parent
    // already holds them when bind searches it, and each call adds another set of views.
    inflater.inflate(R.layout.radio_item_set_list, parent);
    // Binds the parent, not a new view, so the binding's root is the caller's container.
    return bind(parent);
  }

  @NonNull
  public static RadioItemSetListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order list, state, count, title. The first missing view's id is kept in
    // id for the error.
    missingId: {
      id = R.id.rv_radio_set_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_serial_state;
      TextView serialState = ViewBindings.findChildViewById(rootView, id);
      if (serialState == null) {
        break missingId;
      }

      id = R.id.tv_set_num;
      TextView setNum = ViewBindings.findChildViewById(rootView, id);
      if (setNum == null) {
        break missingId;
      }

      id = R.id.tv_set_title;
      TextView setTitle = ViewBindings.findChildViewById(rootView, id);
      if (setTitle == null) {
        break missingId;
      }

      // No cast is needed, since the root is stored as a plain View.
      return new RadioItemSetListBinding(rootView, recyclerView, serialState, setNum, setTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
