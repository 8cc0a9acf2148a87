/*
 * Binds the creator-area views that the person_center_layout layout adds into a caller-supplied
 * parent: two Space anchors, a ConstraintLayout Group, nine AppCompatTextView labels and a
 * container view. inflate inflates the layout straight into the parent and then binds that same
 * parent, so getRoot returns the caller's ViewGroup rather than a view this binding created. bind
 * can also be called on any view whose descendants already carry these thirteen ids. It looks them
 * up in a fixed order and throws on the first one that is missing.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonCenterLayoutBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was handed to bind; this class never
   * creates this view itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Space anchorSpaceView;

  @NonNull
  public final Space creatorSpaceView;

  /**
   * Because this is a ConstraintLayout Group, changing its visibility shows or hides every view it
   * references together, instead of setting each creator view separately.
   */
  @NonNull
  public final Group groupCreatorViews;

  @NonNull
  public final AppCompatTextView creatorCenter;

  @NonNull
  public final AppCompatTextView creatorCenterNotice;

  @NonNull
  public final AppCompatTextView creatorComment;

  @NonNull
  public final AppCompatTextView creatorCommentNum;

  @NonNull
  public final AppCompatTextView creatorDanmu;

  @NonNull
  public final AppCompatTextView creatorDanmuNum;

  @NonNull
  public final AppCompatTextView creatorDetail;

  @NonNull
  public final AppCompatTextView creatorPlay;

  @NonNull
  public final AppCompatTextView creatorPlayNum;

  @NonNull
  public final View creatorContainerView;

  /**
   * Reachable only through bind, which passes every argument only after it was found, so the
   * NonNull fields hold for the life of the binding.
   */
  private PersonCenterLayoutBinding(@NonNull View rootView, @NonNull Space anchorSpaceView,
      @NonNull Space creatorSpaceView, @NonNull Group groupCreatorViews,
      @NonNull AppCompatTextView creatorCenter, @NonNull AppCompatTextView creatorCenterNotice,
      @NonNull AppCompatTextView creatorComment, @NonNull AppCompatTextView creatorCommentNum,
      @NonNull AppCompatTextView creatorDanmu, @NonNull AppCompatTextView creatorDanmuNum,
      @NonNull AppCompatTextView creatorDetail, @NonNull AppCompatTextView creatorPlay,
      @NonNull AppCompatTextView creatorPlayNum, @NonNull View creatorContainerView) {
    this.rootView = rootView;
    this.anchorSpaceView = anchorSpaceView;
    this.creatorSpaceView = creatorSpaceView;
    this.groupCreatorViews = groupCreatorViews;
    this.creatorCenter = creatorCenter;
    this.creatorCenterNotice = creatorCenterNotice;
    this.creatorComment = creatorComment;
    this.creatorCommentNum = creatorCommentNum;
    this.creatorDanmu = creatorDanmu;
    this.creatorDanmuNum = creatorDanmuNum;
    this.creatorDetail = creatorDetail;
    this.creatorPlay = creatorPlay;
    this.creatorPlayNum = creatorPlayNum;
    this.creatorContainerView = creatorContainerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent because the layout's views are inflated directly into
   * parent; without one there would be nothing to attach them to.
   */
  @NonNull
  public static PersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException named parent
    // before the inflater is touched. The NonNull annotation alone is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so the new views become parent's
    // children and the returned view is not needed.
    inflater.inflate(R.layout.person_center_layout, parent);
    // Binding parent works because the inflated views are now its descendants.
    return bind(parent);
  }

  @NonNull
  public static PersonCenterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks out of the labelled block on null, so control
    // reaches the error path with id naming the missing view. If all thirteen lookups resolve, the
    // return inside the block is taken and the error code never runs.
    missingId: {
      id = R.id.anchor_space_view;
      Space anchorSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (anchorSpaceView == null) {
        break missingId;
      }

      id = R.id.creator_space_view;
      Space creatorSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (creatorSpaceView == null) {
        break missingId;
      }

      id = R.id.group_creator_views;
      Group groupCreatorViews = ViewBindings.findChildViewById(rootView, id);
      if (groupCreatorViews == null) {
        break missingId;
      }

      id = R.id.tv_creator_center;
      AppCompatTextView creatorCenter = ViewBindings.findChildViewById(rootView, id);
      if (creatorCenter == null) {
        break missingId;
      }

      id = R.id.tv_creator_center_notice;
      AppCompatTextView creatorCenterNotice = ViewBindings.findChildViewById(rootView, id);
      if (creatorCenterNotice == null) {
        break missingId;
      }

      id = R.id.tv_creator_comment;
      AppCompatTextView creatorComment = ViewBindings.findChildViewById(rootView, id);
      if (creatorComment == null) {
        break missingId;
      }

      id = R.id.tv_creator_comment_num;
      AppCompatTextView creatorCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (creatorCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_creator_danmu;
      AppCompatTextView creatorDanmu = ViewBindings.findChildViewById(rootView, id);
      if (creatorDanmu == null) {
        break missingId;
      }

      id = R.id.tv_creator_danmu_num;
      AppCompatTextView creatorDanmuNum = ViewBindings.findChildViewById(rootView, id);
      if (creatorDanmuNum == null) {
        break missingId;
      }

      id = R.id.tv_creator_detail;
      AppCompatTextView creatorDetail = ViewBindings.findChildViewById(rootView, id);
      if (creatorDetail == null) {
        break missingId;
      }

      id = R.id.tv_creator_play;
      AppCompatTextView creatorPlay = ViewBindings.findChildViewById(rootView, id);
      if (creatorPlay == null) {
        break missingId;
      }

      id = R.id.tv_creator_play_num;
      AppCompatTextView creatorPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (creatorPlayNum == null) {
        break missingId;
      }

      // This is the only lookup typed as plain View, so a view of any class with this id satisfies
      // it.
      id = R.id.view_creator_container;
      View creatorContainerView = ViewBindings.findChildViewById(rootView, id);
      if (creatorContainerView == null) {
        break missingId;
      }

      return new PersonCenterLayoutBinding(rootView, anchorSpaceView, creatorSpaceView,
          groupCreatorViews, creatorCenter, creatorCenterNotice, creatorComment, creatorCommentNum,
          creatorDanmu, creatorDanmuNum, creatorDetail, creatorPlay, creatorPlayNum,
          creatorContainerView);
    }
    // For example, if only tv_creator_play_num is missing, id still holds that id and the message
    // ends with its resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
