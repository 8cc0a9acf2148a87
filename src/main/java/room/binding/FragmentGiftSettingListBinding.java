/*
 * Binds the fragment_gift_setting_list layout: a FrameLayout root holding a ViewStub and a
 * RecyclerView. inflate builds the view tree and hands its root to bind. bind looks up both
 * children by id and fails with a NullPointerException naming the first one absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class FragmentGiftSettingListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as the stub; once the stub is inflated it leaves the hierarchy, so this field then points
   * at a view that is no longer shown.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  @NonNull
  public final RecyclerView revRecycler;

  private FragmentGiftSettingListBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub emptyViewStub, @NonNull RecyclerView revRecycler) {
    this.rootView = rootView;
    this.emptyViewStub = emptyViewStub;
    this.revRecycler = revRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftSettingListBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.empty_view_stub;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      // The id is rev while the field is revRecycler, so renaming either side means editing this
      // lookup.
      id = R.id.rev;
      RecyclerView revRecycler = ViewBindings.findChildViewById(rootView, id);
      if (revRecycler == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new FragmentGiftSettingListBinding((FrameLayout) rootView, emptyViewStub, revRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
