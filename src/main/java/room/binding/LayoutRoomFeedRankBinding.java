/*
 * Binds the layout_room_feed_rank layout, inflated directly into a required parent, to one
 * BannerLiveRoomView field. inflate attaches the layout to parent and then binds parent itself, so
 * getRoot returns that parent. bind works the same way on any view that already contains the
 * banner_view id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.adapter.BannerLiveRoomView;

public final class LayoutRoomFeedRankBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerLiveRoomView bannerView;

  private LayoutRoomFeedRankBinding(@NonNull View rootView,
      @NonNull BannerLiveRoomView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomFeedRankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are added to parent, bind searches parent's children, and a banner_view id
    // placed earlier in parent would be found first.
    inflater.inflate(R.layout.layout_room_feed_rank, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRoomFeedRankBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerLiveRoomView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      return new LayoutRoomFeedRankBinding(rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
