/*
 * Binds the header section of a listen-list detail layout, exposing its image, text, tag and
 * spacer views plus a nested binding for a social bar. inflate creates the tree unattached,
 * optionally adds it to a parent and calls bind. bind resolves eleven views in a fixed order,
 * turning the social bar view into its own binding partway through, and builds the object only
 * when every lookup succeeds.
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
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ListenListDetailTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAttention;

  @NonNull
  public final AvatarImageView ivAuthorAvatar;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * A nested binding rather than a View, so the social bar's own children are reached through it;
   * its root is the view found under social_bar.
   */
  @NonNull
  public final MusicSocialBarBinding socialBar;

  /**
   * androidx.legacy Space, a view that takes room in the layout without drawing.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final CommonTagView tagView;

  @NonNull
  public final AppCompatTextView tvAuthorNickname;

  @NonNull
  public final AppCompatTextView tvContentTitle;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvPlayCount;

  /**
   * Private: instances come only from bind once all eleven views have been resolved.
   */
  private ListenListDetailTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAttention, @NonNull AvatarImageView ivAuthorAvatar,
      @NonNull AppCompatImageView ivCover, @NonNull MusicSocialBarBinding socialBar,
      @NonNull Space spaceBottom, @NonNull CommonTagView tagView,
      @NonNull AppCompatTextView tvAuthorNickname, @NonNull AppCompatTextView tvContentTitle,
      @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvIntro,
      @NonNull AppCompatTextView tvPlayCount) {
    this.rootView = rootView;
    this.btnAttention = btnAttention;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.ivCover = ivCover;
    this.socialBar = socialBar;
    this.spaceBottom = spaceBottom;
    this.tagView = tagView;
    this.tvAuthorNickname = tvAuthorNickname;
    this.tvContentTitle = tvContentTitle;
    this.tvEdit = tvEdit;
    this.tvIntro = tvIntro;
    this.tvPlayCount = tvPlayCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenListDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenListDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; adding to it happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_layout_listen_list_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenListDetailTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and each assigns id first, so the thrown message names the
      // earliest missing view; a later absent view is not reported while an earlier one is
      // missing.
      id = R.id.btn_attention;
      AppCompatImageView btnAttention = ViewBindings.findChildViewById(rootView, id);
      if (btnAttention == null) {
        break missingId;
      }

      id = R.id.iv_author_avatar;
      AvatarImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.social_bar;
      // Found as a plain View and then handed to MusicSocialBarBinding.bind, which works on that
      // view as its own root.
      View socialBar = ViewBindings.findChildViewById(rootView, id);
      if (socialBar == null) {
        break missingId;
      }
      // This runs before space_bottom is looked up, so if it throws, later ids are never checked
      // and the outer missing-view message is not produced.
      MusicSocialBarBinding binding_socialBar = MusicSocialBarBinding.bind(socialBar);

      id = R.id.space_bottom;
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
      AppCompatTextView tvAuthorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorNickname == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      AppCompatTextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      AppCompatTextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, after every lookup has passed; a root of
      // another type fails here with ClassCastException.
      return new ListenListDetailTopBinding((ConstraintLayout) rootView, btnAttention,
          ivAuthorAvatar, ivCover, binding_socialBar, spaceBottom, tagView, tvAuthorNickname,
          tvContentTitle, tvEdit, tvIntro, tvPlayCount);
    }
    // id names whichever lookup broke out of the block, resolved to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
