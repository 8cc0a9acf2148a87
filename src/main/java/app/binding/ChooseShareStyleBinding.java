/*
 * Wraps the views of the layout_choose_share_style layout so callers reach them through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind can also be called directly on a tree inflated elsewhere. It looks up each required
 * child, casts the root to LinearLayout and stores all views in one immutable instance. A missing
 * child stops binding with an exception naming its resource ID.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ChooseShareStyleBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value returned by getRoot; bind fills it with the same view it
   * was given.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout settingCard;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView settingImage;

  @NonNull
  public final LinearLayout shareTraditional;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final TextView shareTypeText;

  @NonNull
  public final View gap;

  private ChooseShareStyleBinding(@NonNull LinearLayout root, @NonNull FrameLayout settingCard,
      @NonNull AvatarImageView avatar, @NonNull ImageView settingImage,
      @NonNull LinearLayout shareTraditional, @NonNull TextView nickname,
      @NonNull TextView activityTitle, @NonNull TextView shareTypeText, @NonNull View gap) {
    this.root = root;
    this.settingCard = settingCard;
    this.avatar = avatar;
    this.settingImage = settingImage;
    this.shareTraditional = shareTraditional;
    this.nickname = nickname;
    this.activityTitle = activityTitle;
    this.shareTypeText = shareTypeText;
    this.gap = gap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChooseShareStyleBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup that failed; it is read only after a break out of the labeled
    // block.
    int id;
    // Lookups run in field order and stop at the first null. If both the avatar and the nickname
    // are absent, only the avatar's ID is reported and the nickname is never searched.
    missingId: {
      FrameLayout settingCard = ViewBindings.findChildViewById(rootView, R.id.fl_people_setting_card);
      if (settingCard == null) {
        id = R.id.fl_people_setting_card;
        break missingId;
      }

      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (avatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }

      ImageView settingImage = ViewBindings.findChildViewById(rootView, R.id.iv_people_setting_card);
      if (settingImage == null) {
        id = R.id.iv_people_setting_card;
        break missingId;
      }

      LinearLayout shareTraditional = ViewBindings.findChildViewById(rootView, R.id.ll_share_traditional);
      if (shareTraditional == null) {
        id = R.id.ll_share_traditional;
        break missingId;
      }

      TextView nickname = ViewBindings.findChildViewById(rootView, R.id.tv_nickname);
      if (nickname == null) {
        id = R.id.tv_nickname;
        break missingId;
      }

      TextView activityTitle = ViewBindings.findChildViewById(rootView, R.id.tv_share_activity_title);
      if (activityTitle == null) {
        id = R.id.tv_share_activity_title;
        break missingId;
      }

      TextView shareTypeText = ViewBindings.findChildViewById(rootView, R.id.tv_share_type_traditional_text);
      if (shareTypeText == null) {
        id = R.id.tv_share_type_traditional_text;
        break missingId;
      }

      View gap = ViewBindings.findChildViewById(rootView, R.id.view_gap);
      if (gap == null) {
        id = R.id.view_gap;
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ChooseShareStyleBinding((LinearLayout) rootView, settingCard, avatar, settingImage,
          shareTraditional, nickname, activityTitle, shareTypeText, gap);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChooseShareStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseShareStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params, but
    // returns the layout's own root instead of parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.layout_choose_share_style, parent, false);
    // A true value needs a non-null parent, because the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
