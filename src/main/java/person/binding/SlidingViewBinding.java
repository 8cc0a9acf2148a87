/*
 * Wraps the person_layout_widget_sliding_view layout: a LinearLayout root with eight required
 * children, namely a plain View, an ImageView, two LinearLayouts, a
 * NoLeftFadeEdgeLandScapeRecycleView and three TextViews. inflate builds the tree and hands its
 * root to bind. bind resolves the children in field order and throws on the first one absent, so
 * every public field of a constructed binding is non-null.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.view.NoLeftFadeEdgeLandScapeRecycleView;

public final class SlidingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivIpIcon;

  /**
   * Bound to id ll_more; in this class field names do not always follow their ids.
   */
  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final NoLeftFadeEdgeLandScapeRecycleView recyclerView;

  /**
   * Bound to id rl_ip_title but declared as LinearLayout. The view under that id must be a
   * LinearLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ipTitleLayout;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvIpName;

  @NonNull
  public final TextView tvMore;

  private SlidingViewBinding(@NonNull LinearLayout root, @NonNull View bottomLine,
      @NonNull ImageView ivIpIcon, @NonNull LinearLayout moreLayout,
      @NonNull NoLeftFadeEdgeLandScapeRecycleView recyclerView,
      @NonNull LinearLayout ipTitleLayout, @NonNull TextView tvGroupNum, @NonNull TextView tvIpName,
      @NonNull TextView tvMore) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.ivIpIcon = ivIpIcon;
    this.moreLayout = moreLayout;
    this.recyclerView = recyclerView;
    this.ipTitleLayout = ipTitleLayout;
    this.tvGroupNum = tvGroupNum;
    this.tvIpName = tvIpName;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not applied by the inflater.
   */
  @NonNull
  public static SlidingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes the root's layout parameters and is attached afterwards by addView; it must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static SlidingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_layout_widget_sliding_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first null lookup ends the search. With ll_more and tv_more both absent, the third
    // lookup exits, the message names ll_more, and the later ids are not searched.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_ip_icon;
      ImageView ivIpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIpIcon == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NoLeftFadeEdgeLandScapeRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_ip_title;
      LinearLayout ipTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tv_ip_name;
      TextView tvIpName = ViewBindings.findChildViewById(rootView, id);
      if (tvIpName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new SlidingViewBinding((LinearLayout) rootView, bottomLine, ivIpIcon, moreLayout,
          recyclerView, ipTitleLayout, tvGroupNum, tvIpName, tvMore);
    }
    // id keeps the value of the lookup that broke out; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
