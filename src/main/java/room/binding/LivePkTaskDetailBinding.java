/*
 * Binds the live_pk_task_detail layout, whose root is a RelativeLayout, and exposes three task
 * views, a nested scroll view and an empty-state stub. inflate builds the tree detached, attaches
 * it to parent only when asked, and passes it to bind. bind resolves the five children by id in
 * order and casts the root. A missing child ends bind with a NullPointerException naming its
 * resource id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.view.PKTaskAnchorInfoView;
import com.solrino.room.pk.view.PKTaskTopView;
import com.solrino.room.pk.view.PKTaskUserView;

public final class LivePkTaskDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final PKTaskAnchorInfoView pkTaskAnchorInfo;

  @NonNull
  public final PKTaskTopView pkTaskTop;

  @NonNull
  public final PKTaskUserView pkTaskUserInfo;

  @NonNull
  public final NestedScrollView slTask;

  /**
   * Holds the stub itself. After ViewStub.inflate the stub leaves the hierarchy and this reference
   * no longer points at visible content, so the inflated view has to be kept from that call.
   */
  @NonNull
  public final ViewStub vsEmptyLayout;

  private LivePkTaskDetailBinding(@NonNull RelativeLayout root,
      @NonNull PKTaskAnchorInfoView pkTaskAnchorInfo, @NonNull PKTaskTopView pkTaskTop,
      @NonNull PKTaskUserView pkTaskUserInfo, @NonNull NestedScrollView slTask,
      @NonNull ViewStub vsEmptyLayout) {
    this.root = root;
    this.pkTaskAnchorInfo = pkTaskAnchorInfo;
    this.pkTaskTop = pkTaskTop;
    this.pkTaskUserInfo = pkTaskUserInfo;
    this.slTask = slTask;
    this.vsEmptyLayout = vsEmptyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LivePkTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent to generate layout params from, the root's layout_ attributes from the XML
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_pk_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkTaskDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pk_task_anchor_info;
      PKTaskAnchorInfoView pkTaskAnchorInfo = ViewBindings.findChildViewById(rootView, id);
      if (pkTaskAnchorInfo == null) {
        break missingId;
      }

      id = R.id.pk_task_top;
      PKTaskTopView pkTaskTop = ViewBindings.findChildViewById(rootView, id);
      if (pkTaskTop == null) {
        break missingId;
      }

      id = R.id.pk_task_user_info;
      PKTaskUserView pkTaskUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (pkTaskUserInfo == null) {
        break missingId;
      }

      id = R.id.sl_task;
      NestedScrollView slTask = ViewBindings.findChildViewById(rootView, id);
      if (slTask == null) {
        break missingId;
      }

      id = R.id.vs_empty_layout;
      ViewStub vsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, which the lookups above do not check. A
      // root of another type fails here with ClassCastException.
      return new LivePkTaskDetailBinding((RelativeLayout) rootView, pkTaskAnchorInfo, pkTaskTop,
          pkTaskUserInfo, slTask, vsEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
