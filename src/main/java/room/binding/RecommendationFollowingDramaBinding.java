/*
 * Binds the recommendation card for a followed drama. The ConstraintLayout root holds an anchor
 * container, an anchor avatar and name, a cover, a follow AppointmentButton and a title. Both
 * inflate overloads inflate the layout and pass it to bind, which looks up five children by ID and
 * throws naming the first absent one. contentRoot is the root view itself rather than a looked-up
 * child, so it and getRoot() are the same object.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.live.LiveRoomRecommendationCover;
import com.solrino.room.R;
import com.solrino.sharedbox.attention.AppointmentButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class RecommendationFollowingDramaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout anchorContainer;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final AvatarImageView anchorAvatar;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final LiveRoomRecommendationCover cover;

  @NonNull
  public final AppointmentButton followButton;

  @NonNull
  public final TextView dramaTitle;

  private RecommendationFollowingDramaBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout anchorContainer, @NonNull ConstraintLayout contentRoot,
      @NonNull AvatarImageView anchorAvatar, @NonNull TextView anchorName,
      @NonNull LiveRoomRecommendationCover cover, @NonNull AppointmentButton followButton,
      @NonNull TextView dramaTitle) {
    this.root = root;
    this.anchorContainer = anchorContainer;
    this.contentRoot = contentRoot;
    this.anchorAvatar = anchorAvatar;
    this.anchorName = anchorName;
    this.cover = cover;
    this.followButton = followButton;
    this.dramaTitle = dramaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecommendationFollowingDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendationFollowingDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching is left to addView, so the inflated card root,
    // not the parent, is bound.
    View root = inflater.inflate(R.layout.live_recommendation_following_drama_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendationFollowingDramaBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing ID is reported.
    int id;
    // id is set before every lookup, and a null result breaks out of this block with id naming the
    // failed view, so later lookups are skipped.
    missingId: {
      id = R.id.live_recommendation_following_drama_anchor_container;
      LinearLayout anchorContainer = ViewBindings.findChildViewById(rootView, id);
      if (anchorContainer == null) {
        break missingId;
      }

      // Assigned by casting rather than by lookup, so there is no null check. A root of another
      // type throws ClassCastException here, after the anchor container has already been found.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.radio_recommendation_following_drama_anchor_avatar;
      AvatarImageView anchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (anchorAvatar == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_following_drama_anchor_name;
      TextView anchorName = ViewBindings.findChildViewById(rootView, id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_following_drama_cover;
      LiveRoomRecommendationCover cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_following_drama_follow;
      AppointmentButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_following_drama_title;
      TextView dramaTitle = ViewBindings.findChildViewById(rootView, id);
      if (dramaTitle == null) {
        break missingId;
      }

      // The root is passed twice, as root and as contentRoot, and both casts yield the same
      // instance.
      return new RecommendationFollowingDramaBinding((ConstraintLayout) rootView, anchorContainer,
          contentRoot, anchorAvatar, anchorName, cover, followButton, dramaTitle);
    }
    // For example, with the cover present but the follow button absent, id is
    // R.id.radio_recommendation_following_drama_follow, the title is never looked up, and the
    // message names the follow button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
