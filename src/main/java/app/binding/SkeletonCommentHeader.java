/*
 * Binds a placeholder layout of eleven SkeletonRectView blocks (an avatar, a cover and nine lines)
 * under a ConstraintLayout root. The no-parent overload delegates to the three-argument inflate,
 * which inflates, optionally attaches, and hands the root to bind. bind resolves every block by ID
 * in a fixed order and builds the binding only if all eleven are found.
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

public final class SkeletonCommentHeader implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; each public field is a view found beneath it
   * by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView avatar;

  @NonNull
  public final SkeletonRectView cover;

  /**
   * line1 through line9 correspond one-to-one with srv_line_1 through srv_line_9, using the same
   * numbering.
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
  public final SkeletonRectView line7;

  @NonNull
  public final SkeletonRectView line8;

  @NonNull
  public final SkeletonRectView line9;

  /**
   * Private so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private SkeletonCommentHeader(@NonNull ConstraintLayout rootView, @NonNull SkeletonRectView avatar,
      @NonNull SkeletonRectView cover, @NonNull SkeletonRectView line1,
      @NonNull SkeletonRectView line2, @NonNull SkeletonRectView line3,
      @NonNull SkeletonRectView line4, @NonNull SkeletonRectView line5,
      @NonNull SkeletonRectView line6, @NonNull SkeletonRectView line7,
      @NonNull SkeletonRectView line8, @NonNull SkeletonRectView line9) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cover = cover;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonCommentHeader inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonCommentHeader inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that addView below is the only attach step; passing
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.skeleton_layout_comment_haeder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonCommentHeader bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives a break and can be
    // named in the exception.
    int id;
    missingId: {
      id = R.id.srv_avatar;
      SkeletonRectView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.srv_cover;
      SkeletonRectView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The nine line lookups run in numeric order; if srv_line_3 and srv_line_7 are both absent,
      // the break happens at srv_line_3 and srv_line_7 is never checked.
      id = R.id.srv_line_1;
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.srv_line_5;
      SkeletonRectView line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.srv_line_6;
      SkeletonRectView line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.srv_line_7;
      SkeletonRectView line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.srv_line_8;
      SkeletonRectView line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.srv_line_9;
      SkeletonRectView line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new SkeletonCommentHeader((ConstraintLayout) rootView, avatar, cover, line1, line2,
          line3, line4, line5, line6, line7, line8, line9);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so the
    // message shows a readable name such as the one for srv_cover instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
