/*
 * Wraps the create-live screen layout and exposes its views as typed final fields, so callers
 * reach each view without repeated lookups. Both inflate overloads turn the layout resource into a
 * view tree and pass its root to bind. bind looks up 25 required ids under that root in a fixed
 * order and takes rootContainer from the root itself. It calls the private constructor only when
 * every lookup succeeded. The first missing id aborts binding with a NullPointerException naming
 * that id, so a returned binding never holds a null view.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCImageView;

public final class ActivityCreateLiveBinding implements ViewBinding {
  /**
   * root is private and reached through getRoot; bind passes the same rootView object for both
   * root and rootContainer.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final TextView createLiveCreateLive;

  /**
   * Bound from id create_live_livetitle; the field name and the id differ, so search for the id
   * when tracing this view in the layout.
   */
  @NonNull
  public final EditText createLiveTitleInput;

  @NonNull
  public final TextView createLiveNoticeText;

  @NonNull
  public final TextView createLivePriceText;

  @NonNull
  public final LinearLayout createLivePriceGroup;

  /**
   * A TextView despite its group name; bind assigns the view with id create_live_timegroup, and a
   * view of another class there throws ClassCastException at that assignment instead of the
   * missing-view error.
   */
  @NonNull
  public final TextView createLiveTimeGroup;

  @NonNull
  public final RCImageView csivCreateLiveCover;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCloseAll;

  @NonNull
  public final ImageView ivPublishImg;

  @NonNull
  public final ImageView ivSwitchCamear;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final LinearLayout llCreateLive;

  @NonNull
  public final LinearLayout llLiveProtocol;

  @NonNull
  public final RelativeLayout llRoomCover;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView rvVirtualModelList;

  @NonNull
  public final FrameLayout shareContainer;

  @NonNull
  public final TextView tvCreateLiveChangeCover;

  @NonNull
  public final TextView tvCreateLiveLink;

  @NonNull
  public final TextView tvLiveProtocol;

  @NonNull
  public final TextView tvSelectDefinitionSwitch;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null. The argument order must match the call at the end of bind, because many neighbouring
   * parameters share a type and a swap would still compile while binding the wrong view.
   */
  private ActivityCreateLiveBinding(@NonNull ConstraintLayout root,
      @NonNull RelativeLayout bottomRl, @NonNull CheckBox cbProtocol,
      @NonNull TextView createLiveCreateLive, @NonNull EditText createLiveTitleInput,
      @NonNull TextView createLiveNoticeText, @NonNull TextView createLivePriceText,
      @NonNull LinearLayout createLivePriceGroup, @NonNull TextView createLiveTimeGroup,
      @NonNull RCImageView csivCreateLiveCover, @NonNull ImageView ivBg,
      @NonNull ImageView ivCloseAll, @NonNull ImageView ivPublishImg,
      @NonNull ImageView ivSwitchCamear, @NonNull ConstraintLayout llBottom,
      @NonNull RelativeLayout llContent, @NonNull LinearLayout llCreateLive,
      @NonNull LinearLayout llLiveProtocol, @NonNull RelativeLayout llRoomCover,
      @NonNull RelativeLayout rlTitle, @NonNull ConstraintLayout rootContainer,
      @NonNull RecyclerView rvVirtualModelList, @NonNull FrameLayout shareContainer,
      @NonNull TextView tvCreateLiveChangeCover, @NonNull TextView tvCreateLiveLink,
      @NonNull TextView tvLiveProtocol, @NonNull TextView tvSelectDefinitionSwitch) {
    this.root = root;
    this.bottomRl = bottomRl;
    this.cbProtocol = cbProtocol;
    this.createLiveCreateLive = createLiveCreateLive;
    this.createLiveTitleInput = createLiveTitleInput;
    this.createLiveNoticeText = createLiveNoticeText;
    this.createLivePriceText = createLivePriceText;
    this.createLivePriceGroup = createLivePriceGroup;
    this.createLiveTimeGroup = createLiveTimeGroup;
    this.csivCreateLiveCover = csivCreateLiveCover;
    this.ivBg = ivBg;
    this.ivCloseAll = ivCloseAll;
    this.ivPublishImg = ivPublishImg;
    this.ivSwitchCamear = ivSwitchCamear;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.llCreateLive = llCreateLive;
    this.llLiveProtocol = llLiveProtocol;
    this.llRoomCover = llRoomCover;
    this.rlTitle = rlTitle;
    this.rootContainer = rootContainer;
    this.rvVirtualModelList = rvVirtualModelList;
    this.shareContainer = shareContainer;
    this.tvCreateLiveChangeCover = tvCreateLiveChangeCover;
    this.tvCreateLiveLink = tvCreateLiveLink;
    this.tvLiveProtocol = tvLiveProtocol;
    this.tvSelectDefinitionSwitch = tvSelectDefinitionSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCreateLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from parent without attaching it. The inflater then returns the layout's own root rather
    // than parent, and that root is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_create_live_1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_rl;
      // findChildViewById searches rootView's children and their subtrees, not rootView itself, so
      // the root's own id can never match. That is why rootContainer is taken by a cast instead of
      // a lookup.
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.create_live_createlive;
      TextView createLiveCreateLive = ViewBindings.findChildViewById(rootView, id);
      if (createLiveCreateLive == null) {
        break missingId;
      }

      id = R.id.create_live_livetitle;
      EditText createLiveTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (createLiveTitleInput == null) {
        break missingId;
      }

      id = R.id.create_live_notice_text;
      TextView createLiveNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (createLiveNoticeText == null) {
        break missingId;
      }

      id = R.id.create_live_price_text;
      TextView createLivePriceText = ViewBindings.findChildViewById(rootView, id);
      if (createLivePriceText == null) {
        break missingId;
      }

      id = R.id.create_live_pricegroup;
      LinearLayout createLivePriceGroup = ViewBindings.findChildViewById(rootView, id);
      if (createLivePriceGroup == null) {
        break missingId;
      }

      id = R.id.create_live_timegroup;
      TextView createLiveTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (createLiveTimeGroup == null) {
        break missingId;
      }

      id = R.id.csiv_create_live_cover;
      RCImageView csivCreateLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (csivCreateLiveCover == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close_all;
      ImageView ivCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAll == null) {
        break missingId;
      }

      id = R.id.iv_publish_img;
      ImageView ivPublishImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishImg == null) {
        break missingId;
      }

      id = R.id.iv_switch_camear;
      ImageView ivSwitchCamear = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamear == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_create_live;
      LinearLayout llCreateLive = ViewBindings.findChildViewById(rootView, id);
      if (llCreateLive == null) {
        break missingId;
      }

      id = R.id.ll_live_protocol;
      LinearLayout llLiveProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llLiveProtocol == null) {
        break missingId;
      }

      id = R.id.ll_room_cover;
      RelativeLayout llRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (llRoomCover == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Needs no null check because it is rootView itself. If the layout root is not a
      // ConstraintLayout, this cast throws ClassCastException rather than the missing-view error.
      // id is left unchanged because this step cannot break out of the block.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.rv_virtual_model_list;
      RecyclerView rvVirtualModelList = ViewBindings.findChildViewById(rootView, id);
      if (rvVirtualModelList == null) {
        break missingId;
      }

      id = R.id.share_container;
      FrameLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.tv_create_live_change_cover;
      TextView tvCreateLiveChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLiveChangeCover == null) {
        break missingId;
      }

      id = R.id.tv_create_live_link;
      TextView tvCreateLiveLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLiveLink == null) {
        break missingId;
      }

      id = R.id.tv_live_protocol;
      TextView tvLiveProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveProtocol == null) {
        break missingId;
      }

      id = R.id.tv_select_definition_switch;
      TextView tvSelectDefinitionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDefinitionSwitch == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned a view; the root is cast again for the private
      // root field.
      return new ActivityCreateLiveBinding((ConstraintLayout) rootView, bottomRl, cbProtocol,
          createLiveCreateLive, createLiveTitleInput, createLiveNoticeText, createLivePriceText,
          createLivePriceGroup, createLiveTimeGroup, csivCreateLiveCover, ivBg, ivCloseAll,
          ivPublishImg, ivSwitchCamear, llBottom, llContent, llCreateLive, llLiveProtocol,
          llRoomCover, rlTitle, rootContainer, rvVirtualModelList, shareContainer,
          tvCreateLiveChangeCover, tvCreateLiveLink, tvLiveProtocol, tvSelectDefinitionSwitch);
    }
    // Reached only through a break, with id set to the failed lookup. For example, if bottom_rl is
    // found but cb_protocol is not, id equals R.id.cb_protocol here. getResourceName turns the
    // numeric id into its package:type/entry name so the message shows which view is absent. If
    // the id has no name, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise on every field, because bind never returns a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
