/*
 * Binds the fragment_live_end layout, whose LinearLayout root contains a ScrollView, an avatar
 * view, a nickname, count TextViews, a ranking section, a share section and a close ImageView. The
 * diamond, follower and like counts each come with a TextView and a LinearLayout. inflate builds
 * the tree and hands the root to bind, which looks up twenty-two children by id in alphabetical id
 * order. bind throws a NullPointerException naming an absent id, and only when all are found does
 * the private constructor store them in final fields tied to that one tree.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class FragmentLiveEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * closeRankingItemContainer and closeRankingLayout are separate LinearLayouts, bound to
   * close_ranking_item_container and close_ranking_layout. Which one contains the other is set by
   * the layout, not here.
   */
  @NonNull
  public final LinearLayout closeRankingItemContainer;

  @NonNull
  public final LinearLayout closeRankingLayout;

  @NonNull
  public final TextView diamondCount;

  @NonNull
  public final LinearLayout diamondCountLayout;

  /**
   * Bound to view_diver and typed as plain View, distinct from bottomDivider.
   */
  @NonNull
  public final View diverLine;

  /**
   * Bound to follwer_count, and followerCountLayout to follwer_count_layout. Field names and ids
   * are spelled differently, so search by the id when editing the layout.
   */
  @NonNull
  public final TextView followerCount;

  @NonNull
  public final LinearLayout followerCountLayout;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final TextView liveTotalTime;

  /**
   * micCount and questionCount come from anwser_mic_count and anwser_question_count respectively.
   */
  @NonNull
  public final TextView micCount;

  @NonNull
  public final TextView nicknameText;

  /**
   * Bound to aiv_user_header_info. Its class comes from the com.solrino.sharedbox package, so the
   * layout must declare that exact view class for this id.
   */
  @NonNull
  public final AvatarImageView userHeaderInfo;

  /**
   * Bound to see_play_back_btn and typed as a TextView, not a Button, so click handling is set on
   * that TextView.
   */
  @NonNull
  public final TextView playBackButton;

  /**
   * Bound to anwser_question_count, as listed with micCount above.
   */
  @NonNull
  public final TextView questionCount;

  /**
   * Bound to scroll_view; the other children are found by a descendant search from the root, so
   * they may sit inside it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout shareContainer;

  /**
   * Bound to ll_share_title, while shareContainer is bound to share_container.
   */
  @NonNull
  public final LinearLayout shareTitleLayout;

  /**
   * Bound to tv_1; the field name gives no hint of its content.
   */
  @NonNull
  public final TextView text1;

  /**
   * Bound to bottom_divider, a separate View instance from diverLine.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView watcherCount;

  /**
   * Private, so every instance comes from bind after all twenty-two lookups have succeeded.
   */
  private FragmentLiveEndBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull LinearLayout closeRankingItemContainer, @NonNull LinearLayout closeRankingLayout,
      @NonNull TextView diamondCount, @NonNull LinearLayout diamondCountLayout,
      @NonNull View diverLine, @NonNull TextView followerCount,
      @NonNull LinearLayout followerCountLayout, @NonNull TextView likeCount,
      @NonNull LinearLayout likeCountLayout, @NonNull TextView liveTotalTime,
      @NonNull TextView micCount, @NonNull TextView nicknameText,
      @NonNull AvatarImageView userHeaderInfo, @NonNull TextView playBackButton,
      @NonNull TextView questionCount, @NonNull ScrollView scrollView,
      @NonNull LinearLayout shareContainer, @NonNull LinearLayout shareTitleLayout,
      @NonNull TextView text1, @NonNull View bottomDivider, @NonNull TextView watcherCount) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeRankingItemContainer = closeRankingItemContainer;
    this.closeRankingLayout = closeRankingLayout;
    this.diamondCount = diamondCount;
    this.diamondCountLayout = diamondCountLayout;
    this.diverLine = diverLine;
    this.followerCount = followerCount;
    this.followerCountLayout = followerCountLayout;
    this.likeCount = likeCount;
    this.likeCountLayout = likeCountLayout;
    this.liveTotalTime = liveTotalTime;
    this.micCount = micCount;
    this.nicknameText = nicknameText;
    this.userHeaderInfo = userHeaderInfo;
    this.playBackButton = playBackButton;
    this.questionCount = questionCount;
    this.scrollView = scrollView;
    this.shareContainer = shareContainer;
    this.shareTitleLayout = shareTitleLayout;
    this.text1 = text1;
    this.bottomDivider = bottomDivider;
    this.watcherCount = watcherCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes cannot be turned into LayoutParams
    // and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the new root, which bind needs. The manual addView
    // that follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveEndBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups follow alphabetical id order. If both like_count and watcher_count are missing,
      // the exception names like_count, and watcher_count is never checked.
      id = R.id.aiv_user_header_info;
      // The result is cast to the local variable's type. A view with this id of another class
      // throws ClassCastException here instead of reaching the missing-id path.
      AvatarImageView userHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (userHeaderInfo == null) {
        break missingId;
      }

      id = R.id.anwser_mic_count;
      TextView micCount = ViewBindings.findChildViewById(rootView, id);
      if (micCount == null) {
        break missingId;
      }

      id = R.id.anwser_question_count;
      TextView questionCount = ViewBindings.findChildViewById(rootView, id);
      if (questionCount == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_ranking_item_container;
      LinearLayout closeRankingItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeRankingItemContainer == null) {
        break missingId;
      }

      id = R.id.close_ranking_layout;
      LinearLayout closeRankingLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeRankingLayout == null) {
        break missingId;
      }

      id = R.id.diamond_count;
      TextView diamondCount = ViewBindings.findChildViewById(rootView, id);
      if (diamondCount == null) {
        break missingId;
      }

      id = R.id.diamond_count_layout;
      LinearLayout diamondCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (diamondCountLayout == null) {
        break missingId;
      }

      id = R.id.follwer_count;
      TextView followerCount = ViewBindings.findChildViewById(rootView, id);
      if (followerCount == null) {
        break missingId;
      }

      id = R.id.follwer_count_layout;
      LinearLayout followerCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (followerCountLayout == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.like_count_layout;
      LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLayout == null) {
        break missingId;
      }

      id = R.id.ll_share_title;
      LinearLayout shareTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareTitleLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.see_play_back_btn;
      TextView playBackButton = ViewBindings.findChildViewById(rootView, id);
      if (playBackButton == null) {
        break missingId;
      }

      id = R.id.share_container;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_live_total_time;
      TextView liveTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (liveTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.view_diver;
      View diverLine = ViewBindings.findChildViewById(rootView, id);
      if (diverLine == null) {
        break missingId;
      }

      id = R.id.watcher_count;
      TextView watcherCount = ViewBindings.findChildViewById(rootView, id);
      if (watcherCount == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds, so a missing child is always
      // reported before a wrong root type.
      return new FragmentLiveEndBinding((LinearLayout) rootView, closeButton,
          closeRankingItemContainer, closeRankingLayout, diamondCount, diamondCountLayout,
          diverLine, followerCount, followerCountLayout, likeCount, likeCountLayout, liveTotalTime,
          micCount, nicknameText, userHeaderInfo, playBackButton, questionCount, scrollView,
          shareContainer, shareTitleLayout, text1, bottomDivider, watcherCount);
    }
    // id still holds the id that broke out of the block, and getResourceName renders it as
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
