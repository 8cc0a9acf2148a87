/*
 * Binds the fragment_live_pia_tag_list layout: an RCLinearLayout root, two FlowTagLayout lists, a
 * second RCLinearLayout, two TextViews and a plain View. The inflate overloads inflate the layout
 * detached, optionally attach it, then call bind. bind looks up the six children in a fixed order
 * inside a labelled block and builds the binding only when every lookup succeeds. The first null
 * leaves the block with id still holding that child's id, so the thrown message names it.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCLinearLayout;
import com.solrino.ui.taglist.FlowTagLayout;

public final class LivePiaTagListBinding implements ViewBinding {
  @NonNull
  private final RCLinearLayout rootView;

  @NonNull
  public final FlowTagLayout ftlSelectedTag;

  @NonNull
  public final FlowTagLayout ftlTagList;

  /**
   * Found by searching below the root, so this is a descendant and not the same object that
   * getRoot returns.
   */
  @NonNull
  public final RCLinearLayout rlRootLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View vDivid;

  private LivePiaTagListBinding(@NonNull RCLinearLayout rootView,
      @NonNull FlowTagLayout ftlSelectedTag, @NonNull FlowTagLayout ftlTagList,
      @NonNull RCLinearLayout rlRootLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull View vDivid) {
    this.rootView = rootView;
    this.ftlSelectedTag = ftlSelectedTag;
    this.ftlTagList = ftlTagList;
    this.rlRootLayout = rlRootLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.vDivid = vDivid;
  }

  @Override
  @NonNull
  public RCLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePiaTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePiaTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_pia_tag_list, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePiaTagListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ftl_selected_tag;
      // The generic lookup casts to the declared type, so a view with this id that is not a
      // FlowTagLayout throws ClassCastException here instead of reaching the missing-view error.
      FlowTagLayout ftlSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (ftlSelectedTag == null) {
        break missingId;
      }

      id = R.id.ftl_tag_list;
      FlowTagLayout ftlTagList = ViewBindings.findChildViewById(rootView, id);
      if (ftlTagList == null) {
        break missingId;
      }

      id = R.id.rl_root_layout;
      RCLinearLayout rlRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRootLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.v_divid;
      View vDivid = ViewBindings.findChildViewById(rootView, id);
      if (vDivid == null) {
        break missingId;
      }

      // The cast assumes the caller passed this layout's root; a root of any other type throws
      // ClassCastException.
      return new LivePiaTagListBinding((RCLinearLayout) rootView, ftlSelectedTag, ftlTagList,
          rlRootLayout, tvCancel, tvConfirm, vDivid);
    }
    // Example: if ftl_tag_list is absent, id was last set at the second step, so getResourceName
    // gives that entry's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
