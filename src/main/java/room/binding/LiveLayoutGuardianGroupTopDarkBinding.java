/*
 * Binds the dark top header of the guardian group to typed fields for its fifteen child views. The
 * layout's contents are inflated straight into a parent supplied by the caller, and that parent
 * then serves as the root, so the binding holds no root view of its own. inflate must therefore be
 * given a parent. bind can also be called directly on a view that already holds the content. The
 * lookups run in a fixed order, and the first missing view stops binding with an exception that
 * names its id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.solrino.room.R;
import com.solrino.room.view.LiveRoomFirstThreeGuardRankView;
import com.solrino.sharedbox.guard.view.GuardGroupView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 守护团顶部 暗色背景 group info view
 */
public final class LiveLayoutGuardianGroupTopDarkBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, rather than a view created
   * from the layout; that is why it is typed as plain View and bind stores it without a cast.
   */
  @NonNull
  private final View root;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final View divIntimacy;

  @NonNull
  public final GuardGroupView guardGradeView;

  /**
   * A ConstraintLayout Group helper, looked up and required like every other child here.
   */
  @NonNull
  public final Group guardianGroup;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivReinforceRight;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvGoRoomTips;

  @NonNull
  public final TextView tvGroupMembers;

  @NonNull
  public final TextView tvReforceNumber;

  @NonNull
  public final TextView tvReinforceList;

  @NonNull
  public final TextView tvTotalIntimacy;

  @NonNull
  public final TextView tvWhoTheGuardians;

  /**
   * A custom view type; the layout has to declare this exact class at this id, or the assignment
   * from the lookup fails with a ClassCastException.
   */
  @NonNull
  public final LiveRoomFirstThreeGuardRankView viewLiveRoomFirstThreeGuardRank;

  private LiveLayoutGuardianGroupTopDarkBinding(@NonNull View root,
      @NonNull TextView anchorName, @NonNull View divIntimacy,
      @NonNull GuardGroupView guardGradeView, @NonNull Group guardianGroup,
      @NonNull ImageView ivEdit, @NonNull ImageView ivLevel, @NonNull ImageView ivReinforceRight,
      @NonNull Space space, @NonNull TextView tvGoRoomTips, @NonNull TextView tvGroupMembers,
      @NonNull TextView tvReforceNumber, @NonNull TextView tvReinforceList,
      @NonNull TextView tvTotalIntimacy, @NonNull TextView tvWhoTheGuardians,
      @NonNull LiveRoomFirstThreeGuardRankView viewLiveRoomFirstThreeGuardRank) {
    this.root = root;
    this.anchorName = anchorName;
    this.divIntimacy = divIntimacy;
    this.guardGradeView = guardGradeView;
    this.guardianGroup = guardianGroup;
    this.ivEdit = ivEdit;
    this.ivLevel = ivLevel;
    this.ivReinforceRight = ivReinforceRight;
    this.space = space;
    this.tvGoRoomTips = tvGoRoomTips;
    this.tvGroupMembers = tvGroupMembers;
    this.tvReforceNumber = tvReforceNumber;
    this.tvReinforceList = tvReinforceList;
    this.tvTotalIntimacy = tvTotalIntimacy;
    this.tvWhoTheGuardians = tvWhoTheGuardians;
    this.viewLiveRoomFirstThreeGuardRank = viewLiveRoomFirstThreeGuardRank;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LiveLayoutGuardianGroupTopDarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Although parent is annotated NonNull, it is still checked, so a null parent fails here with
    // a NullPointerException naming parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children directly to parent; its return value
    // is ignored because binding works from parent itself.
    inflater.inflate(R.layout.live_layout_guardian_group_top_dark, parent);
    // Binding parent means the lookups search all of parent's children, including any it held
    // before this call, so parent should hold no other view carrying these ids.
    return bind(parent);
  }

  @NonNull
  public static LiveLayoutGuardianGroupTopDarkBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups in field order, each setting id before it searches. A break therefore
    // reports the first missing view: for example, with tv_group_members absent, the message names
    // tv_group_members even if later views are missing too.
    missingId: {
      id = R.id.anchor_name;
      TextView anchorName = ViewBindings.findChildViewById(rootView, id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.div_intimacy;
      View divIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (divIntimacy == null) {
        break missingId;
      }

      id = R.id.guard_grade_view;
      GuardGroupView guardGradeView = ViewBindings.findChildViewById(rootView, id);
      if (guardGradeView == null) {
        break missingId;
      }

      id = R.id.guardianGroup;
      Group guardianGroup = ViewBindings.findChildViewById(rootView, id);
      if (guardianGroup == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_reinforce_right;
      ImageView ivReinforceRight = ViewBindings.findChildViewById(rootView, id);
      if (ivReinforceRight == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_go_room_tips;
      TextView tvGoRoomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRoomTips == null) {
        break missingId;
      }

      id = R.id.tv_group_members;
      TextView tvGroupMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMembers == null) {
        break missingId;
      }

      id = R.id.tv_reforce_number;
      TextView tvReforceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReforceNumber == null) {
        break missingId;
      }

      id = R.id.tv_reinforce_list;
      TextView tvReinforceList = ViewBindings.findChildViewById(rootView, id);
      if (tvReinforceList == null) {
        break missingId;
      }

      id = R.id.tv_total_intimacy;
      TextView tvTotalIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIntimacy == null) {
        break missingId;
      }

      id = R.id.tv_who_the_guardians;
      TextView tvWhoTheGuardians = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoTheGuardians == null) {
        break missingId;
      }

      id = R.id.view_live_room_first_three_guard_rank;
      LiveRoomFirstThreeGuardRankView viewLiveRoomFirstThreeGuardRank =
          ViewBindings.findChildViewById(rootView, id);
      if (viewLiveRoomFirstThreeGuardRank == null) {
        break missingId;
      }

      // rootView is stored as it is, with no cast, so any View can act as the root as long as all
      // fifteen children are found beneath it.
      return new LiveLayoutGuardianGroupTopDarkBinding(rootView, anchorName, divIntimacy,
          guardGradeView, guardianGroup, ivEdit, ivLevel, ivReinforceRight, space, tvGoRoomTips,
          tvGroupMembers, tvReforceNumber, tvReinforceList, tvTotalIntimacy, tvWhoTheGuardians,
          viewLiveRoomFirstThreeGuardRank);
    }
    // Reached only after a break; it resolves the id left by the failed lookup into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
