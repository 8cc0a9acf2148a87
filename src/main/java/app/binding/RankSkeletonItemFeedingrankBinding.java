/*
 * Binds a skeleton placeholder row made of eight SkeletonRectView shapes inside a
 * ConstraintLayout: an avatar, six lines and a rank number. The inflate overloads create the row,
 * and bind wraps an existing one. bind finds every shape in a fixed order and throws with the
 * first missing id, so all eight fields are set once a binding exists. The fields are final and
 * public, so callers read the shapes directly and never reassign them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

/**
 * View binding for the {@code rank_skeleton_item_feedingrank} layout.
 */
public final class RankSkeletonItemFeedingrankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView avatar;

  /**
   * The fields line1 through line6 map one to one to ids srv_line_1 through srv_line_6, so
   * renumbering an id in the layout requires the matching field lookup to change with it.
   */
  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line2;

  @NonNull
  public final SkeletonRectView line3;

  @NonNull
  public final SkeletonRectView line4;

  @NonNull
  public final SkeletonRectView line5;

  @NonNull
  public final SkeletonRectView line6;

  @NonNull
  public final SkeletonRectView rankNum;

  private RankSkeletonItemFeedingrankBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView avatar, @NonNull SkeletonRectView line1,
      @NonNull SkeletonRectView line2, @NonNull SkeletonRectView line3,
      @NonNull SkeletonRectView line4, @NonNull SkeletonRectView line5,
      @NonNull SkeletonRectView line6, @NonNull SkeletonRectView rankNum) {
    this.root = root;
    this.avatar = avatar;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.rankNum = rankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankSkeletonItemFeedingrankBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each search. A break therefore leaves it pointing at the failed
    // shape, and the avatar is checked first and the rank number last.
    missingId: {
      id = R.id.srv_avatar;
      SkeletonRectView avatar = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView line1 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView line2 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView line3 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView line4 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.srv_line_5;
      SkeletonRectView line5 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.srv_line_6;
      SkeletonRectView line6 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.srv_rank_num;
      SkeletonRectView rankNum = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (rankNum == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a layout whose top element is not a
      // ConstraintLayout fails with ClassCastException after all eight lookups succeed.
      return new RankSkeletonItemFeedingrankBinding((ConstraintLayout) rootView, avatar, line1,
          line2, line3, line4, line5, line6, rankNum);
    }
    // The numeric id is resolved to its resource name, for example srv_line_4 when only the fourth
    // line is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RankSkeletonItemFeedingrankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSkeletonItemFeedingrankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent supplying only layout params. The branch below
    // attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.rank_skeleton_item_feedingrank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
