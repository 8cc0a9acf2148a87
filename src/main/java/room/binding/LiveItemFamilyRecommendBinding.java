/*
 * Binds the live_item_family_recommend_layout layout to fourteen typed child fields whose root is
 * the parent ViewGroup they were inflated into. inflateInto adds the layout's views to a given
 * group and then calls bind on that group, and bind can also be called on a group that already
 * holds those views. bind tries the ids in a fixed order and throws at the first one that is
 * absent, so an instance exists only when all fourteen views were found.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.live.LiveRoomCardTagView;

public final class LiveItemFamilyRecommendBinding implements ViewBinding {
  /**
   * bind does not cast, so this field is typed View and, after inflateInto, holds the caller's
   * group; getRoot therefore returns the caller's container, not a view built from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final ConstraintLayout layoutFamilyBadge;

  @NonNull
  public final ShapeableImageView sivCoverLiveRoom;

  @NonNull
  public final AppCompatImageView sivCoverLiveRoomShade;

  @NonNull
  public final LiveRoomCardTagView tagView;

  @NonNull
  public final TextView tvAuthorSign;

  @NonNull
  public final AppCompatTextView tvFamilyName;

  @NonNull
  public final AppCompatTextView tvFamilyRecommend;

  @NonNull
  public final AppCompatTextView tvHostNick;

  @NonNull
  public final AppCompatTextView tvLiveStatusAndNum;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ShapeableImageView viewBg;

  /**
   * viewFamilyBadgeBg and viewFamilyBadgeDivider are kept as plain View, so only View members such
   * as visibility and background are reachable without a cast.
   */
  @NonNull
  public final View viewFamilyBadgeBg;

  @NonNull
  public final View viewFamilyBadgeDivider;

  /**
   * Takes the root and the fourteen children in the order bind finds them; it does no checks of
   * its own and relies on bind to have rejected every null.
   */
  private LiveItemFamilyRecommendBinding(@NonNull View rootView, @NonNull ShapeableImageView ivHeader,
      @NonNull ConstraintLayout layoutFamilyBadge, @NonNull ShapeableImageView sivCoverLiveRoom,
      @NonNull AppCompatImageView sivCoverLiveRoomShade, @NonNull LiveRoomCardTagView tagView,
      @NonNull TextView tvAuthorSign, @NonNull AppCompatTextView tvFamilyName,
      @NonNull AppCompatTextView tvFamilyRecommend, @NonNull AppCompatTextView tvHostNick,
      @NonNull AppCompatTextView tvLiveStatusAndNum, @NonNull TextView tvNickName,
      @NonNull ShapeableImageView viewBg, @NonNull View viewFamilyBadgeBg,
      @NonNull View viewFamilyBadgeDivider) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.layoutFamilyBadge = layoutFamilyBadge;
    this.sivCoverLiveRoom = sivCoverLiveRoom;
    this.sivCoverLiveRoomShade = sivCoverLiveRoomShade;
    this.tagView = tagView;
    this.tvAuthorSign = tvAuthorSign;
    this.tvFamilyName = tvFamilyName;
    this.tvFamilyRecommend = tvFamilyRecommend;
    this.tvHostNick = tvHostNick;
    this.tvLiveStatusAndNum = tvLiveStatusAndNum;
    this.tvNickName = tvNickName;
    this.viewBg = viewBg;
    this.viewFamilyBadgeBg = viewFamilyBadgeBg;
    this.viewFamilyBadgeDivider = viewFamilyBadgeDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemFamilyRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break id names the view that was not
    // found; for example, with tv_host_nick missing, the first eight lookups succeed and the
    // message ends with the full resource name of tv_host_nick.
    missingId: {
      id = R.id.iv_header;
      ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout_family_badge;
      ConstraintLayout layoutFamilyBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamilyBadge == null) {
        break missingId;
      }

      id = R.id.siv_cover_live_room;
      ShapeableImageView sivCoverLiveRoom = ViewBindings.findChildViewById(rootView, id);
      if (sivCoverLiveRoom == null) {
        break missingId;
      }

      id = R.id.siv_cover_live_room_shade;
      AppCompatImageView sivCoverLiveRoomShade = ViewBindings.findChildViewById(rootView, id);
      if (sivCoverLiveRoomShade == null) {
        break missingId;
      }

      id = R.id.tag_view;
      LiveRoomCardTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_author_sign;
      TextView tvAuthorSign = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorSign == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      AppCompatTextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_family_recommend;
      AppCompatTextView tvFamilyRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyRecommend == null) {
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

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ShapeableImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_family_badge_bg;
      View viewFamilyBadgeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFamilyBadgeBg == null) {
        break missingId;
      }

      id = R.id.view_family_badge_divider;
      View viewFamilyBadgeDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewFamilyBadgeDivider == null) {
        break missingId;
      }

      return new LiveItemFamilyRecommendBinding(rootView, ivHeader, layoutFamilyBadge,
          sivCoverLiveRoom, sivCoverLiveRoomShade, tagView, tvAuthorSign, tvFamilyName,
          tvFamilyRecommend, tvHostNick, tvLiveStatusAndNum, tvNickName, viewBg,
          viewFamilyBadgeBg, viewFamilyBadgeDivider);
    }
    // This line is reached only through a break. The message is built from the resolved name, so
    // an id that cannot be resolved raises Resources.NotFoundException here instead of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveItemFamilyRecommendBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup viewGroup) {
    // Checks for a null group despite the annotation, because the annotation does not stop Java
    // callers from passing one; the NullPointerException carries the word parent.
    if (viewGroup == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with viewGroup as the root attaches the new views to it, and the returned view is
    // ignored because bind works from viewGroup itself; calling this twice on one group adds a
    // second copy, and bind would pick up the first copy's views.
    inflater.inflate(R.layout.live_item_family_recommend_layout, viewGroup);
    return bind(viewGroup);
  }
}
