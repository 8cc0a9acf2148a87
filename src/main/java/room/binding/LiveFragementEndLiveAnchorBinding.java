/*
 * Binds a layout whose LinearLayout root contains a share layout, a RecyclerView and a TitleBar;
 * the root is exposed both by getRoot and as contentLayout. inflate builds the tree and passes its
 * root to bind. bind finds the three children in order and throws a NullPointerException naming
 * the first missing id. A returned binding therefore holds no null views.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;
import com.solrino.room.end.view.AnchorEndLiveShareLayout;

public final class LiveFragementEndLiveAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AnchorEndLiveShareLayout layoutShare;

  /**
   * The root itself, filled by a cast in bind, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind after every lookup succeeded.
   */
  private LiveFragementEndLiveAnchorBinding(@NonNull LinearLayout root,
      @NonNull AnchorEndLiveShareLayout layoutShare, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView rvContent, @NonNull TitleBar titleBar) {
    this.root = root;
    this.layoutShare = layoutShare;
    this.contentLayout = contentLayout;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveFragementEndLiveAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragementEndLiveAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching, so the inflater returns the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.live_fragement_end_live_anchor, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragementEndLiveAnchorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_share;
      AnchorEndLiveShareLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error. id is untouched because this step cannot break out.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded.
      return new LiveFragementEndLiveAnchorBinding((LinearLayout) rootView, layoutShare,
          contentLayout, rvContent, titleBar);
    }
    // For example, if layout_share and rv_content are found but title_bar is not, id holds
    // R.id.title_bar here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
