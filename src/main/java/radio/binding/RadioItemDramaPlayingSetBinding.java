/*
 * Binds the row layout for a drama episode that is currently playing: a nested title container, an
 * image, several small icons and two texts. inflate creates the layout and passes it to bind. bind
 * looks up nine children one by one and builds the instance only if every one is present;
 * otherwise it throws with the name of the first missing id. The root is not searched for; it is
 * cast to ConstraintLayout when the object is built, so getRoot() always returns the view handed
 * to bind.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

/**
 * @Desc 电台剧集正在播放剧集布局
 */
public final class RadioItemDramaPlayingSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id under the root, and a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout dramaTitleLayout;

  @NonNull
  public final ShapeableImageView playingIcon;

  @NonNull
  public final AppCompatImageView playingLock;

  @NonNull
  public final AppCompatImageView playingType;

  @NonNull
  public final AppCompatImageView playingVip;

  @NonNull
  public final AppCompatImageView setDeleteIcon;

  /**
   * A separate view from playingLock, found under its own id. Both must exist for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView nowPlayingLock;

  /**
   * A separate view from playingVip under its own id, and just as required.
   */
  @NonNull
  public final AppCompatImageView nowPlayingVip;

  /**
   * Looked up before playingTitle, so if both are missing the error names the subtitle id.
   */
  @NonNull
  public final TextView playingSubTitle;

  @NonNull
  public final TextView playingTitle;

  private RadioItemDramaPlayingSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dramaTitleLayout, @NonNull ShapeableImageView playingIcon,
      @NonNull AppCompatImageView playingLock, @NonNull AppCompatImageView playingType,
      @NonNull AppCompatImageView playingVip, @NonNull AppCompatImageView setDeleteIcon,
      @NonNull AppCompatImageView nowPlayingLock, @NonNull AppCompatImageView nowPlayingVip,
      @NonNull TextView playingSubTitle, @NonNull TextView playingTitle) {
    this.rootView = rootView;
    this.dramaTitleLayout = dramaTitleLayout;
    this.playingIcon = playingIcon;
    this.playingLock = playingLock;
    this.playingType = playingType;
    this.playingVip = playingVip;
    this.setDeleteIcon = setDeleteIcon;
    this.nowPlayingLock = nowPlayingLock;
    this.nowPlayingVip = nowPlayingVip;
    this.playingSubTitle = playingSubTitle;
    this.playingTitle = playingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemDramaPlayingSetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is created without container layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemDramaPlayingSetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching happens below. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.radio_item_drama_playing_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemDramaPlayingSetBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_drama_playing_vip is absent, the lookups for the title layout, icon, lock and
    // type succeed. id is left at R.id.iv_drama_playing_vip, the block is exited, and the
    // exception message ends with that id's resource name. The six later views are never searched.
    missingId: {
      id = R.id.cl_drama_title;
      ConstraintLayout dramaTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dramaTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_drama_playing_icon;
      ShapeableImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      id = R.id.iv_drama_playing_lock;
      AppCompatImageView playingLock = ViewBindings.findChildViewById(rootView, id);
      if (playingLock == null) {
        break missingId;
      }

      id = R.id.iv_drama_playing_type;
      AppCompatImageView playingType = ViewBindings.findChildViewById(rootView, id);
      if (playingType == null) {
        break missingId;
      }

      id = R.id.iv_drama_playing_vip;
      AppCompatImageView playingVip = ViewBindings.findChildViewById(rootView, id);
      if (playingVip == null) {
        break missingId;
      }

      // Required like the others: a layout without this icon cannot be bound, even if the caller
      // never shows it.
      id = R.id.iv_drama_set_delete;
      AppCompatImageView setDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (setDeleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_now_playing_lock;
      AppCompatImageView nowPlayingLock = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingLock == null) {
        break missingId;
      }

      id = R.id.iv_now_playing_vip;
      AppCompatImageView nowPlayingVip = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingVip == null) {
        break missingId;
      }

      id = R.id.tv_drama_playing_sub_title;
      TextView playingSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (playingSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_drama_playing_title;
      TextView playingTitle = ViewBindings.findChildViewById(rootView, id);
      if (playingTitle == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so a root that is not a ConstraintLayout fails here only
      // after all nine child lookups have succeeded.
      return new RadioItemDramaPlayingSetBinding((ConstraintLayout) rootView, dramaTitleLayout,
          playingIcon, playingLock, playingType, playingVip, setDeleteIcon, nowPlayingLock,
          nowPlayingVip, playingSubTitle, playingTitle);
    }
    // Reached only by a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
