/*
 * Binds the views of the activity_live_room_upload_video layout into final fields, including two
 * nested bindings for included empty-state views. inflate inflates the layout and then calls bind;
 * bind looks up each required id in turn, wraps the two empty-view roots in
 * IncludeUploadVideoEmptyViewBinding, casts the root to LiveMainViewsContainer and passes
 * everything to the private constructor. The binding holds only references into the tree it was
 * built from. When a required id is missing, construction stops and a NullPointerException names
 * that resource.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.layout.LiveMainViewsContainer;

public final class ActivityLiveRoomUploadVideoBinding implements ViewBinding {
  @NonNull private final LiveMainViewsContainer rootView;

  @NonNull public final LiveMainViewsContainer rootContainer;

  @NonNull public final TextView localVideoBrightDesc;

  @NonNull public final TextView uploadVideoTitle;

  @NonNull public final ImageView closePageButton;

  @NonNull public final RecyclerView piaVideoGrid;

  @NonNull public final TextView addVideoText;

  /**
   * Typed as plain View, as are leftIcon and dividerLine, so callers get only View methods unless
   * they cast.
   */
  @NonNull public final View leftIcon2;

  @NonNull public final View leftIcon;

  @NonNull public final RecyclerView localVideoGrid;

  @NonNull public final EditText outLinkInput;

  @NonNull public final FrameLayout videoFragmentContainer;

  @NonNull public final RelativeLayout uploadTitleBar;

  @NonNull public final RelativeLayout outLinkInputContainer;

  @NonNull public final TextView piaVideoMoreText;

  @NonNull public final ImageView outLinkClearButton;

  @NonNull public final View dividerLine;

  /**
   * A nested binding rather than a raw view, built by IncludeUploadVideoEmptyViewBinding.bind from
   * the view found at ll_pia_video_empty_view; localVideoEmptyView is built the same way from
   * ll_local_video_empty_view.
   */
  @NonNull public final IncludeUploadVideoEmptyViewBinding piaVideoEmptyView;

  @NonNull public final ImageView outLinkSelectStatus;

  @NonNull public final TextView localVideoMoreText;

  @NonNull public final IncludeUploadVideoEmptyViewBinding localVideoEmptyView;

  /**
   * Private, so instances only come from bind after its null checks; all arguments are stored as
   * given, without checks of their own.
   */
  private ActivityLiveRoomUploadVideoBinding(@NonNull LiveMainViewsContainer rootView,
      @NonNull LiveMainViewsContainer rootContainer, @NonNull TextView localVideoBrightDesc,
      @NonNull TextView uploadVideoTitle, @NonNull ImageView closePageButton,
      @NonNull RecyclerView piaVideoGrid, @NonNull TextView addVideoText, @NonNull View leftIcon2,
      @NonNull View leftIcon, @NonNull RecyclerView localVideoGrid, @NonNull EditText outLinkInput,
      @NonNull FrameLayout videoFragmentContainer, @NonNull RelativeLayout uploadTitleBar,
      @NonNull RelativeLayout outLinkInputContainer, @NonNull TextView piaVideoMoreText,
      @NonNull ImageView outLinkClearButton, @NonNull View dividerLine,
      @NonNull IncludeUploadVideoEmptyViewBinding piaVideoEmptyView,
      @NonNull ImageView outLinkSelectStatus, @NonNull TextView localVideoMoreText,
      @NonNull IncludeUploadVideoEmptyViewBinding localVideoEmptyView) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.localVideoBrightDesc = localVideoBrightDesc;
    this.uploadVideoTitle = uploadVideoTitle;
    this.closePageButton = closePageButton;
    this.piaVideoGrid = piaVideoGrid;
    this.addVideoText = addVideoText;
    this.leftIcon2 = leftIcon2;
    this.leftIcon = leftIcon;
    this.localVideoGrid = localVideoGrid;
    this.outLinkInput = outLinkInput;
    this.videoFragmentContainer = videoFragmentContainer;
    this.uploadTitleBar = uploadTitleBar;
    this.outLinkInputContainer = outLinkInputContainer;
    this.piaVideoMoreText = piaVideoMoreText;
    this.outLinkClearButton = outLinkClearButton;
    this.dividerLine = dividerLine;
    this.piaVideoEmptyView = piaVideoEmptyView;
    this.outLinkSelectStatus = outLinkSelectStatus;
    this.localVideoMoreText = localVideoMoreText;
    this.localVideoEmptyView = localVideoEmptyView;
  }

  /**
   * Narrows ViewBinding's View return type to LiveMainViewsContainer, so callers need no cast.
   */
  @Override
  @NonNull
  public LiveMainViewsContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the caller must pass a non-null parent, because addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityLiveRoomUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent; a
    // non-null parent still supplies layout params, and the root is attached by hand below.
    View root = inflater.inflate(R.layout.activity_live_room_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * The root must be a LiveMainViewsContainer and its subtree must contain every id checked below;
   * nothing is returned unless all of them are found.
   */
  @NonNull
  public static ActivityLiveRoomUploadVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup attempted, so the message at the end names the first missing
    // view in lookup order.
    int id;
    // Required views are looked up in order; the first missing one is reported by its id.
    missingId: {
      // Example: if diliver_line is found but et_out_link_input is not, id stays at
      // R.id.et_out_link_input and the block is left before any later view is looked up.
      id = R.id.diliver_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.et_out_link_input;
      EditText outLinkInput = ViewBindings.findChildViewById(rootView, id);
      if (outLinkInput == null) {
        break missingId;
      }

      id = R.id.fl_video_fragment_container;
      FrameLayout videoFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentContainer == null) {
        break missingId;
      }

      id = R.id.gv_upload_video_local_video;
      RecyclerView localVideoGrid = ViewBindings.findChildViewById(rootView, id);
      if (localVideoGrid == null) {
        break missingId;
      }

      id = R.id.gv_upload_video_pia_video;
      RecyclerView piaVideoGrid = ViewBindings.findChildViewById(rootView, id);
      if (piaVideoGrid == null) {
        break missingId;
      }

      id = R.id.iv_close_page;
      ImageView closePageButton = ViewBindings.findChildViewById(rootView, id);
      if (closePageButton == null) {
        break missingId;
      }

      id = R.id.iv_out_link_clear;
      ImageView outLinkClearButton = ViewBindings.findChildViewById(rootView, id);
      if (outLinkClearButton == null) {
        break missingId;
      }

      id = R.id.iv_out_link_select_status;
      ImageView outLinkSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (outLinkSelectStatus == null) {
        break missingId;
      }

      id = R.id.left_icon;
      View leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.left_icon_2;
      View leftIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon2 == null) {
        break missingId;
      }

      // Only the presence of the included layout's root is checked here; anything further about
      // its contents is left to IncludeUploadVideoEmptyViewBinding.bind on the next line.
      id = R.id.ll_local_video_empty_view;
      View localVideoEmptyViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (localVideoEmptyViewRoot == null) {
        break missingId;
      }
      // Runs before ll_pia_video_empty_view is looked up, so this nested binding is already built
      // when a later required view turns out to be missing and nothing is returned.
      IncludeUploadVideoEmptyViewBinding localVideoEmptyView = IncludeUploadVideoEmptyViewBinding.bind(localVideoEmptyViewRoot);

      id = R.id.ll_pia_video_empty_view;
      View piaVideoEmptyViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (piaVideoEmptyViewRoot == null) {
        break missingId;
      }
      IncludeUploadVideoEmptyViewBinding piaVideoEmptyView = IncludeUploadVideoEmptyViewBinding.bind(piaVideoEmptyViewRoot);

      // Cast directly without a lookup, so this step cannot leave the block; a root of another
      // type raises ClassCastException here rather than the NullPointerException at the end.
      LiveMainViewsContainer rootContainer = (LiveMainViewsContainer) rootView;

      id = R.id.rl_outlink_input_container;
      RelativeLayout outLinkInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (outLinkInputContainer == null) {
        break missingId;
      }

      id = R.id.rl_upload_title_bar;
      RelativeLayout uploadTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_video;
      TextView addVideoText = ViewBindings.findChildViewById(rootView, id);
      if (addVideoText == null) {
        break missingId;
      }

      id = R.id.tv_local_video_bright_des;
      TextView localVideoBrightDesc = ViewBindings.findChildViewById(rootView, id);
      if (localVideoBrightDesc == null) {
        break missingId;
      }

      id = R.id.tv_local_video_more;
      TextView localVideoMoreText = ViewBindings.findChildViewById(rootView, id);
      if (localVideoMoreText == null) {
        break missingId;
      }

      id = R.id.tv_pia_video_more;
      TextView piaVideoMoreText = ViewBindings.findChildViewById(rootView, id);
      if (piaVideoMoreText == null) {
        break missingId;
      }

      id = R.id.tv_upload_video_title;
      TextView uploadVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same cast root is stored both as the private
      // rootView and as the public rootContainer.
      return new ActivityLiveRoomUploadVideoBinding((LiveMainViewsContainer) rootView,
          rootContainer, localVideoBrightDesc, uploadVideoTitle, closePageButton, piaVideoGrid,
          addVideoText, leftIcon2, leftIcon, localVideoGrid, outLinkInput, videoFragmentContainer,
          uploadTitleBar, outLinkInputContainer, piaVideoMoreText, outLinkClearButton, dividerLine,
          piaVideoEmptyView, outLinkSelectStatus, localVideoMoreText, localVideoEmptyView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message, and throws Resources.NotFoundException if that id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
