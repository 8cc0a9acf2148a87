/*
 * Binds the layout_dialog_mc_topic_select layout to five typed fields. The layout is rooted in a
 * RelativeLayout and holds a horizontal RecyclerView and a ViewPager among its bound views.
 * Callers inflate through either overload or bind an existing view. bind fills every field or
 * throws a NullPointerException naming the first id it failed to find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.room.R;

public final class McTopicSelectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView idRecyclerviewHorizontal;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final RelativeLayout rlMcTopicDialogContent;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final ViewPager vpMcTopicDialogContent;

  /**
   * Private, and called only from bind once all five views were found, so no field of an instance
   * is null.
   */
  private McTopicSelectDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView idRecyclerviewHorizontal, @NonNull ImageView ivDialogClose,
      @NonNull RelativeLayout rlMcTopicDialogContent, @NonNull TextView tvDialogConfirm,
      @NonNull ViewPager vpMcTopicDialogContent) {
    this.rootView = rootView;
    this.idRecyclerviewHorizontal = idRecyclerviewHorizontal;
    this.ivDialogClose = ivDialogClose;
    this.rlMcTopicDialogContent = rlMcTopicDialogContent;
    this.tvDialogConfirm = tvDialogConfirm;
    this.vpMcTopicDialogContent = vpMcTopicDialogContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McTopicSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McTopicSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent is, so the result is this layout's root
    // and not the parent. The optional addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_mc_topic_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McTopicSelectDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // id is assigned before each search, so on a break it holds the failing lookup. With a root
    // lacking tv_dialog_confirm, the first three lookups succeed and id becomes
    // R.id.tv_dialog_confirm. The ViewPager is then never searched for.
    missingId: {
      id = R.id.id_recyclerview_horizontal;
      RecyclerView idRecyclerviewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (idRecyclerviewHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.rl_mc_topic_dialog_content;
      RelativeLayout rlMcTopicDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (rlMcTopicDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.vp_mc_topic_dialog_content;
      ViewPager vpMcTopicDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (vpMcTopicDialogContent == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException even though every lookup succeeded.
      return new McTopicSelectDialogBinding((RelativeLayout) rootView, idRecyclerviewHorizontal,
          ivDialogClose, rlMcTopicDialogContent, tvDialogConfirm, vpMcTopicDialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
