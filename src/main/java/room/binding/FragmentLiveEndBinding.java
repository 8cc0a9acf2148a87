/*
 * Wraps the inflated live-end screen: a LinearLayout root holding twenty-two child views,
 * including count text views with their container rows, a ranking area, a share area, a scroll
 * view, a close button and an avatar view. inflate creates the tree, optionally attaches it, and
 * passes the root to bind. bind resolves the ids in alphabetical order of their names, and the
 * constructor's parameters and fields follow the same order. If any id is absent, bind throws
 * before an instance exists, so a returned binding always has every field set.
 */
package room.binding;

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

/**
 * This class holds a reference to the {@code @layout/fragment_live_end} layout file.
 */
public final class FragmentLiveEndBinding implements ViewBinding {
  /**
   * The root LinearLayout; the scroll view below is a descendant found by lookup, not this root.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The lookup casts to this class from another module, so the layout must declare exactly a
   * compatible view under aiv_user_header_info.
   */
  @NonNull
  public final AvatarImageView aivUserHeaderInfo;

  @NonNull
  public final TextView anwserMicCount;

  @NonNull
  public final TextView anwserQuestionCount;

  /**
   * Declared as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView btnClose;

  /**
   * Two LinearLayouts with distinct ids sit side by side here; they are told apart only by the id
   * each was found under.
   */
  @NonNull
  public final LinearLayout closeRankingItemContainer;

  @NonNull
  public final LinearLayout closeRankingLayout;

  @NonNull
  public final TextView diamondCount;

  @NonNull
  public final LinearLayout diamondCountLayout;

  @NonNull
  public final TextView follwerCount;

  @NonNull
  public final LinearLayout follwerCountLayout;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final LinearLayout llShareTitle;

  /**
   * Found with findChildViewById, so it must sit below the root rather than be the root itself.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView seePlayBackBtn;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvLiveTotalTime;

  @NonNull
  public final TextView tvNickname;

  /**
   * Another plain View field; only its presence is checked, never its type.
   */
  @NonNull
  public final View viewDiver;

  @NonNull
  public final TextView watcherCount;

  /**
   * Most parameters are TextView or LinearLayout, so a swapped pair at the call in bind would
   * still compile and silently bind the wrong view; the order here must match that call exactly.
   */
  private FragmentLiveEndBinding(@NonNull LinearLayout root,
      @NonNull AvatarImageView aivUserHeaderInfo, @NonNull TextView anwserMicCount,
      @NonNull TextView anwserQuestionCount, @NonNull View bottomDivider,
      @NonNull ImageView btnClose, @NonNull LinearLayout closeRankingItemContainer,
      @NonNull LinearLayout closeRankingLayout, @NonNull TextView diamondCount,
      @NonNull LinearLayout diamondCountLayout, @NonNull TextView follwerCount,
      @NonNull LinearLayout follwerCountLayout, @NonNull TextView likeCount,
      @NonNull LinearLayout likeCountLayout, @NonNull LinearLayout llShareTitle,
      @NonNull ScrollView scrollView, @NonNull TextView seePlayBackBtn,
      @NonNull LinearLayout shareContainer, @NonNull TextView tv1,
      @NonNull TextView tvLiveTotalTime, @NonNull TextView tvNickname, @NonNull View viewDiver,
      @NonNull TextView watcherCount) {
    this.root = root;
    this.aivUserHeaderInfo = aivUserHeaderInfo;
    this.anwserMicCount = anwserMicCount;
    this.anwserQuestionCount = anwserQuestionCount;
    this.bottomDivider = bottomDivider;
    this.btnClose = btnClose;
    this.closeRankingItemContainer = closeRankingItemContainer;
    this.closeRankingLayout = closeRankingLayout;
    this.diamondCount = diamondCount;
    this.diamondCountLayout = diamondCountLayout;
    this.follwerCount = follwerCount;
    this.follwerCountLayout = follwerCountLayout;
    this.likeCount = likeCount;
    this.likeCountLayout = likeCountLayout;
    this.llShareTitle = llShareTitle;
    this.scrollView = scrollView;
    this.seePlayBackBtn = seePlayBackBtn;
    this.shareContainer = shareContainer;
    this.tv1 = tv1;
    this.tvLiveTotalTime = tvLiveTotalTime;
    this.tvNickname = tvNickname;
    this.viewDiver = viewDiver;
    this.watcherCount = watcherCount;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params. Attaching, when
    // requested, is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveEndBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    // Twenty-two lookups run in order. For example, if like_count is missing, the first eleven
    // succeed, id is set to R.id.like_count, the lookup returns null, and the break leaves that id
    // for the message below.
    missingId: {
      id = R.id.aiv_user_header_info;
      // findChildViewById is generic, so a view of the wrong class under this id throws
      // ClassCastException at this assignment rather than returning null.
      AvatarImageView aivUserHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (aivUserHeaderInfo == null) {
        break missingId;
      }

      id = R.id.anwser_mic_count;
      TextView anwserMicCount = ViewBindings.findChildViewById(rootView, id);
      if (anwserMicCount == null) {
        break missingId;
      }

      id = R.id.anwser_question_count;
      TextView anwserQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (anwserQuestionCount == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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
      TextView follwerCount = ViewBindings.findChildViewById(rootView, id);
      if (follwerCount == null) {
        break missingId;
      }

      id = R.id.follwer_count_layout;
      LinearLayout follwerCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (follwerCountLayout == null) {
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
      LinearLayout llShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (llShareTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // A ScrollView lookup that also fails on a type mismatch, not only on absence.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.see_play_back_btn;
      TextView seePlayBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (seePlayBackBtn == null) {
        break missingId;
      }

      id = R.id.share_container;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_live_total_time;
      TextView tvLiveTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.view_diver;
      View viewDiver = ViewBindings.findChildViewById(rootView, id);
      if (viewDiver == null) {
        break missingId;
      }

      id = R.id.watcher_count;
      TextView watcherCount = ViewBindings.findChildViewById(rootView, id);
      if (watcherCount == null) {
        break missingId;
      }

      // rootView is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentLiveEndBinding((LinearLayout) rootView, aivUserHeaderInfo, anwserMicCount,
          anwserQuestionCount, bottomDivider, btnClose, closeRankingItemContainer,
          closeRankingLayout, diamondCount, diamondCountLayout, follwerCount, follwerCountLayout,
          likeCount, likeCountLayout, llShareTitle, scrollView, seePlayBackBtn, shareContainer, tv1,
          tvLiveTotalTime, tvNickname, viewDiver, watcherCount);
    }
    // getResourceName turns the int id into its full resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
