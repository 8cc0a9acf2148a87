/*
 * Binds the recommended-room search item: a LinearLayout root with cover, status icon, host
 * nickname, title, pay marker and viewer count views. inflate creates the item detached, adds it
 * to a parent only on request and passes the root to bind. bind resolves nine child ids in order
 * and throws a NullPointerException naming the first that is missing. It also stores the root
 * itself in a second field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.live.RoomStatusIconsLayout;
import com.solrino.ui.round.RCRelativeLayout;

public final class SearchRecommendRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRoomStatus;

  @NonNull
  public final ImageView ivSearchRoomCover;

  @NonNull
  public final RoomStatusIconsLayout layoutSearchRoomStatus;

  @NonNull
  public final LinearLayout llLiveStatusAndNum;

  /**
   * Refers to the same LinearLayout as rootView, exposed publicly alongside getRoot.
   */
  @NonNull
  public final LinearLayout rootLinearLayout;

  @NonNull
  public final RCRelativeLayout recommendCoverLayout;

  @NonNull
  public final TextView tvHostNick;

  @NonNull
  public final TextView tvSearchRoomIsPay;

  @NonNull
  public final TextView tvSearchRoomTitle;

  @NonNull
  public final TextView tvViewNumber;

  private SearchRecommendRoomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRoomStatus, @NonNull ImageView ivSearchRoomCover,
      @NonNull RoomStatusIconsLayout layoutSearchRoomStatus,
      @NonNull LinearLayout llLiveStatusAndNum, @NonNull LinearLayout rootLinearLayout,
      @NonNull RCRelativeLayout recommendCoverLayout, @NonNull TextView tvHostNick,
      @NonNull TextView tvSearchRoomIsPay, @NonNull TextView tvSearchRoomTitle,
      @NonNull TextView tvViewNumber) {
    this.rootView = rootView;
    this.ivRoomStatus = ivRoomStatus;
    this.ivSearchRoomCover = ivSearchRoomCover;
    this.layoutSearchRoomStatus = layoutSearchRoomStatus;
    this.llLiveStatusAndNum = llLiveStatusAndNum;
    this.rootLinearLayout = rootLinearLayout;
    this.recommendCoverLayout = recommendCoverLayout;
    this.tvHostNick = tvHostNick;
    this.tvSearchRoomIsPay = tvSearchRoomIsPay;
    this.tvSearchRoomTitle = tvSearchRoomTitle;
    this.tvViewNumber = tvViewNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecommendRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecommendRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the view is added separately,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_recommend_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecommendRoomBinding bind(@NonNull View rootView) {
    // Assigned before each child lookup so that, after a break, it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_room_status;
      ImageView ivRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomStatus == null) {
        break missingId;
      }

      id = R.id.iv_search_room_cover;
      ImageView ivSearchRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRoomCover == null) {
        break missingId;
      }

      id = R.id.layout_search_room_status;
      RoomStatusIconsLayout layoutSearchRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchRoomStatus == null) {
        break missingId;
      }

      id = R.id.ll_live_status_and_num;
      LinearLayout llLiveStatusAndNum = ViewBindings.findChildViewById(rootView, id);
      if (llLiveStatusAndNum == null) {
        break missingId;
      }

      // The root itself is bound rather than looked up, so this step needs no null check and
      // leaves id unchanged. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLinearLayout = (LinearLayout) rootView;

      // id moves on after the root step, so a failure here still reports this lookup.
      id = R.id.recommend_cover_layout;
      RCRelativeLayout recommendCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendCoverLayout == null) {
        break missingId;
      }

      id = R.id.tv_host_nick;
      TextView tvHostNick = ViewBindings.findChildViewById(rootView, id);
      if (tvHostNick == null) {
        break missingId;
      }

      id = R.id.tv_search_room_is_pay;
      TextView tvSearchRoomIsPay = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRoomIsPay == null) {
        break missingId;
      }

      id = R.id.tv_search_room_title;
      TextView tvSearchRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_number;
      TextView tvViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNumber == null) {
        break missingId;
      }

      // rootView is cast again here, so it and rootLinearLayout end up as the same object. The
      // argument order must match the constructor, where four TextViews and two ImageViews sit
      // side by side and a swap would still compile.
      return new SearchRecommendRoomBinding((LinearLayout) rootView, ivRoomStatus,
          ivSearchRoomCover, layoutSearchRoomStatus, llLiveStatusAndNum, rootLinearLayout,
          recommendCoverLayout, tvHostNick, tvSearchRoomIsPay, tvSearchRoomTitle, tvViewNumber);
    }
    // For example, if tv_host_nick is absent, the five earlier lookups succeed, id stays at
    // tv_host_nick and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
