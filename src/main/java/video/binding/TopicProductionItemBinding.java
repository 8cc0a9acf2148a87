/*
 * Binds the topic production list item layout, a LinearLayout root whose children include a cover
 * image and its RelativeLayout container, author views, several count texts and four action
 * layouts. inflate and inflateAttached inflate the layout and call bind, which finds all nineteen
 * children by id in a fixed order. A binding is built only when every lookup succeeds; the first
 * missing id ends bind with a NullPointerException that names it.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.ui.image.CustomSizeShapeableImageView;
import com.solrino.video.R;

/**
 * This class contains a view binding of
 *
 * @see R.layout#video_item_topic_production
 */
public final class TopicProductionItemBinding implements ViewBinding {
  /**
   * The item's outer LinearLayout, exposed through getRoot; every public field below is a
   * descendant found beneath it, never the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CustomSizeShapeableImageView, so the view at csiv_production_cover must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final CustomSizeShapeableImageView coverImage;

  @NonNull
  public final ShapeableImageView authorHeader;

  @NonNull
  public final ImageView authorVip;

  /**
   * An ImageView at iv_topic_production_like_num, separate from likeCount, which is the TextView
   * at tv_production_like_num.
   */
  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout joinLayout;

  @NonNull
  public final LinearLayout likeNumLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView showListTag;

  @NonNull
  public final TextView authorNickname;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView followAuthor;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final RelativeLayout coverContainer;

  /**
   * Takes nineteen children plus the root; bind passes them in exactly this parameter order, so
   * adding a view means changing both lists together.
   */
  private TopicProductionItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSizeShapeableImageView coverImage, @NonNull ShapeableImageView authorHeader,
      @NonNull ImageView authorVip, @NonNull ImageView likeIcon, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout commentLayout, @NonNull LinearLayout joinLayout,
      @NonNull LinearLayout likeNumLayout, @NonNull LinearLayout shareLayout,
      @NonNull TextView showListTag, @NonNull TextView authorNickname,
      @NonNull TextView createTime, @NonNull TextView duration, @NonNull TextView followAuthor,
      @NonNull TextView likeCount, @NonNull TextView playCount, @NonNull TextView title,
      @NonNull TextView commentCount, @NonNull RelativeLayout coverContainer) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.authorHeader = authorHeader;
    this.authorVip = authorVip;
    this.likeIcon = likeIcon;
    this.bottomLayout = bottomLayout;
    this.commentLayout = commentLayout;
    this.joinLayout = joinLayout;
    this.likeNumLayout = likeNumLayout;
    this.shareLayout = shareLayout;
    this.showListTag = showListTag;
    this.authorNickname = authorNickname;
    this.createTime = createTime;
    this.duration = duration;
    this.followAuthor = followAuthor;
    this.likeCount = likeCount;
    this.playCount = playCount;
    this.title = title;
    this.commentCount = commentCount;
    this.coverContainer = coverContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicProductionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static TopicProductionItemBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself; attaching it to parent, when
    // requested, is left to the addView below.
    View root = inflater.inflate(R.layout.video_item_topic_production, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicProductionItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read only after a break, to name the missing
    // view.
    int id;
    // Lookups run top to bottom and the first null breaks out of this block, so no later id is
    // searched once one is missing.
    missingId: {
      id = R.id.csiv_production_cover;
      CustomSizeShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_topic_production_author_header;
      ShapeableImageView authorHeader = ViewBindings.findChildViewById(rootView, id);
      if (authorHeader == null) {
        break missingId;
      }

      id = R.id.iv_topic_production_author_isvip;
      ImageView authorVip = ViewBindings.findChildViewById(rootView, id);
      if (authorVip == null) {
        break missingId;
      }

      id = R.id.iv_topic_production_like_num;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      // R.id.ll is searched like the rest; the first descendant in child order carrying that id is
      // the one bound to bottomLayout.
      id = R.id.ll;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_topic_production_comment;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.ll_topic_production_join;
      LinearLayout joinLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinLayout == null) {
        break missingId;
      }

      id = R.id.ll_topic_production_likenum;
      LinearLayout likeNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeNumLayout == null) {
        break missingId;
      }

      id = R.id.ll_topic_production_share;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // Each remaining text view is required; a layout variant lacking any of these ids cannot be
      // bound by this class.
      id = R.id.tv_item_topic_production_pia_show_list_tag;
      TextView showListTag = ViewBindings.findChildViewById(rootView, id);
      if (showListTag == null) {
        break missingId;
      }

      id = R.id.tv_production_author_nickname;
      TextView authorNickname = ViewBindings.findChildViewById(rootView, id);
      if (authorNickname == null) {
        break missingId;
      }

      id = R.id.tv_production_create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.tv_production_duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tv_production_follow_author;
      TextView followAuthor = ViewBindings.findChildViewById(rootView, id);
      if (followAuthor == null) {
        break missingId;
      }

      id = R.id.tv_production_like_num;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.tv_production_play_count;
      TextView playCount = ViewBindings.findChildViewById(rootView, id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.tv_production_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_topic_production_comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      // coverContainer is checked last, so a layout missing only this view still passes all
      // eighteen earlier lookups before failing.
      id = R.id.video_cover_container;
      RelativeLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      // Argument order mirrors the constructor; swapping two parameters of the same type here
      // would compile yet bind the wrong view to a field.
      return new TopicProductionItemBinding((LinearLayout) rootView, coverImage, authorHeader,
          authorVip, likeIcon, bottomLayout, commentLayout, joinLayout, likeNumLayout, shareLayout,
          showListTag, authorNickname, createTime, duration, followAuthor, likeCount, playCount,
          title, commentCount, coverContainer);
    }
    // Example: if the first eighteen lookups pass and video_cover_container is absent, id equals
    // R.id.video_cover_container and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
