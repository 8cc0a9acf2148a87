/*
 * Binds the my-claw screen layout: a ConstraintLayout root with a back image, a UxinRecyclerView
 * list, tips and title text, a title background container and a ViewStub. inflate creates the
 * layout detached, optionally adds it to a parent, and passes it to bind. bind resolves the six
 * children in declaration order and returns the binding only when all are present. The first
 * missing id ends the lookups and is reported by resource name in a NullPointerException.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.person.R;

public final class MyClawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final UxinRecyclerView rvList;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBg;

  /**
   * Holds the stub as found at bind time. After ViewStub.inflate replaces it in the hierarchy,
   * this field still points to the removed stub, not to the layout it inflated.
   */
  @NonNull
  public final ViewStub vsReceiverClawAnimLayer;

  private MyClawBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull UxinRecyclerView rvList, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBg, @NonNull ViewStub vsReceiverClawAnimLayer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvList = rvList;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewTitleBg = viewTitleBg;
    this.vsReceiverClawAnimLayer = vsReceiverClawAnimLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyClawBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params, for callers that place the view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyClawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind needs because it
    // casts rootView to ConstraintLayout.
    View root = inflater.inflate(R.layout.person_activity_my_claw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyClawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_list;
      UxinRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      ConstraintLayout viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      id = R.id.vs_receiver_claw_anim_layer;
      // This lookup succeeds only while the stub is still in the tree, so bind must run before the
      // stub is inflated.
      ViewStub vsReceiverClawAnimLayer = ViewBindings.findChildViewById(rootView, id);
      if (vsReceiverClawAnimLayer == null) {
        break missingId;
      }

      // All six views are non-null here, and a root that is not a ConstraintLayout fails with
      // ClassCastException.
      return new MyClawBinding((ConstraintLayout) rootView, ivBack, rvList, tvTips, tvTitle,
          viewTitleBg, vsReceiverClawAnimLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
