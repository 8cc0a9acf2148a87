/*
 * Binds a skeleton placeholder for a categories section: a ConstraintLayout root holding twelve
 * SkeletonRectView shapes, one part title and eleven rectangles. inflate creates the layout
 * detached, optionally attaches it, and passes it to bind. bind looks up each shape by ID and
 * either returns a binding with all of them or throws naming the first missing ID. Field and
 * constructor order put partTitle first, while bind looks it up last.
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

public final class VoiceSkeletonCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView partTitle;

  @NonNull
  public final SkeletonRectView rect1;

  @NonNull
  public final SkeletonRectView rect2;

  @NonNull
  public final SkeletonRectView rect21;

  @NonNull
  public final SkeletonRectView rect22;

  @NonNull
  public final SkeletonRectView rect23;

  @NonNull
  public final SkeletonRectView rect24;

  @NonNull
  public final SkeletonRectView rect3;

  @NonNull
  public final SkeletonRectView rect31;

  @NonNull
  public final SkeletonRectView rect32;

  @NonNull
  public final SkeletonRectView rect33;

  @NonNull
  public final SkeletonRectView rect4;

  /**
   * Parameter order matches the field order, with partTitle right after root. The call in bind
   * must keep that order, because every shape has the same type and a swap would still compile.
   */
  private VoiceSkeletonCategoriesBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView partTitle, @NonNull SkeletonRectView rect1,
      @NonNull SkeletonRectView rect2, @NonNull SkeletonRectView rect21,
      @NonNull SkeletonRectView rect22, @NonNull SkeletonRectView rect23,
      @NonNull SkeletonRectView rect24, @NonNull SkeletonRectView rect3,
      @NonNull SkeletonRectView rect31, @NonNull SkeletonRectView rect32,
      @NonNull SkeletonRectView rect33, @NonNull SkeletonRectView rect4) {
    this.root = root;
    this.partTitle = partTitle;
    this.rect1 = rect1;
    this.rect2 = rect2;
    this.rect21 = rect21;
    this.rect22 = rect22;
    this.rect23 = rect23;
    this.rect24 = rect24;
    this.rect3 = rect3;
    this.rect31 = rect31;
    this.rect32 = rect32;
    this.rect33 = rect33;
    this.rect4 = rect4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceSkeletonCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the layout is created without
    // layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSkeletonCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done separately, so bind always gets the
    // skeleton root itself.
    View root = inflater.inflate(R.layout.voice_skeleton_item_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSkeletonCategoriesBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups go rect_1, rect_2, rect_2_1 to rect_2_4, rect_3, rect_3_1 to rect_3_3, rect_4,
      // then srv_part_title. If rect_2_1 and srv_part_title were both absent, the message would
      // name only rect_2_1.
      id = R.id.rect_1;
      SkeletonRectView rect1 = ViewBindings.findChildViewById(rootView, id);
      if (rect1 == null) {
        break missingId;
      }

      id = R.id.rect_2;
      SkeletonRectView rect2 = ViewBindings.findChildViewById(rootView, id);
      if (rect2 == null) {
        break missingId;
      }

      id = R.id.rect_2_1;
      SkeletonRectView rect21 = ViewBindings.findChildViewById(rootView, id);
      if (rect21 == null) {
        break missingId;
      }

      id = R.id.rect_2_2;
      SkeletonRectView rect22 = ViewBindings.findChildViewById(rootView, id);
      if (rect22 == null) {
        break missingId;
      }

      id = R.id.rect_2_3;
      SkeletonRectView rect23 = ViewBindings.findChildViewById(rootView, id);
      if (rect23 == null) {
        break missingId;
      }

      id = R.id.rect_2_4;
      SkeletonRectView rect24 = ViewBindings.findChildViewById(rootView, id);
      if (rect24 == null) {
        break missingId;
      }

      id = R.id.rect_3;
      SkeletonRectView rect3 = ViewBindings.findChildViewById(rootView, id);
      if (rect3 == null) {
        break missingId;
      }

      id = R.id.rect_3_1;
      SkeletonRectView rect31 = ViewBindings.findChildViewById(rootView, id);
      if (rect31 == null) {
        break missingId;
      }

      id = R.id.rect_3_2;
      SkeletonRectView rect32 = ViewBindings.findChildViewById(rootView, id);
      if (rect32 == null) {
        break missingId;
      }

      id = R.id.rect_3_3;
      SkeletonRectView rect33 = ViewBindings.findChildViewById(rootView, id);
      if (rect33 == null) {
        break missingId;
      }

      id = R.id.rect_4;
      SkeletonRectView rect4 = ViewBindings.findChildViewById(rootView, id);
      if (rect4 == null) {
        break missingId;
      }

      // The part title is checked last even though it is the first shape field, so its absence is
      // reported only when all eleven rectangles exist.
      id = R.id.srv_part_title;
      SkeletonRectView partTitle = ViewBindings.findChildViewById(rootView, id);
      if (partTitle == null) {
        break missingId;
      }

      // Arguments are reordered here to match the constructor, with partTitle before rect1.
      return new VoiceSkeletonCategoriesBinding((ConstraintLayout) rootView, partTitle, rect1,
          rect2, rect21, rect22, rect23, rect24, rect3, rect31, rect32, rect33, rect4);
    }
    // id holds the ID of the failed lookup, and getResourceName turns that integer into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
