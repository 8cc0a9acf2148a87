/*
 * Gives typed access to the views of the activity_create_live layout, whose root is a ScrollView.
 * inflate() builds the tree from that layout and then defers to bind(). bind() looks up each
 * required id below the root in a fixed order and throws a NullPointerException naming the first
 * id it cannot find; otherwise it passes every view to the private constructor. Unlike
 * ActivityCreateLive1Binding, no public field is taken from the root itself: all 21 come from id
 * lookups.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCImageView;
import com.solrino.ui.scrollview.MinAndMaxHeightScrollView;
import com.solrino.ui.taglist.FlowTagLayout;

/**
 * Room创建直播间
 */
public final class ActivityCreateLiveBinding implements ViewBinding {

  /**
   * Root ScrollView, reachable only through getRoot(); no public field refers to it.
   */
  @NonNull
  private final ScrollView rootView;
  /**
   * 相机视图
   */
  @NonNull
  public final TextureView cameraView;
  @NonNull
  public final TextView createLiveButton;
  @NonNull
  public final ImageView headImage;
  @NonNull
  public final EditText liveTitleEdit;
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
  public final ImageView closeAllImage;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final LinearLayout previewLayout;
  @NonNull
  public final LinearLayout virtualLiveChooseLayout;
  /**
   * 虚拟模型列表
   */
  @NonNull
  public final RecyclerView virtualModelList;
  /**
   * 选中标签展示view
   */
  @NonNull
  public final FlowTagLayout selectTagLayout;
  /**
   * 分享容器
   */
  @NonNull
  public final FrameLayout shareContainer;
  /**
   * 标签列表
   */
  @NonNull
  public final MinAndMaxHeightScrollView tagsScrollView;
  /**
   * 切换封面文案
   */
  @NonNull
  public final TextView changeCoverText;
  @NonNull
  public final TextView linkText;
  /**
   * chLineView, liveLineView and tempView are bound as plain View, so only View methods such as
   * setVisibility are available on them without a cast.
   */
  @NonNull
  public final View chLineView;
  @NonNull
  public final View liveLineView;
  @NonNull
  public final View tempView;

  /**
   * Private; bind() is the only caller and passes only views it has already checked to be
   * non-null.
   */
  private ActivityCreateLiveBinding(@NonNull ScrollView rootView,
      @NonNull TextureView cameraView, @NonNull TextView createLiveButton,
      @NonNull ImageView headImage, @NonNull EditText liveTitleEdit, @NonNull TextView priceText,
      @NonNull LinearLayout priceGroup, @NonNull TextView timeGroup, @NonNull RCImageView coverImage,
      @NonNull ImageView closeAllImage, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout previewLayout, @NonNull LinearLayout virtualLiveChooseLayout,
      @NonNull RecyclerView virtualModelList, @NonNull FlowTagLayout selectTagLayout,
      @NonNull FrameLayout shareContainer, @NonNull MinAndMaxHeightScrollView tagsScrollView,
      @NonNull TextView changeCoverText, @NonNull TextView linkText, @NonNull View chLineView,
      @NonNull View liveLineView, @NonNull View tempView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.createLiveButton = createLiveButton;
    this.headImage = headImage;
    this.liveTitleEdit = liveTitleEdit;
    this.priceText = priceText;
    this.priceGroup = priceGroup;
    this.timeGroup = timeGroup;
    this.coverImage = coverImage;
    this.closeAllImage = closeAllImage;
    this.contentLayout = contentLayout;
    this.previewLayout = previewLayout;
    this.virtualLiveChooseLayout = virtualLiveChooseLayout;
    this.virtualModelList = virtualModelList;
    this.selectTagLayout = selectTagLayout;
    this.shareContainer = shareContainer;
    this.tagsScrollView = tagsScrollView;
    this.changeCoverText = changeCoverText;
    this.linkText = linkText;
    this.chLineView = chLineView;
    this.liveLineView = liveLineView;
    this.tempView = tempView;
  }

  /**
   * Returns the ScrollView root, which must be attached for the bound fields to be shown.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root comes back detached and its root-level
    // layout_* attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent is, so that inflate returns the layout root rather than
    // the parent; attaching is done by hand below, after the parent has supplied layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_create_live, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id in check order wins. If both create_live_head and view_temp were absent,
   * the message would name create_live_head. The cast to ScrollView runs only after every lookup
   * succeeds, so a root of another type passes all lookups and then fails with ClassCastException.
   */
  @NonNull
  public static ActivityCreateLiveBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cameraView;
      // Returns null rather than throwing for an absent id; the null test after each lookup turns
      // that into a break that carries the id just set.
      TextureView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.create_live_createlive;
      TextView createLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (createLiveButton == null) {
        break missingId;
      }

      id = R.id.create_live_head;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.create_live_livetitle;
      EditText liveTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (liveTitleEdit == null) {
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

      id = R.id.iv_close_all;
      ImageView closeAllImage = ViewBindings.findChildViewById(rootView, id);
      if (closeAllImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.ll_virtual_live_choose;
      LinearLayout virtualLiveChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (virtualLiveChooseLayout == null) {
        break missingId;
      }

      id = R.id.rv_virtual_model_list;
      RecyclerView virtualModelList = ViewBindings.findChildViewById(rootView, id);
      if (virtualModelList == null) {
        break missingId;
      }

      id = R.id.select_tag;
      FlowTagLayout selectTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTagLayout == null) {
        break missingId;
      }

      id = R.id.share_container;
      FrameLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.sv_tags;
      // findChildViewById is generic, so the view under sv_tags is cast to
      // MinAndMaxHeightScrollView on assignment; a view of another class throws ClassCastException
      // here instead of reaching the null check.
      MinAndMaxHeightScrollView tagsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tagsScrollView == null) {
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

      id = R.id.view_line_ch;
      View chLineView = ViewBindings.findChildViewById(rootView, id);
      if (chLineView == null) {
        break missingId;
      }

      id = R.id.view_live_line;
      View liveLineView = ViewBindings.findChildViewById(rootView, id);
      if (liveLineView == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      // Reached only when all 21 lookups found their views.
      return new ActivityCreateLiveBinding((ScrollView) rootView, cameraView, createLiveButton,
          headImage, liveTitleEdit, priceText, priceGroup, timeGroup, coverImage, closeAllImage,
          contentLayout, previewLayout, virtualLiveChooseLayout, virtualModelList, selectTagLayout,
          shareContainer, tagsScrollView, changeCoverText, linkText, chLineView, liveLineView,
          tempView);
    }
    // id still holds the value of the failed lookup; getResourceName expands it to the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout lacking any required id fails at bind time instead
    // of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
