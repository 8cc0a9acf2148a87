/*
 * Binds a ConstraintLayout-rooted layout made of placeholder views: five SkeletonRectView children
 * and one SkeletonRecyclerView. inflate builds the tree, attaches it only when asked, and calls
 * bind. bind finds each child by ID and returns the binding once all six are present; otherwise it
 * throws a NullPointerException that names the first ID not found.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class SkeletonLiveWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView cover;

  @NonNull
  public final SkeletonRectView groupSubTitle;

  @NonNull
  public final SkeletonRectView groupTitle;

  @NonNull
  public final SkeletonRectView image;

  @NonNull
  public final SkeletonRecyclerView optionList;

  @NonNull
  public final SkeletonRectView title;

  /**
   * bind finds optionList first but passes it fifth, to match this parameter order. Keep the two
   * in step when adding or removing views.
   */
  private SkeletonLiveWorksBinding(@NonNull ConstraintLayout root, @NonNull SkeletonRectView cover,
      @NonNull SkeletonRectView groupSubTitle, @NonNull SkeletonRectView groupTitle,
      @NonNull SkeletonRectView image, @NonNull SkeletonRecyclerView optionList,
      @NonNull SkeletonRectView title) {
    this.root = root;
    this.cover = cover;
    this.groupSubTitle = groupSubTitle;
    this.groupTitle = groupTitle;
    this.image = image;
    this.optionList = optionList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonLiveWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonLiveWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can build layout params. Attaching is left to the
    // addView below, which runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.person_skeleton_item_liveworks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonLiveWorksBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the missing one.
    int id;
    // The crv_opt list is checked before the five srv_ views, so when it is absent the error names
    // it even if others are missing too. For example, with crv_opt and srv_img both gone, only
    // crv_opt is reported and no srv_ lookup runs.
    missingId: {
      id = R.id.crv_opt;
      SkeletonRecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.srv_cover;
      SkeletonRectView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.srv_group_sub_title;
      SkeletonRectView groupSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupSubTitle == null) {
        break missingId;
      }

      id = R.id.srv_group_title;
      SkeletonRectView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.srv_img;
      SkeletonRectView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException after all
      // six lookups have already succeeded.
      return new SkeletonLiveWorksBinding((ConstraintLayout) rootView, cover, groupSubTitle,
          groupTitle, image, optionList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
