/*
 * Binds the live_dialog_traffic_card_sing_up_layout tree to a holder with seventeen final
 * child-view fields plus its ConstraintLayout root. The inflate overloads build the tree and pass
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind resolves the
 * seventeen ids one by one in a fixed order and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first absent id. Several fields are layout
 * helpers rather than visible widgets: four Space views, a constraint Group and a nested
 * ConstraintLayout.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveDialogTrafficCardSingUpLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This Space comes from androidx.legacy.widget, not android.widget. A view of another Space
   * class under bottom_space, end_space, space or start_space therefore fails with
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatCheckBox cbProtocol;

  /**
   * clUserLayout is a nested ConstraintLayout, separate from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout clUserLayout;

  @NonNull
  public final Space endSpace;

  /**
   * groupPrivacy is a ConstraintLayout Group, a helper view that applies its visibility to the
   * views it references, so hiding it hides those views too.
   */
  @NonNull
  public final Group groupPrivacy;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final RecyclerView rvCheckList;

  @NonNull
  public final Space space;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCurrentConsumption;

  @NonNull
  public final TextView tvRedBean;

  @NonNull
  public final TextView tvResourceRedBean;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTrafficPrivacy;

  private LiveDialogTrafficCardSingUpLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull AppCompatCheckBox cbProtocol, @NonNull ConstraintLayout clUserLayout,
      @NonNull Space endSpace, @NonNull Group groupPrivacy,
      @NonNull ShapeableImageView ivBackground, @NonNull RecyclerView rvCheckList,
      @NonNull Space space, @NonNull Space startSpace, @NonNull TextView tvContent,
      @NonNull TextView tvCurrentConsumption, @NonNull TextView tvRedBean,
      @NonNull TextView tvResourceRedBean, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvTrafficPrivacy) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cbProtocol = cbProtocol;
    this.clUserLayout = clUserLayout;
    this.endSpace = endSpace;
    this.groupPrivacy = groupPrivacy;
    this.ivBackground = ivBackground;
    this.rvCheckList = rvCheckList;
    this.space = space;
    this.startSpace = startSpace;
    this.tvContent = tvContent;
    this.tvCurrentConsumption = tvCurrentConsumption;
    this.tvRedBean = tvRedBean;
    this.tvResourceRedBean = tvResourceRedBean;
    this.tvTitle = tvTitle;
    this.tvTrafficPrivacy = tvTrafficPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogTrafficCardSingUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogTrafficCardSingUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's layout params here. Attaching is left to the
    // addView call below, so both flag values share one path.
    View root = inflater.inflate(R.layout.live_dialog_traffic_card_sing_up_layout, parent, false);
    // A true attachToParent needs a non-null parent, as addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogTrafficCardSingUpLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      AppCompatCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl_user_layout;
      // findChildViewById searches below rootView, so the root ConstraintLayout itself never
      // satisfies the cl_user_layout lookup. A separate nested view must carry that id.
      ConstraintLayout clUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (clUserLayout == null) {
        break missingId;
      }

      id = R.id.end_space;
      Space endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      id = R.id.group_privacy;
      Group groupPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (groupPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.rv_check_list;
      RecyclerView rvCheckList = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckList == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.start_space;
      Space startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      // tv_content and tv_title also appear in other bindings here, but each lookup is limited to
      // this rootView, so views from those other layouts are never matched.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_current_consumption;
      TextView tvCurrentConsumption = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentConsumption == null) {
        break missingId;
      }

      id = R.id.tv_red_bean;
      TextView tvRedBean = ViewBindings.findChildViewById(rootView, id);
      if (tvRedBean == null) {
        break missingId;
      }

      id = R.id.tv_resource_red_bean;
      TextView tvResourceRedBean = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceRedBean == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_traffic_privacy;
      AppCompatTextView tvTrafficPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficPrivacy == null) {
        break missingId;
      }

      // The root cast runs last, after every lookup has passed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-id error.
      return new LiveDialogTrafficCardSingUpLayoutBinding((ConstraintLayout) rootView, bottomSpace,
          btnCancel, btnConfirm, cbProtocol, clUserLayout, endSpace, groupPrivacy, ivBackground,
          rvCheckList, space, startSpace, tvContent, tvCurrentConsumption, tvRedBean,
          tvResourceRedBean, tvTitle, tvTrafficPrivacy);
    }
    // With seventeen checks ahead of it, the error names the first failure in order. For example,
    // if only tv_red_bean and tv_traffic_privacy are absent, thirteen lookups succeed and the
    // message ends with the tv_red_bean resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
