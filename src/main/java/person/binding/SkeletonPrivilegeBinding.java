/*
 * Binds the member privilege skeleton layout: thirteen SkeletonRectView blocks and three
 * SkeletonRecyclerView views under a ConstraintLayout root. Callers either inflate it or bind an
 * existing tree. bind resolves all sixteen children by id and returns only when each one is
 * present; otherwise it throws naming the first missing id. The fields fall by name prefix into
 * avatar and user info, buy, confirm, goods, privilege and radio groups, and getRoot exposes the
 * root for adding to a screen.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

/**
 * 个人中心-骨架屏-会员页面
 */
public final class SkeletonPrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.src_avatar, whose src_ prefix differs from the srv_ prefix used by most other
   * ids here.
   */
  @NonNull
  public final SkeletonRectView avatar;

  @NonNull
  public final SkeletonRectView buy;

  @NonNull
  public final SkeletonRectView buyLine1;

  @NonNull
  public final SkeletonRectView confirm;

  /**
   * One of three SkeletonRecyclerView fields, together with privilege and radio; all other child
   * fields are SkeletonRectView.
   */
  @NonNull
  public final SkeletonRecyclerView goods;

  /**
   * goodsLine1 to goodsLine3 map to srv_goods_line_1 to srv_goods_line_3 in that order.
   */
  @NonNull
  public final SkeletonRectView goodsLine1;

  @NonNull
  public final SkeletonRectView goodsLine2;

  @NonNull
  public final SkeletonRectView goodsLine3;

  @NonNull
  public final SkeletonRecyclerView privilege;

  @NonNull
  public final SkeletonRectView privilegeLine1;

  @NonNull
  public final SkeletonRectView privilegeTitle;

  @NonNull
  public final SkeletonRecyclerView radio;

  @NonNull
  public final SkeletonRectView radioLine1;

  @NonNull
  public final SkeletonRectView radioLine2;

  /**
   * Bound from R.id.src_user_info_1; userInfo2 likewise comes from src_user_info_2.
   */
  @NonNull
  public final SkeletonRectView userInfo1;

  @NonNull
  public final SkeletonRectView userInfo2;

  /**
   * Takes sixteen child views in alphabetical field order after the root. The call in bind must
   * pass them in this same order, because most share one type and a swap would still compile.
   */
  private SkeletonPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView avatar, @NonNull SkeletonRectView buy,
      @NonNull SkeletonRectView buyLine1, @NonNull SkeletonRectView confirm,
      @NonNull SkeletonRecyclerView goods, @NonNull SkeletonRectView goodsLine1,
      @NonNull SkeletonRectView goodsLine2, @NonNull SkeletonRectView goodsLine3,
      @NonNull SkeletonRecyclerView privilege, @NonNull SkeletonRectView privilegeLine1,
      @NonNull SkeletonRectView privilegeTitle, @NonNull SkeletonRecyclerView radio,
      @NonNull SkeletonRectView radioLine1, @NonNull SkeletonRectView radioLine2,
      @NonNull SkeletonRectView userInfo1, @NonNull SkeletonRectView userInfo2) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buy = buy;
    this.buyLine1 = buyLine1;
    this.confirm = confirm;
    this.goods = goods;
    this.goodsLine1 = goodsLine1;
    this.goodsLine2 = goodsLine2;
    this.goodsLine3 = goodsLine3;
    this.privilege = privilege;
    this.privilegeLine1 = privilegeLine1;
    this.privilegeTitle = privilegeTitle;
    this.radio = radio;
    this.radioLine1 = radioLine1;
    this.radioLine2 = radioLine2;
    this.userInfo1 = userInfo1;
    this.userInfo2 = userInfo2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params. Attaching happens below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.person_skeleton_layout_member_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonPrivilegeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups go by id name: src_ ids first, then srv_ ids alphabetically. If srv_confirm and
      // srv_radio are both absent, srv_confirm is named, because leaving the block at the first
      // null skips every later lookup.
      id = R.id.src_avatar;
      SkeletonRectView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.src_user_info_1;
      SkeletonRectView userInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (userInfo1 == null) {
        break missingId;
      }

      id = R.id.src_user_info_2;
      SkeletonRectView userInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (userInfo2 == null) {
        break missingId;
      }

      id = R.id.srv_buy;
      SkeletonRectView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.srv_buy_line_1;
      SkeletonRectView buyLine1 = ViewBindings.findChildViewById(rootView, id);
      if (buyLine1 == null) {
        break missingId;
      }

      id = R.id.srv_confirm;
      SkeletonRectView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.srv_goods;
      // findChildViewById is generic, so the cast to SkeletonRecyclerView happens at this
      // assignment. A layout that uses another class for this id fails here with
      // ClassCastException rather than returning null.
      SkeletonRecyclerView goods = ViewBindings.findChildViewById(rootView, id);
      if (goods == null) {
        break missingId;
      }

      id = R.id.srv_goods_line_1;
      SkeletonRectView goodsLine1 = ViewBindings.findChildViewById(rootView, id);
      if (goodsLine1 == null) {
        break missingId;
      }

      id = R.id.srv_goods_line_2;
      SkeletonRectView goodsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (goodsLine2 == null) {
        break missingId;
      }

      id = R.id.srv_goods_line_3;
      SkeletonRectView goodsLine3 = ViewBindings.findChildViewById(rootView, id);
      if (goodsLine3 == null) {
        break missingId;
      }

      id = R.id.srv_privilege;
      SkeletonRecyclerView privilege = ViewBindings.findChildViewById(rootView, id);
      if (privilege == null) {
        break missingId;
      }

      id = R.id.srv_privilege_line_1;
      SkeletonRectView privilegeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeLine1 == null) {
        break missingId;
      }

      id = R.id.srv_privilege_title;
      SkeletonRectView privilegeTitle = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTitle == null) {
        break missingId;
      }

      id = R.id.srv_radio;
      SkeletonRecyclerView radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.srv_radio_line_1;
      SkeletonRectView radioLine1 = ViewBindings.findChildViewById(rootView, id);
      if (radioLine1 == null) {
        break missingId;
      }

      id = R.id.srv_radio_line_2;
      SkeletonRectView radioLine2 = ViewBindings.findChildViewById(rootView, id);
      if (radioLine2 == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout; otherwise this throws
      // ClassCastException even after every lookup succeeded.
      return new SkeletonPrivilegeBinding((ConstraintLayout) rootView, avatar, buy, buyLine1,
          confirm, goods, goodsLine1, goodsLine2, goodsLine3, privilege, privilegeLine1,
          privilegeTitle, radio, radioLine1, radioLine2, userInfo1, userInfo2);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
