/*
 * Wraps the sigle_recyclerview_layout layout, whose root is itself a RecyclerView. No child lookup
 * happens: bind casts the root and exposes that one view both through getRoot and as list.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class SingleRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * rootView and list always refer to the same object, because bind passes the one cast view for
   * both.
   */
  private SingleRecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sigle_recyclerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRecyclerBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so a null root is rejected here with
    // a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView list = (RecyclerView) rootView;
    return new SingleRecyclerBinding((RecyclerView) rootView, list);
  }
}
