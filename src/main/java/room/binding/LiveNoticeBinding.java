/*
 * Binds the live notice recommendation card: a ConstraintLayout root holding two prediction icons,
 * an anchor block with avatar, name and follow container, a cover, a follow button, and people,
 * time and title texts. inflate builds the tree and passes it to bind. bind resolves the eleven
 * child views one at a time and constructs the binding only when every one is found. A single
 * missing view aborts the whole bind with a NullPointerException naming that view's resource, so
 * no instance is ever created with a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.live.LiveRoomRecommendationCover;
import com.solrino.room.R;
import com.solrino.sharedbox.attention.AppointmentButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView predictionPeopleIcon;

  @NonNull
  public final ImageView predictionTimeIcon;

  @NonNull
  public final LinearLayout anchorContainer;

  @NonNull
  public final AvatarImageView anchorAvatar;

  @NonNull
  public final LinearLayout anchorFollowContainer;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final LiveRoomRecommendationCover cover;

  @NonNull
  public final AppointmentButton followButton;

  @NonNull
  public final TextView peopleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * has succeeded.
   */
  private LiveNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView predictionPeopleIcon, @NonNull ImageView predictionTimeIcon,
      @NonNull LinearLayout anchorContainer, @NonNull AvatarImageView anchorAvatar,
      @NonNull LinearLayout anchorFollowContainer, @NonNull TextView anchorName,
      @NonNull LiveRoomRecommendationCover cover, @NonNull AppointmentButton followButton,
      @NonNull TextView peopleText, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.predictionPeopleIcon = predictionPeopleIcon;
    this.predictionTimeIcon = predictionTimeIcon;
    this.anchorContainer = anchorContainer;
    this.anchorAvatar = anchorAvatar;
    this.anchorFollowContainer = anchorFollowContainer;
    this.anchorName = anchorName;
    this.cover = cover;
    this.followButton = followButton;
    this.peopleText = peopleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root rather than the parent, which is what
    // bind and its ConstraintLayout cast expect; attaching is deferred to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_recommendation_live_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so when a lookup returns null the break leaves id
    // holding the resource that failed. The search covers the views under rootView, not rootView
    // itself.
    missingId: {
      id = R.id.iv_prediction_people;
      ImageView predictionPeopleIcon = ViewBindings.findChildViewById(rootView, id);
      if (predictionPeopleIcon == null) {
        break missingId;
      }

      id = R.id.iv_prediction_time;
      ImageView predictionTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (predictionTimeIcon == null) {
        break missingId;
      }

      // From here the checks move through the anchor block and then the card texts. If both the
      // avatar and the title were missing, the avatar would be reported, because it is checked
      // first.
      id = R.id.live_recommendation_live_notice_anchor_container;
      LinearLayout anchorContainer = ViewBindings.findChildViewById(rootView, id);
      if (anchorContainer == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_live_notice_anchor_avatar;
      AvatarImageView anchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (anchorAvatar == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_live_notice_anchor_follow_container;
      LinearLayout anchorFollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (anchorFollowContainer == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_live_notice_anchor_name;
      TextView anchorName = ViewBindings.findChildViewById(rootView, id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_live_notice_cover;
      LiveRoomRecommendationCover cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_live_notice_follow;
      AppointmentButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_live_notice_people;
      TextView peopleText = ViewBindings.findChildViewById(rootView, id);
      if (peopleText == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_live_notice_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_live_notice_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires that root type. The arguments follow the constructor's
      // parameter order, which pairs each found view with its public field.
      return new LiveNoticeBinding((ConstraintLayout) rootView, predictionPeopleIcon,
          predictionTimeIcon, anchorContainer, anchorAvatar, anchorFollowContainer, anchorName,
          cover, followButton, peopleText, timeText, titleText);
    }
    // Reached only through a break, so id always names the first view in lookup order that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
