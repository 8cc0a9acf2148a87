/*
 * Holds the views of the PK history item layout: both anchors' avatars, names and scores, three
 * contribution images with their borders, the result, vs and MVP icons, a user list, and text
 * views for type, detail and score. inflate creates the ConstraintLayout, attached or detached,
 * and passes it to bind. bind looks up twenty-one children by ID in declaration order and throws
 * on the first one that is missing. The binding only stores references; it sets no content and
 * keeps no other state.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * ViewBinding for {@code live_item_pk_history.xml}.
 */
public final class PkHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView blueAnchorAvatar;

  @NonNull
  public final AvatarImageView redAnchorAvatar;

  /**
   * This is a ConstraintLayout Group, which draws nothing itself. Setting its visibility changes
   * the views it references in the layout.
   */
  @NonNull
  public final Group pk2EndUserGroup;

  /**
   * The contribution images and the border views share the suffixes 1 to 3 in their IDs, and bind
   * looks up each set in ascending order.
   */
  @NonNull
  public final ShapeableImageView ivContribution1;

  @NonNull
  public final ShapeableImageView ivContribution2;

  @NonNull
  public final ShapeableImageView ivContribution3;

  @NonNull
  public final ImageView ivMvpIcon;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivVs;

  /**
   * Only the RecyclerView itself is bound. Nothing here sets its adapter or layout manager, so the
   * caller must supply both.
   */
  @NonNull
  public final RecyclerView rvPk4User;

  @NonNull
  public final TextView tvBlueAnchorName;

  @NonNull
  public final TextView tvBlueScore;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvPkType;

  @NonNull
  public final TextView tvRedAnchorName;

  @NonNull
  public final TextView tvRedScore;

  @NonNull
  public final TextView tvScore;

  /**
   * The border and line views are typed as View, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View viewBorder1;

  @NonNull
  public final View viewBorder2;

  @NonNull
  public final View viewBorder3;

  @NonNull
  public final View viewLine;

  /**
   * This constructor is private and called only from bind, after every lookup has succeeded, so no
   * field is ever null.
   */
  private PkHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView blueAnchorAvatar, @NonNull AvatarImageView redAnchorAvatar,
      @NonNull Group pk2EndUserGroup, @NonNull ShapeableImageView ivContribution1,
      @NonNull ShapeableImageView ivContribution2, @NonNull ShapeableImageView ivContribution3,
      @NonNull ImageView ivMvpIcon, @NonNull ImageView ivResult, @NonNull ImageView ivVs,
      @NonNull RecyclerView rvPk4User, @NonNull TextView tvBlueAnchorName,
      @NonNull TextView tvBlueScore, @NonNull TextView tvDetail, @NonNull TextView tvPkType,
      @NonNull TextView tvRedAnchorName, @NonNull TextView tvRedScore, @NonNull TextView tvScore,
      @NonNull View viewBorder1, @NonNull View viewBorder2, @NonNull View viewBorder3,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.blueAnchorAvatar = blueAnchorAvatar;
    this.redAnchorAvatar = redAnchorAvatar;
    this.pk2EndUserGroup = pk2EndUserGroup;
    this.ivContribution1 = ivContribution1;
    this.ivContribution2 = ivContribution2;
    this.ivContribution3 = ivContribution3;
    this.ivMvpIcon = ivMvpIcon;
    this.ivResult = ivResult;
    this.ivVs = ivVs;
    this.rvPk4User = rvPk4User;
    this.tvBlueAnchorName = tvBlueAnchorName;
    this.tvBlueScore = tvBlueScore;
    this.tvDetail = tvDetail;
    this.tvPkType = tvPkType;
    this.tvRedAnchorName = tvRedAnchorName;
    this.tvRedScore = tvRedScore;
    this.tvScore = tvScore;
    this.viewBorder1 = viewBorder1;
    this.viewBorder2 = viewBorder2;
    this.viewBorder3 = viewBorder3;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params. Use the three-argument form with the
    // target container so the root gets that container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the item root rather than the parent.
    // With a parent, the root only gains that parent's layout params; addView attaches it when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.live_item_pk_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // For example, if tv_detail is missing, the twelve lookups before it succeed and id is left at
    // R.id.tv_detail. The message names that ID even if later IDs, such as view_line, are missing
    // as well.
    missingId: {
      id = R.id.aiv_blue_anchor;
      AvatarImageView blueAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (blueAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.aiv_red_anchor;
      AvatarImageView redAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (redAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.group_pk2_end_user;
      // A Group is a View subclass placed in the hierarchy, so the same child search that finds
      // ordinary views finds it too.
      Group pk2EndUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (pk2EndUserGroup == null) {
        break missingId;
      }

      id = R.id.iv_contribution_1;
      ShapeableImageView ivContribution1 = ViewBindings.findChildViewById(rootView, id);
      if (ivContribution1 == null) {
        break missingId;
      }

      id = R.id.iv_contribution_2;
      ShapeableImageView ivContribution2 = ViewBindings.findChildViewById(rootView, id);
      if (ivContribution2 == null) {
        break missingId;
      }

      id = R.id.iv_contribution_3;
      ShapeableImageView ivContribution3 = ViewBindings.findChildViewById(rootView, id);
      if (ivContribution3 == null) {
        break missingId;
      }

      id = R.id.iv_mvp_icon;
      ImageView ivMvpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMvpIcon == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_vs;
      ImageView ivVs = ViewBindings.findChildViewById(rootView, id);
      if (ivVs == null) {
        break missingId;
      }

      id = R.id.rv_pk4_user;
      RecyclerView rvPk4User = ViewBindings.findChildViewById(rootView, id);
      if (rvPk4User == null) {
        break missingId;
      }

      id = R.id.tv_blue_anchor_name;
      TextView tvBlueAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_blue_score;
      TextView tvBlueScore = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueScore == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_pk_type;
      TextView tvPkType = ViewBindings.findChildViewById(rootView, id);
      if (tvPkType == null) {
        break missingId;
      }

      id = R.id.tv_red_anchor_name;
      TextView tvRedAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvRedAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_red_score;
      TextView tvRedScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRedScore == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.view_border_1;
      View viewBorder1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder1 == null) {
        break missingId;
      }

      id = R.id.view_border_2;
      View viewBorder2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder2 == null) {
        break missingId;
      }

      id = R.id.view_border_3;
      View viewBorder3 = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder3 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all lookups succeed, so a missing ID is
      // reported before a wrong root type could cause a ClassCastException.
      return new PkHistoryBinding((ConstraintLayout) rootView, blueAnchorAvatar, redAnchorAvatar,
          pk2EndUserGroup, ivContribution1, ivContribution2, ivContribution3, ivMvpIcon, ivResult,
          ivVs, rvPk4User, tvBlueAnchorName, tvBlueScore, tvDetail, tvPkType, tvRedAnchorName,
          tvRedScore, tvScore, viewBorder1, viewBorder2, viewBorder3, viewLine);
    }
    // getResourceName turns the numeric ID back into its full resource name. The message therefore
    // identifies the view by the ID written in the layout, not by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
