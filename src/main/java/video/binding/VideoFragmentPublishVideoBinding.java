/*
 * Wraps the inflated publish-video layout and gives typed access to eighteen child views plus the
 * root, which is a LiveMainViewsContainer. inflate builds the tree and hands it to bind, which
 * resolves each child by id in declaration order. bind returns a binding only when every child is
 * present; otherwise it throws with the name of the first absent id. The root is stored twice, as
 * the private rootView returned by getRoot() and as the public field main, so both always refer to
 * the same object. All fields are final, so the set of referenced views is fixed once the binding
 * is built.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.ui.layout.LiveMainViewsContainer;
import com.solrino.ui.round.RCImageView;
import com.solrino.ui.round.RCRelativeLayout;
import com.solrino.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoFragmentPublishVideoBinding implements ViewBinding {
  /**
   * Private root behind getRoot(); the public main field holds this same instance.
   */
  @NonNull
  private final LiveMainViewsContainer rootView;

  @NonNull
  public final EditText etVideoTitle;

  @NonNull
  public final FrameLayout flRightWrapperContainer;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final RCImageView ivGroupiconVideo;

  @NonNull
  public final ImageView ivIconVideoIssue;

  @NonNull
  public final ImageView ivSelectAnimeArrow;

  @NonNull
  public final ImageView ivSelectedAnimeDelete;

  @NonNull
  public final RCRelativeLayout llGrouptagVideo;

  /**
   * Not looked up by id: bind fills it with the root itself, so main and getRoot() are the same
   * object in every binding.
   */
  @NonNull
  public final LiveMainViewsContainer main;

  @NonNull
  public final RelativeLayout rlAnimeSelectItem;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Only the RecyclerView widget is bound here; this class sets no adapter or layout manager, so
   * the caller must supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView rlvVideoPicker;

  @NonNull
  public final TextView tvGroupnameVideo;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvPublishGuide;

  @NonNull
  public final TextView tvSelectedAnimeName;

  @NonNull
  public final TextView tvVideoTitleNum;

  /**
   * Both EditText fields, etVideoTitle and videoDesEt, sit beside TextViews with matching names
   * (tvVideoTitleNum, videoDesEtNum), but this class attaches no listeners, so keeping them in
   * step is up to the caller.
   */
  @NonNull
  public final EditText videoDesEt;

  @NonNull
  public final TextView videoDesEtNum;

  /**
   * Receives the root twice, once as rootView and once as main, because bind passes the same cast
   * object for both parameters.
   */
  private VideoFragmentPublishVideoBinding(@NonNull LiveMainViewsContainer rootView,
      @NonNull EditText etVideoTitle, @NonNull FrameLayout flRightWrapperContainer,
      @NonNull ImageView ivCancle, @NonNull RCImageView ivGroupiconVideo,
      @NonNull ImageView ivIconVideoIssue, @NonNull ImageView ivSelectAnimeArrow,
      @NonNull ImageView ivSelectedAnimeDelete, @NonNull RCRelativeLayout llGrouptagVideo,
      @NonNull LiveMainViewsContainer main, @NonNull RelativeLayout rlAnimeSelectItem,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rlvVideoPicker,
      @NonNull TextView tvGroupnameVideo, @NonNull TextView tvPublish,
      @NonNull TextView tvPublishGuide, @NonNull TextView tvSelectedAnimeName,
      @NonNull TextView tvVideoTitleNum, @NonNull EditText videoDesEt,
      @NonNull TextView videoDesEtNum) {
    this.rootView = rootView;
    this.etVideoTitle = etVideoTitle;
    this.flRightWrapperContainer = flRightWrapperContainer;
    this.ivCancle = ivCancle;
    this.ivGroupiconVideo = ivGroupiconVideo;
    this.ivIconVideoIssue = ivIconVideoIssue;
    this.ivSelectAnimeArrow = ivSelectAnimeArrow;
    this.ivSelectedAnimeDelete = ivSelectedAnimeDelete;
    this.llGrouptagVideo = llGrouptagVideo;
    this.main = main;
    this.rlAnimeSelectItem = rlAnimeSelectItem;
    this.rlTitle = rlTitle;
    this.rlvVideoPicker = rlvVideoPicker;
    this.tvGroupnameVideo = tvGroupnameVideo;
    this.tvPublish = tvPublish;
    this.tvPublishGuide = tvPublishGuide;
    this.tvSelectedAnimeName = tvSelectedAnimeName;
    this.tvVideoTitleNum = tvVideoTitleNum;
    this.videoDesEt = videoDesEt;
    this.videoDesEtNum = videoDesEtNum;
  }

  @Override
  @NonNull
  public LiveMainViewsContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller places getRoot() and its layout
    // parameters come from wherever it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's layout parameters; attachToRoot stays false so
    // bind receives the layout root, which the next step adds to parent when asked.
    View root = inflater.inflate(R.layout.video_fragment_publish_video, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView on it throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentPublishVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // For example, if the first seven ids resolve but ll_grouptag_video is missing, id still holds
    // R.id.ll_grouptag_video on exit and the root cast below never runs.
    missingId: {
      id = R.id.et_video_title;
      EditText etVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (etVideoTitle == null) {
        break missingId;
      }

      id = R.id.fl_right_wrapper_container;
      FrameLayout flRightWrapperContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRightWrapperContainer == null) {
        break missingId;
      }

      id = R.id.iv_cancle;
      ImageView ivCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivCancle == null) {
        break missingId;
      }

      id = R.id.iv_groupicon_video;
      RCImageView ivGroupiconVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupiconVideo == null) {
        break missingId;
      }

      id = R.id.iv_icon_video_issue;
      ImageView ivIconVideoIssue = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVideoIssue == null) {
        break missingId;
      }

      id = R.id.iv_select_anime_arrow;
      ImageView ivSelectAnimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAnimeArrow == null) {
        break missingId;
      }

      id = R.id.iv_selected_anime_delete;
      ImageView ivSelectedAnimeDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedAnimeDelete == null) {
        break missingId;
      }

      id = R.id.ll_grouptag_video;
      RCRelativeLayout llGrouptagVideo = ViewBindings.findChildViewById(rootView, id);
      if (llGrouptagVideo == null) {
        break missingId;
      }

      // This cast runs midway, after eight successful lookups, so a root of the wrong type
      // surfaces as ClassCastException only when those eight views exist; if one of them is
      // missing, the missing-view exception is thrown first.
      LiveMainViewsContainer main = (LiveMainViewsContainer) rootView;

      id = R.id.rl_anime_select_item;
      RelativeLayout rlAnimeSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (rlAnimeSelectItem == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlv_video_picker;
      RecyclerView rlvVideoPicker = ViewBindings.findChildViewById(rootView, id);
      if (rlvVideoPicker == null) {
        break missingId;
      }

      id = R.id.tv_groupname_video;
      TextView tvGroupnameVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupnameVideo == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_publish_guide;
      TextView tvPublishGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishGuide == null) {
        break missingId;
      }

      id = R.id.tv_selected_anime_name;
      TextView tvSelectedAnimeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAnimeName == null) {
        break missingId;
      }

      id = R.id.tv_video_title_num;
      TextView tvVideoTitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitleNum == null) {
        break missingId;
      }

      id = R.id.video_des_et;
      EditText videoDesEt = ViewBindings.findChildViewById(rootView, id);
      if (videoDesEt == null) {
        break missingId;
      }

      id = R.id.video_des_et_num;
      TextView videoDesEtNum = ViewBindings.findChildViewById(rootView, id);
      if (videoDesEtNum == null) {
        break missingId;
      }

      // This cast repeats the one already made for main on the same object, so it cannot fail at
      // this point.
      return new VideoFragmentPublishVideoBinding((LiveMainViewsContainer) rootView, etVideoTitle,
          flRightWrapperContainer, ivCancle, ivGroupiconVideo, ivIconVideoIssue, ivSelectAnimeArrow,
          ivSelectedAnimeDelete, llGrouptagVideo, main, rlAnimeSelectItem, rlTitle, rlvVideoPicker,
          tvGroupnameVideo, tvPublish, tvPublishGuide, tvSelectedAnimeName, tvVideoTitleNum,
          videoDesEt, videoDesEtNum);
    }
    // Uses the last id assigned in the block, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
