/*
 * Holds typed references to the views of the activity_create_live_1 layout so callers can use them
 * without repeated id lookups. Callers either let inflate() build the view tree from that layout
 * or pass an existing tree to bind(), and both paths end in bind(). bind() looks up each required
 * id under the root, stops at the first one that is absent and throws a NullPointerException
 * naming it; otherwise it passes every found view to the private constructor. The root must be a
 * ConstraintLayout, because bind() casts it, and it is exposed both through getRoot() and through
 * the rootLayout field.
 */
package com.solrino.room.databinding;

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

/**
  * Contains full binding logic for a layout variation. Variation configuration:
 *   Layout path: res/layout/activity_create_live_1.xml
  */
public final class ActivityCreateLive1Binding implements ViewBinding {

  /**
   * Root of the bound tree, handed out through getRoot(); the public rootLayout field refers to
   * this same ConstraintLayout object.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final RelativeLayout bottomRl;
  @NonNull
  public final CheckBox protocolCheckBox;
  @NonNull
  public final TextView createLiveButton;
  /**
   * 直播标题
   */
  @NonNull
  public final EditText liveTitleEdit;
  @NonNull
  public final TextView noticeText;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final LinearLayout priceGroup;
  @NonNull
  public final TextView timeGroup;
  /**
   * 直播封面图
   */
  @NonNull
  public final RCImageView coverImage;
  @NonNull
  public final ImageView bgImage;
  @NonNull
  public final ImageView closeAllImage;
  @NonNull
  public final ImageView publishImage;
  @NonNull
  public final ImageView switchCameraImage;
  @NonNull
  public final ConstraintLayout bottomLayout;
  @NonNull
  public final RelativeLayout contentLayout;
  @NonNull
  public final LinearLayout createLiveLayout;
  @NonNull
  public final LinearLayout liveProtocolLayout;
  @NonNull
  public final RelativeLayout roomCoverLayout;
  @NonNull
  public final RelativeLayout titleLayout;
  /**
   * Not looked up by id: bind() assigns the cast root view here, so rootLayout and getRoot()
   * return the same object for every instance.
   */
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final RecyclerView virtualModelList;
  /**
   * 分享容器
   */
  @NonNull
  public final FrameLayout shareContainer;
  @NonNull
  public final TextView changeCoverText;
  @NonNull
  public final TextView linkText;
  @NonNull
  public final TextView liveProtocolText;

