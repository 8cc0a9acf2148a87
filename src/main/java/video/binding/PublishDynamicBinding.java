/*
 * Collects typed references to every id-tagged view of the video_activity_publish_dynamic layout,
 * which is rooted in a LiveMainViewsContainer: the PublishBindItemView rows, the two editors, the
 * cover and icon views, two RecyclerViews, and the text and divider views. The inflate overloads
 * inflate without attaching, optionally add the root to a parent, and pass it to bind. bind
 * resolves each id in a fixed sequence and constructs the instance only after every lookup
 * succeeds. The first null aborts with a NullPointerException naming that id. The root is exposed
 * twice, through getRoot and as rootContainer.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.publish.view.PublishBindItemView;
import com.solrino.ui.layout.LiveMainViewsContainer;
import com.solrino.video.R;

/**
 * @Description: 普通图文动态/视频动态
 */
public final class PublishDynamicBinding implements ViewBinding {
  /**
   * Typed as LiveMainViewsContainer, so bind rejects any layout whose root is another class.
   */
  @NonNull
  private final LiveMainViewsContainer rootView;

  /**
   * The seven PublishBindItemView fields from here on are each found by their own bind_ id, and
   * bind requires all of them, so none can leave the layout unless bind changes too.
   */
  @NonNull
  public final PublishBindItemView bindAnimeSeries;

  @NonNull
  public final PublishBindItemView bindContent;

  @NonNull
  public final PublishBindItemView bindContentDeclaration;

  @NonNull
  public final PublishBindItemView bindGroup;

  @NonNull
  public final PublishBindItemView bindLottery;

  @NonNull
  public final PublishBindItemView bindPoi;

  @NonNull
  public final PublishBindItemView bindTopic;

  /**
   * Looked up by cover_iv and held as a ShapeableImageView; a view of another class under that id
   * makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * Field names differ from the ids: imgDescription is et_img_des and imgTitle below is
   * et_img_title, which matters when searching the layout.
   */
  @NonNull
  public final AppCompatEditText imgDescription;

  @NonNull
  public final AppCompatEditText imgTitle;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView loadingIcon;

  @NonNull
  public final AppCompatImageView playVideoIcon;

  @NonNull
  public final LinearLayout dynamicTitleLayout;

  /**
   * Not a separate child: bind assigns it the cast root, so it is the same object as rootView and
   * the value of getRoot().
   */
  @NonNull
  public final LiveMainViewsContainer rootContainer;

  /**
   * titleLayout is rl_title, a RelativeLayout, distinct from titleText (tv_title) and
   * dynamicTitleLayout (ll_dynamic_title).
   */
  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * bind requires rl_video_cover to be a ConstraintLayout, whatever its id prefix suggests.
   */
  @NonNull
  public final ConstraintLayout videoCoverLayout;

  /**
   * Bound from rlv_img_picker, while topicList below comes from rv_topic.
   */
  @NonNull
  public final RecyclerView imgPickerList;

  @NonNull
  public final RecyclerView topicList;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView changeCoverText;

  /**
   * The two count text views are separate ids: desCountText is tv_des_count and titleCountText is
   * tv_title_count.
   */
  @NonNull
  public final AppCompatTextView desCountText;

  @NonNull
  public final AppCompatTextView publishText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView titleCountText;

  @NonNull
  public final View viewDynamicContentDivider;

  @NonNull
  public final View viewDynamicTitleDivider;

  /**
   * Bound from view_mask; like the two dividers it is held only as View, so any view class in the
   * layout satisfies bind.
   */
  @NonNull
  public final View viewMask;

