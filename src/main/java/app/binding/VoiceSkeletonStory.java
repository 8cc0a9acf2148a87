/*
 * Binds a skeleton placeholder layout under a ConstraintLayout: a banner, four SkeletonRectView
 * blocks and two SkeletonRecyclerView lists. inflate creates and optionally attaches the layout,
 * then bind resolves the seven views by ID and throws on the first one missing. The field names do
 * not follow the ID numbers, so the lookups in bind are the only mapping from each field to its
 * resource.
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
import com.solrino.common.view.SkeletonRecyclerView;

public final class VoiceSkeletonStory implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView banner;

  @NonNull
  public final SkeletonRectView firstRect;

  /**
   * Backed by rect_4 and typed SkeletonRecyclerView, unlike the rect fields around it.
   */
  @NonNull
  public final SkeletonRecyclerView firstList;

  @NonNull
  public final SkeletonRectView secondRect;

  /**
   * Backed by rect_8; secondRect and thirdRect come from rect_3 and rect_5, so the ordinal in a
   * field name does not match its ID number.
   */
  @NonNull
  public final SkeletonRecyclerView secondList;

  @NonNull
  public final SkeletonRectView thirdRect;

  @NonNull
  public final SkeletonRectView fourthRect;

  private VoiceSkeletonStory(@NonNull ConstraintLayout rootView, @NonNull SkeletonRectView banner,
      @NonNull SkeletonRectView firstRect, @NonNull SkeletonRecyclerView firstList,
      @NonNull SkeletonRectView secondRect, @NonNull SkeletonRecyclerView secondList,
      @NonNull SkeletonRectView thirdRect, @NonNull SkeletonRectView fourthRect) {
    this.rootView = rootView;
    this.banner = banner;
    this.firstRect = firstRect;
    this.firstList = firstList;
    this.secondRect = secondRect;
    this.secondList = secondList;
    this.thirdRect = thirdRect;
    this.fourthRect = fourthRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceSkeletonStory inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSkeletonStory inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_skeleton_layout_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSkeletonStory bind(@NonNull View rootView) {
    int id;
    // Lookups follow ID order (rect_1, rect_3, rect_4, rect_5, rect_7, rect_8, rect_banner) rather
    // than field order, and that order decides which ID a failure reports.
    missingId: {
      id = R.id.rect_1;
      SkeletonRectView firstRect = ViewBindings.findChildViewById(rootView, id);
      if (firstRect == null) {
        break missingId;
      }

      id = R.id.rect_3;
      SkeletonRectView secondRect = ViewBindings.findChildViewById(rootView, id);
      if (secondRect == null) {
        break missingId;
      }

      id = R.id.rect_4;
      // If this ID belonged to a view that is not a SkeletonRecyclerView, the failure would be a
      // ClassCastException at this assignment rather than the missing-view exception.
      SkeletonRecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.rect_5;
      SkeletonRectView thirdRect = ViewBindings.findChildViewById(rootView, id);
      if (thirdRect == null) {
        break missingId;
      }

      id = R.id.rect_7;
      SkeletonRectView fourthRect = ViewBindings.findChildViewById(rootView, id);
      if (fourthRect == null) {
        break missingId;
      }

      id = R.id.rect_8;
      SkeletonRecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.rect_banner;
      SkeletonRectView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Constructor order (banner, firstRect, firstList, secondRect, secondList, thirdRect,
      // fourthRect) differs from lookup order; when adding a view, keep the lookups, the
      // constructor and the fields in step.
      return new VoiceSkeletonStory((ConstraintLayout) rootView, banner, firstRect, firstList,
          secondRect, secondList, thirdRect, fourthRect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
