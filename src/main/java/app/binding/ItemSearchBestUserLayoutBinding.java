/*
 * Binds the item_search_best_uesr_layout layout into a caller-supplied parent and exposes twelve
 * child views: an avatar, two FrameLayouts, a status image, a LinearLayout, four text views, an
 * AttentionButton, an identification layout and a plain View. inflate adds the layout's content to
 * the parent and binds against that parent, so getRoot returns the caller's ViewGroup. bind finds
 * each child by id in field order and throws for the first missing one. The binding holds only
 * references; filling in text, images or click handling is done by its callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class ItemSearchBestUserLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the parent, not a view created
   * by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView aivSearchUserAvatar;

  @NonNull
  public final FrameLayout flPop;

  @NonNull
  public final FrameLayout flSearchBg;

  @NonNull
  public final ImageView ivSearchRoomStatus;

  @NonNull
  public final LinearLayout llWorks;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvSearchUserFansAndWorkNum;

  /**
   * Declared as AttentionButton despite its tv prefix; the lookup in bind assigns to this type, so
   * the view with this id must be an AttentionButton or a subclass.
   */
  @NonNull
  public final AttentionButton tvSearchUserFollow;

  @NonNull
  public final TextView tvSearchUserIntroduction;

  @NonNull
  public final TextView tvSearchUserNickname;

  @NonNull
  public final UserIdentificationInfoLayout userIdentificationInfoLayout;

  /**
   * Typed as plain View, so any class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View vSearchUserFollow;

  private ItemSearchBestUserLayoutBinding(@NonNull View rootView,
      @NonNull AvatarImageView aivSearchUserAvatar, @NonNull FrameLayout flPop,
      @NonNull FrameLayout flSearchBg, @NonNull ImageView ivSearchRoomStatus,
      @NonNull LinearLayout llWorks, @NonNull AppCompatTextView tvContent,
      @NonNull TextView tvSearchUserFansAndWorkNum, @NonNull AttentionButton tvSearchUserFollow,
      @NonNull TextView tvSearchUserIntroduction, @NonNull TextView tvSearchUserNickname,
      @NonNull UserIdentificationInfoLayout userIdentificationInfoLayout,
      @NonNull View vSearchUserFollow) {
    this.rootView = rootView;
    this.aivSearchUserAvatar = aivSearchUserAvatar;
    this.flPop = flPop;
    this.flSearchBg = flSearchBg;
    this.ivSearchRoomStatus = ivSearchRoomStatus;
    this.llWorks = llWorks;
    this.tvContent = tvContent;
    this.tvSearchUserFansAndWorkNum = tvSearchUserFansAndWorkNum;
    this.tvSearchUserFollow = tvSearchUserFollow;
    this.tvSearchUserIntroduction = tvSearchUserIntroduction;
    this.tvSearchUserNickname = tvSearchUserNickname;
    this.userIdentificationInfoLayout = userIdentificationInfoLayout;
    this.vSearchUserFollow = vSearchUserFollow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag: the parent is required and always receives the inflated content.
   */
  @NonNull
  public static ItemSearchBestUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejecting null here gives a message naming the parameter before inflate dereferences it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the result to that parent.
    inflater.inflate(R.layout.item_search_best_uesr_layout, parent);
    // Binding the parent means the lookups cover all of parent's descendants, including views that
    // were there before this call.
    return bind(parent);
  }

  @NonNull
  public static ItemSearchBestUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in the order the fields are declared; each sets id first, so a break
    // leaves the id of the first absent view. For example, if ll_works and tv_content are both
    // absent, the loop stops at ll_works and tv_content is never checked.
    missingId: {
      id = R.id.aiv_search_user_avatar;
      // Each assignment casts the found view to the declared class, so a view of the wrong type
      // under a correct id throws ClassCastException instead of reaching the missing-id message.
      AvatarImageView aivSearchUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (aivSearchUserAvatar == null) {
        break missingId;
      }

      id = R.id.fl_pop;
      FrameLayout flPop = ViewBindings.findChildViewById(rootView, id);
      if (flPop == null) {
        break missingId;
      }

      id = R.id.fl_search_bg;
      FrameLayout flSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (flSearchBg == null) {
        break missingId;
      }

      id = R.id.iv_search_room_status;
      ImageView ivSearchRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchRoomStatus == null) {
        break missingId;
      }

      id = R.id.ll_works;
      LinearLayout llWorks = ViewBindings.findChildViewById(rootView, id);
      if (llWorks == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_search_user_fans_and_work_num;
      TextView tvSearchUserFansAndWorkNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchUserFansAndWorkNum == null) {
        break missingId;
      }

      id = R.id.tv_search_user_follow;
      // The assignment casts to AttentionButton, so a plain TextView under this id fails here with
      // a ClassCastException.
      AttentionButton tvSearchUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchUserFollow == null) {
        break missingId;
      }

      id = R.id.tv_search_user_introduction;
      TextView tvSearchUserIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchUserIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_search_user_nickname;
      TextView tvSearchUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchUserNickname == null) {
        break missingId;
      }

      id = R.id.user_identification_info_layout;
      // The lookup is split over two lines only for length; it behaves like the others.
      UserIdentificationInfoLayout userIdentificationInfoLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (userIdentificationInfoLayout == null) {
        break missingId;
      }

      id = R.id.v_search_user_follow;
      View vSearchUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (vSearchUserFollow == null) {
        break missingId;
      }

      // The constructor argument order must match its parameter list exactly; several parameters
      // share a type, so a swap would still compile.
      return new ItemSearchBestUserLayoutBinding(rootView, aivSearchUserAvatar, flPop, flSearchBg,
          ivSearchRoomStatus, llWorks, tvContent, tvSearchUserFansAndWorkNum, tvSearchUserFollow,
          tvSearchUserIntroduction, tvSearchUserNickname, userIdentificationInfoLayout,
          vSearchUserFollow);
    }
    // Reached only through a break from the block above, with id set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