  /**
   * Private, so instances come only from bind(), which passes only views it has already checked to
   * be non-null; the constructor stores them without further checks.
   */
  private ActivityCreateLive1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomRl, @NonNull CheckBox protocolCheckBox,
      @NonNull TextView createLiveButton, @NonNull EditText liveTitleEdit,
      @NonNull TextView noticeText, @NonNull TextView priceText, @NonNull LinearLayout priceGroup,
      @NonNull TextView timeGroup, @NonNull RCImageView coverImage, @NonNull ImageView bgImage,
      @NonNull ImageView closeAllImage, @NonNull ImageView publishImage,
      @NonNull ImageView switchCameraImage, @NonNull ConstraintLayout bottomLayout,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout createLiveLayout,
      @NonNull LinearLayout liveProtocolLayout, @NonNull RelativeLayout roomCoverLayout,
      @NonNull RelativeLayout titleLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView virtualModelList, @NonNull FrameLayout shareContainer,
      @NonNull TextView changeCoverText, @NonNull TextView linkText,
      @NonNull TextView liveProtocolText) {
    this.rootView = rootView;
    this.bottomRl = bottomRl;
    this.protocolCheckBox = protocolCheckBox;
    this.createLiveButton = createLiveButton;
    this.liveTitleEdit = liveTitleEdit;
    this.noticeText = noticeText;
    this.priceText = priceText;
    this.priceGroup = priceGroup;
    this.timeGroup = timeGroup;
    this.coverImage = coverImage;
    this.bgImage = bgImage;
    this.closeAllImage = closeAllImage;
    this.publishImage = publishImage;
    this.switchCameraImage = switchCameraImage;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.createLiveLayout = createLiveLayout;
    this.liveProtocolLayout = liveProtocolLayout;
    this.roomCoverLayout = roomCoverLayout;
    this.titleLayout = titleLayout;
    this.rootLayout = rootLayout;
    this.virtualModelList = virtualModelList;
    this.shareContainer = shareContainer;
    this.changeCoverText = changeCoverText;
    this.linkText = linkText;
    this.liveProtocolText = liveProtocolText;
  }

  /**
   * Returns the top view of the bound tree; this view must be attached to a window or parent
   * before any bound field can appear on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateLive1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's own layout_* attributes have no parent to
    // be resolved against, and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateLive1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach. The parent, if
    // given, only supplies layout parameters for the root, and attaching is done separately below
    // so that root stays the inflated layout itself rather than the parent that inflate would
    // otherwise return.
    View root = inflater.inflate(R.layout.activity_create_live_1, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses the same lookup path as binding an already-inflated view, so a layout missing any
    // required id fails here with the same exception.
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order and reports only the first absent one. For example, if
   * both cb_protocol and iv_bg were missing, the message would name cb_protocol because it is
   * checked earlier. The root must be a ConstraintLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityCreateLive1Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottom_rl;
      // findChildViewById searches below rootView and returns null rather than throwing when the
      // id is absent, which lets each check branch on null and break out with id still set.
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox protocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckBox == null) {
        break missingId;
      }

      id = R.id.create_live_createlive;
      TextView createLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (createLiveButton == null) {
        break missingId;
      }

      id = R.id.create_live_livetitle;
      EditText liveTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (liveTitleEdit == null) {
        break missingId;
      }

      id = R.id.create_live_notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.create_live_price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.create_live_pricegroup;
      LinearLayout priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.create_live_timegroup;
      TextView timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.csiv_create_live_cover;
      RCImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_close_all;
      ImageView closeAllImage = ViewBindings.findChildViewById(rootView, id);
      if (closeAllImage == null) {
        break missingId;
      }

      id = R.id.iv_publish_img;
      ImageView publishImage = ViewBindings.findChildViewById(rootView, id);
      if (publishImage == null) {
        break missingId;
      }

      id = R.id.iv_switch_camear;
      ImageView switchCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_create_live;
      LinearLayout createLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLiveLayout == null) {
        break missingId;
      }

      id = R.id.ll_live_protocol;
      LinearLayout liveProtocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveProtocolLayout == null) {
        break missingId;
      }

      id = R.id.ll_room_cover;
      RelativeLayout roomCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Taken from rootView itself rather than by id lookup, so this entry has no null check and
      // no id assignment; a failed cast here throws ClassCastException, not the missing-view
      // NullPointerException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_virtual_model_list;
      RecyclerView virtualModelList = ViewBindings.findChildViewById(rootView, id);
      if (virtualModelList == null) {
        break missingId;
      }

      id = R.id.share_container;
      FrameLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.tv_create_live_change_cover;
      TextView changeCoverText = ViewBindings.findChildViewById(rootView, id);
      if (changeCoverText == null) {
        break missingId;
      }

      id = R.id.tv_create_live_link;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.tv_live_protocol;
      TextView liveProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (liveProtocolText == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the same rootView is passed both as
      // the private root and as rootLayout.
      return new ActivityCreateLive1Binding((ConstraintLayout) rootView, bottomRl,
          protocolCheckBox, createLiveButton, liveTitleEdit, noticeText, priceText, priceGroup,
          timeGroup, coverImage, bgImage, closeAllImage, publishImage, switchCameraImage,
          bottomLayout, contentLayout, createLiveLayout, liveProtocolLayout, roomCoverLayout,
          titleLayout, rootLayout, virtualModelList, shareContainer, changeCoverText, linkText,
          liveProtocolText);
    }
    // id still holds the value of the lookup that failed; getResourceName turns that number into
    // its full package:type/entry name, so the message identifies the layout id instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block, but a layout lacking any required
    // id fails at bind time rather than leaving a null field to be hit later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
