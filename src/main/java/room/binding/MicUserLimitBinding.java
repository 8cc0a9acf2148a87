/*
 * Gives typed access to the two MicSettingItemView items of the mic user limit layout. Both
 * inflate overloads end in bind, which finds each item under the LinearLayout root and throws a
 * NullPointerException naming the first missing ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.mic.view.MicSettingItemView;

public final class MicUserLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MicSettingItemView itemAllUser;

  @NonNull
  public final MicSettingItemView itemSpecifyUser;

  private MicUserLimitBinding(@NonNull LinearLayout rootView,
      @NonNull MicSettingItemView itemAllUser, @NonNull MicSettingItemView itemSpecifyUser) {
    this.rootView = rootView;
    this.itemAllUser = itemAllUser;
    this.itemSpecifyUser = itemSpecifyUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicUserLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the XML root's layout params are dropped, so the returned root has none until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicUserLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mic_user_limit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicUserLimitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first null; if both items are absent, the message names
    // item_all_user because it is checked first.
    missingId: {
      id = R.id.item_all_user;
      MicSettingItemView itemAllUser = ViewBindings.findChildViewById(rootView, id);
      if (itemAllUser == null) {
        break missingId;
      }

      id = R.id.item_specify_user;
      MicSettingItemView itemSpecifyUser = ViewBindings.findChildViewById(rootView, id);
      if (itemSpecifyUser == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both lookups
      // succeeded.
      return new MicUserLimitBinding((LinearLayout) rootView, itemAllUser, itemSpecifyUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
