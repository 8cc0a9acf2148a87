/*
 * Binds the noble privilege fragment layout, exposing its bottom area, an explain icon, a
 * RecyclerView, several text views and a divider view. Unlike the other children, clContent is not
 * looked up: it is the root itself, so clContent and getRoot return the same ConstraintLayout.
 * inflate builds the root detached and optionally attaches it. bind then resolves each remaining
 * child in declaration order and throws a NullPointerException naming the first id it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class NoblePrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomArea;

  @NonNull
  public final ImageView ivNobleGoldUseExplain;

  /**
   * This is the same object as rootView, so changes made through either reference affect the one
   * root layout.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvGetBean;

  @NonNull
  public final TextView tvMorePrivilegeRights;

  @NonNull
  public final TextView tvOpenNobleBtn;

  @NonNull
  public final TextView tvOpenNobleDirection;

  @NonNull
  public final TextView tvPrivilegeNum;

  @NonNull
  public final TextView tvUpgradeNobleInfo;

  /**
   * Typed only as View, so callers get no widget-specific methods and must cast if they need them.
   */
  @NonNull
  public final View viewLine;

  private NoblePrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomArea, @NonNull ImageView ivNobleGoldUseExplain,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvGetBean, @NonNull TextView tvMorePrivilegeRights,
      @NonNull TextView tvOpenNobleBtn, @NonNull TextView tvOpenNobleDirection,
      @NonNull TextView tvPrivilegeNum, @NonNull TextView tvUpgradeNobleInfo,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clBottomArea = clBottomArea;
    this.ivNobleGoldUseExplain = ivNobleGoldUseExplain;
    this.clContent = clContent;
    this.mRecyclerView = mRecyclerView;
    this.tvGetBean = tvGetBean;
    this.tvMorePrivilegeRights = tvMorePrivilegeRights;
    this.tvOpenNobleBtn = tvOpenNobleBtn;
    this.tvOpenNobleDirection = tvOpenNobleDirection;
    this.tvPrivilegeNum = tvPrivilegeNum;
    this.tvUpgradeNobleInfo = tvUpgradeNobleInfo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoblePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoblePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the fragment root itself, which lets bind treat it as both
    // rootView and clContent.
    View root = inflater.inflate(R.layout.fragment_noble_privilege_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoblePrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in order, and a break from any of them skips the rest, so only the first
    // missing view is ever reported.
    missingId: {
      id = R.id.cl_bottom_area;
      ConstraintLayout clBottomArea = ViewBindings.findChildViewById(rootView, id);
      if (clBottomArea == null) {
        break missingId;
      }

      id = R.id.iv_noble_gold_use_explain;
      ImageView ivNobleGoldUseExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivNobleGoldUseExplain == null) {
        break missingId;
      }

      // Taking the root as clContent needs no lookup. If the root is some other ViewGroup type,
      // this cast throws ClassCastException before the later ids are checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_get_bean;
      TextView tvGetBean = ViewBindings.findChildViewById(rootView, id);
      if (tvGetBean == null) {
        break missingId;
      }

      id = R.id.tv_more_privilege_rights;
      TextView tvMorePrivilegeRights = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePrivilegeRights == null) {
        break missingId;
      }

      id = R.id.tv_open_noble_btn;
      TextView tvOpenNobleBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNobleBtn == null) {
        break missingId;
      }

      id = R.id.tv_open_noble_direction;
      TextView tvOpenNobleDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNobleDirection == null) {
        break missingId;
      }

      id = R.id.tv_privilege_num;
      TextView tvPrivilegeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeNum == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_noble_info;
      TextView tvUpgradeNobleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeNobleInfo == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Looked up as a plain View, so any view type carrying the view_line id satisfies it.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once, already cast, as clContent.
      return new NoblePrivilegeBinding((ConstraintLayout) rootView, clBottomArea,
          ivNobleGoldUseExplain, clContent, mRecyclerView, tvGetBean, tvMorePrivilegeRights,
          tvOpenNobleBtn, tvOpenNobleDirection, tvPrivilegeNum, tvUpgradeNobleInfo, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
