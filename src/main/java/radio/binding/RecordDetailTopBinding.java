/*
 * Collects thirteen typed references under the ConstraintLayout root of a record detail header.
 * They cover the avatar, feed container, cover, live entry, tag view, text views for nickname,
 * title, intro and play count, two masks, a bottom space, and a nested binding for the social bar.
 * inflate builds the tree from the layout and passes it to bind, which resolves each id in a fixed
 * order and stops at the first missing one. A binding is constructed only after every lookup
 * succeeds, so none of its fields is null.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.music.detail.CommonTagView;
import com.solrino.radio.music.detail.RecordFeedViewContainer;
import com.solrino.radio.play.liveentry.LiveEntryDetailView;
import com.solrino.radio.view.AvatarRippleView;

public final class RecordDetailTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarRippleView avatarRipple;

  @NonNull
  public final RecordFeedViewContainer feedView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final LiveEntryDetailView liveEntryView;

  /**
   * Held as a binding rather than a view: bind wraps the social_bar view in MusicSocialBarBinding,
   * so callers reach that part of the layout through the nested binding type.
   */
  @NonNull
  public final MusicSocialBarBinding socialBar;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final CommonTagView tagView;

  @NonNull
  public final AppCompatTextView authorNickname;

  @NonNull
  public final AppCompatTextView contentTitle;

  @NonNull
  public final AppCompatTextView intro;

  @NonNull
  public final AppCompatTextView playCount;

  @NonNull
  public final View maskBlack;

  @NonNull
  public final View maskWhite;

  private RecordDetailTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarRippleView avatarRipple, @NonNull RecordFeedViewContainer feedView,
      @NonNull AppCompatImageView coverImage, @NonNull LiveEntryDetailView liveEntryView,
      @NonNull MusicSocialBarBinding socialBar, @NonNull Space spaceBottom,
      @NonNull CommonTagView tagView, @NonNull AppCompatTextView authorNickname,
      @NonNull AppCompatTextView contentTitle, @NonNull AppCompatTextView intro,
      @NonNull AppCompatTextView playCount, @NonNull View maskBlack, @NonNull View maskWhite) {
    this.rootView = rootView;
    this.avatarRipple = avatarRipple;
    this.feedView = feedView;
    this.coverImage = coverImage;
    this.liveEntryView = liveEntryView;
    this.socialBar = socialBar;
    this.spaceBottom = spaceBottom;
    this.tagView = tagView;
    this.authorNickname = authorNickname;
    this.contentTitle = contentTitle;
    this.intro = intro;
    this.playCount = playCount;
    this.maskBlack = maskBlack;
    this.maskWhite = maskWhite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent is only a source of layout parameters; with true, it
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.radio_layout_record_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordDetailTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break skips the return and goes to the error path with id set to the failed lookup. For
    // example, if tv_intro is absent, the lookups for tv_play_count and both masks never run and
    // the message names tv_intro.
    missingId: {
      id = R.id.avatar_ripple;
      AvatarRippleView avatarRipple = ViewBindings.findChildViewById(rootView, id);
      if (avatarRipple == null) {
        break missingId;
      }

      id = R.id.feed_view;
      RecordFeedViewContainer feedView = ViewBindings.findChildViewById(rootView, id);
      if (feedView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.live_entry_view;
      LiveEntryDetailView liveEntryView = ViewBindings.findChildViewById(rootView, id);
      if (liveEntryView == null) {
        break missingId;
      }

      id = R.id.social_bar;
      // Looked up as a plain View because the field keeps the nested binding, not this view.
      View socialBar = ViewBindings.findChildViewById(rootView, id);
      if (socialBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if it fails, later ids such as
      // space_bottom are never checked.
      MusicSocialBarBinding binding_socialBar = MusicSocialBarBinding.bind(socialBar);

      id = R.id.space_bottom;
      // The inferred type is the androidx legacy Space, so the view with this id must be that
      // class; a framework Space here would throw ClassCastException.
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tag_view;
      CommonTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_author_nickname;
      AppCompatTextView authorNickname = ViewBindings.findChildViewById(rootView, id);
      if (authorNickname == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      AppCompatTextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      AppCompatTextView playCount = ViewBindings.findChildViewById(rootView, id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.v_mask_black;
      View maskBlack = ViewBindings.findChildViewById(rootView, id);
      if (maskBlack == null) {
        break missingId;
      }

      id = R.id.v_mask_white;
      View maskWhite = ViewBindings.findChildViewById(rootView, id);
      if (maskWhite == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups; a root of another type throws
      // ClassCastException at this point.
      return new RecordDetailTopBinding((ConstraintLayout) rootView, avatarRipple, feedView,
          coverImage, liveEntryView, binding_socialBar, spaceBottom, tagView, authorNickname,
          contentTitle, intro, playCount, maskBlack, maskWhite);
    }
    // Reached only by a break, so id names the failed lookup; getResourceName gives its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
