/*
 * Binds the image publishing screen. Its LiveMainViewsContainer root holds title and description
 * EditTexts with their counter TextViews, a cancel image, a publish TextView, a group tag with
 * icon and name, a RelativeLayout title area and an image picker RecyclerView. inflate creates the
 * view detached and optionally attaches it, then bind resolves the eleven children in order and
 * throws on the first missing one. The container field is the root itself, so it is never looked
 * up and cannot be missing.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * PublishImageFragmentBinding is generated from video_fragment_publish_image.xml.
 */
public final class PublishImageFragmentBinding implements ViewBinding {
  @NonNull
  private final LiveMainViewsContainer rootView;

  /**
   * Same object as the private root, exposed as a public field.
   */
  @NonNull
  public final LiveMainViewsContainer container;

  @NonNull
  public final EditText etImgDes;

  @NonNull
  public final EditText etImgTitle;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RCImageView ivGroupiconNew;

  @NonNull
  public final RCRelativeLayout llGroupTagNew;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rlvImgPicker;

  @NonNull
  public final TextView tvGroupnameNew;

  @NonNull
  public final TextView tvImgDesNum;

  @NonNull
  public final TextView tvImgTitleNum;

  @NonNull
  public final TextView tvPublish;

  /**
   * Several parameters share the EditText or TextView type, so the order must line up with the
   * call in bind; a swapped pair compiles and binds the wrong view.
   */
  private PublishImageFragmentBinding(@NonNull LiveMainViewsContainer rootView,
      @NonNull LiveMainViewsContainer container, @NonNull EditText etImgDes,
      @NonNull EditText etImgTitle, @NonNull ImageView ivCancel, @NonNull RCImageView ivGroupiconNew,
      @NonNull RCRelativeLayout llGroupTagNew, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rlvImgPicker, @NonNull TextView tvGroupnameNew,
      @NonNull TextView tvImgDesNum, @NonNull TextView tvImgTitleNum, @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.container = container;
    this.etImgDes = etImgDes;
    this.etImgTitle = etImgTitle;
    this.ivCancel = ivCancel;
    this.ivGroupiconNew = ivGroupiconNew;
    this.llGroupTagNew = llGroupTagNew;
    this.rlTitle = rlTitle;
    this.rlvImgPicker = rlvImgPicker;
    this.tvGroupnameNew = tvGroupnameNew;
    this.tvImgDesNum = tvImgDesNum;
    this.tvImgTitleNum = tvImgTitleNum;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public LiveMainViewsContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the LiveMainViewsContainer; the optional attach follows.
    View root = inflater.inflate(R.layout.video_fragment_publish_image, parent, false);
    // A null parent with attachToParent true throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishImageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the search, so the error after the block can name the first
    // missing view; for example, if only tv_publish is absent, the ten earlier lookups succeed and
    // the message names tv_publish.
    missingId: {
      id = R.id.et_img_des;
      EditText etImgDes = ViewBindings.findChildViewById(rootView, id);
      if (etImgDes == null) {
        break missingId;
      }

      id = R.id.et_img_title;
      EditText etImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (etImgTitle == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_groupicon_new;
      RCImageView ivGroupiconNew = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupiconNew == null) {
        break missingId;
      }

      id = R.id.ll_group_tag_new;
      RCRelativeLayout llGroupTagNew = ViewBindings.findChildViewById(rootView, id);
      if (llGroupTagNew == null) {
        break missingId;
      }

      // container is the cast root, placed between lookups; a root of another type throws
      // ClassCastException here, before rl_title and the later views are checked.
      LiveMainViewsContainer container = (LiveMainViewsContainer) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlv_img_picker;
      RecyclerView rlvImgPicker = ViewBindings.findChildViewById(rootView, id);
      if (rlvImgPicker == null) {
        break missingId;
      }

      id = R.id.tv_groupname_new;
      TextView tvGroupnameNew = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupnameNew == null) {
        break missingId;
      }

      id = R.id.tv_img_des_num;
      TextView tvImgDesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImgDesNum == null) {
        break missingId;
      }

      id = R.id.tv_img_title_num;
      TextView tvImgTitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImgTitleNum == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as container.
      return new PublishImageFragmentBinding((LiveMainViewsContainer) rootView, container, etImgDes,
          etImgTitle, ivCancel, ivGroupiconNew, llGroupTagNew, rlTitle, rlvImgPicker,
          tvGroupnameNew, tvImgDesNum, tvImgTitleNum, tvPublish);
    }
    // Reached only through break, with id holding the resource id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
