/*
 * Holds typed references to the eight child views of item_grab_music_result_rank_1 under a
 * LinearLayout root. Both inflate overloads produce a tree, detached or attached, and pass it to
 * bind. bind looks up each child by id in a fixed order and stops at the first one that is absent.
 * The private constructor is called only when all eight are found, so once an instance exists
 * every public field is set and non-null.
 */
package room.binding;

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

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class GrabMusicResultRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView aivUserHeaderInfo;

  @NonNull
  public final ImageView aivUserHeaderPendant;

  @NonNull
  public final ImageView ivBadgeRank;

  @NonNull
  public final ImageView ivRankRate;

  @NonNull
  public final TextView tvGrabSuccessRate;

  @NonNull
  public final TextView tvGrabTimes;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final View viewDiver;

  private GrabMusicResultRankBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView aivUserHeaderInfo, @NonNull ImageView aivUserHeaderPendant,
      @NonNull ImageView ivBadgeRank, @NonNull ImageView ivRankRate,
      @NonNull TextView tvGrabSuccessRate, @NonNull TextView tvGrabTimes,
      @NonNull TextView tvNickname, @NonNull View viewDiver) {
    this.rootView = rootView;
    this.aivUserHeaderInfo = aivUserHeaderInfo;
    this.aivUserHeaderPendant = aivUserHeaderPendant;
    this.ivBadgeRank = ivBadgeRank;
    this.ivRankRate = ivRankRate;
    this.tvGrabSuccessRate = tvGrabSuccessRate;
    this.tvGrabTimes = tvGrabTimes;
    this.tvNickname = tvNickname;
    this.viewDiver = viewDiver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabMusicResultRankBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and no attach, so the root comes back without layout
    // params from a container and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabMusicResultRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params; the single addView below runs only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_grab_music_result_rank_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabMusicResultRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each step stores the id in id before the search, so at the break id names exactly the
      // child that failed; if several are absent, the earliest in this order is reported.
      id = R.id.aiv_user_header_info;
      // findChildViewById searches the descendants of rootView rather than rootView itself, and
      // yields null instead of throwing when nothing matches.
      AvatarImageView aivUserHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (aivUserHeaderInfo == null) {
        break missingId;
      }

      id = R.id.aiv_user_header_pendant;
      ImageView aivUserHeaderPendant = ViewBindings.findChildViewById(rootView, id);
      if (aivUserHeaderPendant == null) {
        break missingId;
      }

      id = R.id.iv_badge_rank;
      ImageView ivBadgeRank = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeRank == null) {
        break missingId;
      }

      id = R.id.iv_rank_rate;
      ImageView ivRankRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRankRate == null) {
        break missingId;
      }

      id = R.id.tv_grab_success_rate;
      TextView tvGrabSuccessRate = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabSuccessRate == null) {
        break missingId;
      }

      id = R.id.tv_grab_times;
      TextView tvGrabTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabTimes == null) {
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

      // The LinearLayout cast runs only after every lookup has succeeded; a root of another type
      // throws ClassCastException here.
      return new GrabMusicResultRankBinding((LinearLayout) rootView, aivUserHeaderInfo,
          aivUserHeaderPendant, ivBadgeRank, ivRankRate, tvGrabSuccessRate, tvGrabTimes, tvNickname,
          viewDiver);
    }
    // Example: with tv_grab_times absent and the five lookups before it found, id still holds
    // R.id.tv_grab_times, getResourceName turns it into its full package:id/tv_grab_times name,
    // and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