  /**
   * Private, with the parameters in the same order as the field declarations; bind is its only
   * caller, so a new view needs a field, a parameter here and a lookup in bind, all kept in step.
   */
  private PublishDynamicBinding(@NonNull LiveMainViewsContainer rootView,
      @NonNull PublishBindItemView bindAnimeSeries, @NonNull PublishBindItemView bindContent,
      @NonNull PublishBindItemView bindContentDeclaration,
      @NonNull PublishBindItemView bindGroup, @NonNull PublishBindItemView bindLottery,
      @NonNull PublishBindItemView bindPoi, @NonNull PublishBindItemView bindTopic,
      @NonNull ShapeableImageView coverImage, @NonNull AppCompatEditText imgDescription,
      @NonNull AppCompatEditText imgTitle, @NonNull AppCompatImageView deleteIcon,
      @NonNull AppCompatImageView loadingIcon, @NonNull AppCompatImageView playVideoIcon,
      @NonNull LinearLayout dynamicTitleLayout, @NonNull LiveMainViewsContainer rootContainer,
      @NonNull RelativeLayout titleLayout, @NonNull ConstraintLayout videoCoverLayout,
      @NonNull RecyclerView imgPickerList, @NonNull RecyclerView topicList,
      @NonNull AppCompatTextView cancelText, @NonNull AppCompatTextView changeCoverText,
      @NonNull AppCompatTextView desCountText, @NonNull AppCompatTextView publishText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView titleCountText,
      @NonNull View viewDynamicContentDivider, @NonNull View viewDynamicTitleDivider,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.bindAnimeSeries = bindAnimeSeries;
    this.bindContent = bindContent;
    this.bindContentDeclaration = bindContentDeclaration;
    this.bindGroup = bindGroup;
    this.bindLottery = bindLottery;
    this.bindPoi = bindPoi;
    this.bindTopic = bindTopic;
    this.coverImage = coverImage;
    this.imgDescription = imgDescription;
    this.imgTitle = imgTitle;
    this.deleteIcon = deleteIcon;
    this.loadingIcon = loadingIcon;
    this.playVideoIcon = playVideoIcon;
    this.dynamicTitleLayout = dynamicTitleLayout;
    this.rootContainer = rootContainer;
    this.titleLayout = titleLayout;
    this.videoCoverLayout = videoCoverLayout;
    this.imgPickerList = imgPickerList;
    this.topicList = topicList;
    this.cancelText = cancelText;
    this.changeCoverText = changeCoverText;
    this.desCountText = desCountText;
    this.publishText = publishText;
    this.titleText = titleText;
    this.titleCountText = titleCountText;
    this.viewDynamicContentDivider = viewDynamicContentDivider;
    this.viewDynamicTitleDivider = viewDynamicTitleDivider;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public LiveMainViewsContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that the returned root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.video_activity_publish_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishDynamicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Every break leaves this block past the return, so only a full set of lookups reaches the
    // constructor; views found before the failing id are discarded.
    missingId: {
      id = R.id.bind_anime_series;
      PublishBindItemView bindAnimeSeries = ViewBindings.findChildViewById(rootView, id);
      if (bindAnimeSeries == null) {
        break missingId;
      }

      id = R.id.bind_content;
      PublishBindItemView bindContent = ViewBindings.findChildViewById(rootView, id);
      if (bindContent == null) {
        break missingId;
      }

      id = R.id.bind_content_declaration;
      PublishBindItemView bindContentDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (bindContentDeclaration == null) {
        break missingId;
      }

      id = R.id.bind_group;
      PublishBindItemView bindGroup = ViewBindings.findChildViewById(rootView, id);
      if (bindGroup == null) {
        break missingId;
      }

      id = R.id.bind_lottery;
      PublishBindItemView bindLottery = ViewBindings.findChildViewById(rootView, id);
      if (bindLottery == null) {
        break missingId;
      }

      id = R.id.bind_poi;
      PublishBindItemView bindPoi = ViewBindings.findChildViewById(rootView, id);
      if (bindPoi == null) {
        break missingId;
      }

      id = R.id.bind_topic;
      PublishBindItemView bindTopic = ViewBindings.findChildViewById(rootView, id);
      if (bindTopic == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.et_img_des;
      AppCompatEditText imgDescription = ViewBindings.findChildViewById(rootView, id);
      if (imgDescription == null) {
        break missingId;
      }

      id = R.id.et_img_title;
      AppCompatEditText imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      AppCompatImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      AppCompatImageView playVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (playVideoIcon == null) {
        break missingId;
      }

      // ll_dynamic_title is the fourteenth and last lookup before the root cast, so a root of the
      // wrong type is only reported once these fourteen views exist; an earlier missing id throws
      // first.
      id = R.id.ll_dynamic_title;
      LinearLayout dynamicTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTitleLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since the child lookups search below the root; if
      // its type is wrong, ClassCastException is thrown here and the remaining ids are never
      // checked.
      LiveMainViewsContainer rootContainer = (LiveMainViewsContainer) rootView;

      id = R.id.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rl_video_cover;
      ConstraintLayout videoCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverLayout == null) {
        break missingId;
      }

      id = R.id.rlv_img_picker;
      RecyclerView imgPickerList = ViewBindings.findChildViewById(rootView, id);
      if (imgPickerList == null) {
        break missingId;
      }

      id = R.id.rv_topic;
      RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_change_cover;
      AppCompatTextView changeCoverText = ViewBindings.findChildViewById(rootView, id);
      if (changeCoverText == null) {
        break missingId;
      }

      id = R.id.tv_des_count;
      AppCompatTextView desCountText = ViewBindings.findChildViewById(rootView, id);
      if (desCountText == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      AppCompatTextView publishText = ViewBindings.findChildViewById(rootView, id);
      if (publishText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      AppCompatTextView titleCountText = ViewBindings.findChildViewById(rootView, id);
      if (titleCountText == null) {
        break missingId;
      }

      id = R.id.view_dynamic_content_divider;
      View viewDynamicContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDynamicContentDivider == null) {
        break missingId;
      }

      id = R.id.view_dynamic_title_divider;
      View viewDynamicTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDynamicTitleDivider == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The root is cast a second time; the cast for rootContainer has already checked its type,
      // so this one cannot fail.
      return new PublishDynamicBinding((LiveMainViewsContainer) rootView, bindAnimeSeries,
          bindContent, bindContentDeclaration, bindGroup, bindLottery, bindPoi, bindTopic,
          coverImage, imgDescription, imgTitle, deleteIcon, loadingIcon, playVideoIcon,
          dynamicTitleLayout, rootContainer, titleLayout, videoCoverLayout, imgPickerList, topicList,
          cancelText, changeCoverText, desCountText, publishText, titleText, titleCountText,
          viewDynamicContentDivider, viewDynamicTitleDivider, viewMask);
    }
    // id still holds the lookup that broke out. For example, a layout lacking rv_topic reports
    // rv_topic even if tv_cancel and later views are also missing, and views that were found are
    // never mentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
