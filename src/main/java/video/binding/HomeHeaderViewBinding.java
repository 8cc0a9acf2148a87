/*
 * Binds the video_layout_home_header_view layout: a RelativeLayout root with a RecyclerView list,
 * a CommonSearchView and two text views. The inflate overloads build the tree and hand it to bind.
 * bind looks up the four children by id in order and throws on the first one absent, so a returned
 * holder always has every field set.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.CommonSearchView;
import com.solrino.video.R;

public final class HomeHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final CommonSearchView searchView;

  @NonNull
  public final TextView hotGroupText;

  @NonNull
  public final TextView titleText;

  private HomeHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView groupList, @NonNull CommonSearchView searchView,
      @NonNull TextView hotGroupText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.searchView = searchView;
    this.hotGroupText = hotGroupText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. The parent, when given, only
    // supplies layout params here, and attaching happens below.
    View root = inflater.inflate(R.layout.video_layout_home_header_view, parent, false);
    // Requires a non-null parent. The one-argument overload passes null with false, so it never
    // reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderViewBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_group;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.searchView;
      CommonSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_hot_group;
      TextView hotGroupText = ViewBindings.findChildViewById(rootView, id);
      if (hotGroupText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeded. A missing child is therefore
      // reported before a wrong root type would raise ClassCastException.
      return new HomeHeaderViewBinding((RelativeLayout) rootView, groupList, searchView,
          hotGroupText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
