/*
 * Gives typed, non-null access to the seven views of the item_home_live_room layout. Both inflate
 * overloads inflate that layout and hand its root to bind, and bind can also take a view inflated
 * elsewhere. bind looks the views up in a fixed order and builds an instance only once all of them
 * were found. Otherwise it throws a NullPointerException naming the first missing id. getRoot
 * returns the layout's root as a ConstraintLayout.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.live.LiveRoomCardTagView;

public final class HomeLiveRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCoverLiveRoom;

  @NonNull
  public final AppCompatImageView ivCoverLiveRoomBorder;

  @NonNull
  public final AppCompatImageView ivCoverLiveRoomShade;

  @NonNull
  public final LiveRoomCardTagView tagView;

  @NonNull
  public final AppCompatTextView tvHostNick;

  @NonNull
  public final AppCompatTextView tvLiveStatusAndNum;

  @NonNull
  public final AppCompatTextView tvRoomTitle;

  /**
   * Private, so instances come only from bind, after each of the seven lookups has returned a
   * view.
   */
  private HomeLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCoverLiveRoom,
      @NonNull AppCompatImageView ivCoverLiveRoomBorder,
      @NonNull AppCompatImageView ivCoverLiveRoomShade, @NonNull LiveRoomCardTagView tagView,
      @NonNull AppCompatTextView tvHostNick, @NonNull AppCompatTextView tvLiveStatusAndNum,
      @NonNull AppCompatTextView tvRoomTitle) {
    this.rootView = rootView;
    this.ivCoverLiveRoom = ivCoverLiveRoom;
    this.ivCoverLiveRoomBorder = ivCoverLiveRoomBorder;
    this.ivCoverLiveRoomShade = ivCoverLiveRoomShade;
    this.tagView = tagView;
    this.tvHostNick = tvHostNick;
    this.tvLiveStatusAndNum = tvLiveStatusAndNum;
    this.tvRoomTitle = tvRoomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent, when given, only supplies layout params and the
    // returned view is the layout's own root. Attaching happens on the next lines, and passing
    // true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveRoomBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // Each step stores its id before searching, so the first null result sets the id that the
    // error path reports. For example, if the three cover views resolve but tag_view does not, the
    // block exits with id equal to R.id.tag_view and the three text views are never looked up.
    missingId: {
      id = R.id.siv_cover_live_room;
      ShapeableImageView ivCoverLiveRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverLiveRoom == null) {
        break missingId;
      }

      id = R.id.siv_cover_live_room_border;
      AppCompatImageView ivCoverLiveRoomBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverLiveRoomBorder == null) {
        break missingId;
      }

      id = R.id.siv_cover_live_room_shade;
      AppCompatImageView ivCoverLiveRoomShade = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverLiveRoomShade == null) {
        break missingId;
      }

      id = R.id.tag_view;
      LiveRoomCardTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_host_nick;
      AppCompatTextView tvHostNick = ViewBindings.findChildViewById(rootView, id);
      if (tvHostNick == null) {
        break missingId;
      }

      id = R.id.tv_live_status_and_num;
      AppCompatTextView tvLiveStatusAndNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatusAndNum == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      AppCompatTextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new HomeLiveRoomBinding((ConstraintLayout) rootView, ivCoverLiveRoom,
          ivCoverLiveRoomBorder, ivCoverLiveRoomShade, tagView, tvHostNick, tvLiveStatusAndNum,
          tvRoomTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
