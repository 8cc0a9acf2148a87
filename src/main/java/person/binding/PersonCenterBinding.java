/*
 * Binds the creator-center section, whose views are inflated straight into a container the caller
 * supplies rather than under a root of their own. inflate adds the layout's views to the parent
 * and then calls bind on that parent, so the parent becomes the binding's root. bind resolves
 * thirteen child views by id in a fixed order and throws on the first one missing. Because of this
 * design, a container is always required; there is no inflate without a parent.
 */
package person.binding;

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

public final class PersonCenterBinding implements ViewBinding {
  /**
   * Holds the view given to bind. After inflate, this is the caller's parent, not a view from the
   * layout. No cast is applied, so any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Space anchorSpaceView;

  @NonNull
  public final Space creatorSpaceView;

  /**
   * This is a ConstraintLayout Group. Changing its visibility applies to each view it references,
   * so those views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group groupCreatorViews;

  @NonNull
  public final AppCompatTextView tvCreatorCenter;

  @NonNull
  public final AppCompatTextView tvCreatorCenterNotice;

  @NonNull
  public final AppCompatTextView tvCreatorComment;

  @NonNull
  public final AppCompatTextView tvCreatorCommentNum;

  @NonNull
  public final AppCompatTextView tvCreatorDanmu;

  @NonNull
  public final AppCompatTextView tvCreatorDanmuNum;

  @NonNull
  public final AppCompatTextView tvCreatorDetail;

  @NonNull
  public final AppCompatTextView tvCreatorPlay;

  @NonNull
  public final AppCompatTextView tvCreatorPlayNum;

  @NonNull
  public final View viewCreatorContainer;

  private PersonCenterBinding(@NonNull View rootView, @NonNull Space anchorSpaceView,
      @NonNull Space creatorSpaceView, @NonNull Group groupCreatorViews,
      @NonNull AppCompatTextView tvCreatorCenter,
      @NonNull AppCompatTextView tvCreatorCenterNotice,
      @NonNull AppCompatTextView tvCreatorComment, @NonNull AppCompatTextView tvCreatorCommentNum,
      @NonNull AppCompatTextView tvCreatorDanmu, @NonNull AppCompatTextView tvCreatorDanmuNum,
      @NonNull AppCompatTextView tvCreatorDetail, @NonNull AppCompatTextView tvCreatorPlay,
      @NonNull AppCompatTextView tvCreatorPlayNum,
      @NonNull View viewCreatorContainer) {
    this.rootView = rootView;
    this.anchorSpaceView = anchorSpaceView;
    this.creatorSpaceView = creatorSpaceView;
    this.groupCreatorViews = groupCreatorViews;
    this.tvCreatorCenter = tvCreatorCenter;
    this.tvCreatorCenterNotice = tvCreatorCenterNotice;
    this.tvCreatorComment = tvCreatorComment;
    this.tvCreatorCommentNum = tvCreatorCommentNum;
    this.tvCreatorDanmu = tvCreatorDanmu;
    this.tvCreatorDanmuNum = tvCreatorDanmuNum;
    this.tvCreatorDetail = tvCreatorDetail;
    this.tvCreatorPlay = tvCreatorPlay;
    this.tvCreatorPlayNum = tvCreatorPlayNum;
    this.viewCreatorContainer = viewCreatorContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here, with
    // the message parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the layout's views to parent.
    // The returned view is not kept because it is parent itself.
    inflater.inflate(R.layout.person_center_layout, parent);
    // Binding on parent works because the inflated views now sit below it. This also makes parent
    // the value that getRoot returns.
    return bind(parent);
  }

  @NonNull
  public static PersonCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each stores its id first, so a break leaves id naming the
    // first missing view. For example, if tv_creator_detail is absent, the nine lookups before it
    // succeeded, and the exception names tv_creator_detail.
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
      AppCompatTextView tvCreatorCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorCenter == null) {
        break missingId;
      }

      id = R.id.tv_creator_center_notice;
      AppCompatTextView tvCreatorCenterNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorCenterNotice == null) {
        break missingId;
      }

      id = R.id.tv_creator_comment;
      AppCompatTextView tvCreatorComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorComment == null) {
        break missingId;
      }

      id = R.id.tv_creator_comment_num;
      AppCompatTextView tvCreatorCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_creator_danmu;
      AppCompatTextView tvCreatorDanmu = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorDanmu == null) {
        break missingId;
      }

      id = R.id.tv_creator_danmu_num;
      AppCompatTextView tvCreatorDanmuNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorDanmuNum == null) {
        break missingId;
      }

      id = R.id.tv_creator_detail;
      AppCompatTextView tvCreatorDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorDetail == null) {
        break missingId;
      }

      id = R.id.tv_creator_play;
      AppCompatTextView tvCreatorPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorPlay == null) {
        break missingId;
      }

      id = R.id.tv_creator_play_num;
      AppCompatTextView tvCreatorPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorPlayNum == null) {
        break missingId;
      }

      id = R.id.view_creator_container;
      View viewCreatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCreatorContainer == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so binding never fails on the root's type; only
      // missing children cause an exception.
      return new PersonCenterBinding(rootView, anchorSpaceView, creatorSpaceView, groupCreatorViews,
          tvCreatorCenter, tvCreatorCenterNotice, tvCreatorComment, tvCreatorCommentNum,
          tvCreatorDanmu, tvCreatorDanmuNum, tvCreatorDetail, tvCreatorPlay, tvCreatorPlayNum,
          viewCreatorContainer);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
