/*
 * Wraps the person_activity_novel_shelf_range layout: a ConstraintLayout root with a title bar, a
 * background image, three image and text pairs for all, fans and only, two divider views and a
 * constraint Group. inflate produces a detached root, optionally adds it to a parent, and passes
 * it to bind. bind resolves all eleven children by id in declaration order. The first absent id
 * aborts the whole bind with a NullPointerException naming that resource, so no partly filled
 * binding is returned. Fields are public final, so the same view objects stay bound for the
 * binding's life.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonActivityNovelShelfRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView bgShelfRange;

  /**
   * Group is a ConstraintLayout helper view that draws nothing itself. It has an id and is found
   * like any other child.
   */
  @NonNull
  public final Group groupAll;

  @NonNull
  public final AppCompatImageView iconAllShelfRange;

  @NonNull
  public final AppCompatImageView iconFansShelfRange;

  @NonNull
  public final AppCompatImageView iconOnlyShelfRange;

  /**
   * line1 and line2 are typed as plain View, so any view class at line1_shelf_range and
   * line2_shelf_range satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView allShelfRangeText;

  @NonNull
  public final AppCompatTextView fansShelfRangeText;

  @NonNull
  public final AppCompatTextView onlyShelfRangeText;

  private PersonActivityNovelShelfRangeBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView bgShelfRange, @NonNull Group groupAll,
      @NonNull AppCompatImageView iconAllShelfRange, @NonNull AppCompatImageView iconFansShelfRange,
      @NonNull AppCompatImageView iconOnlyShelfRange, @NonNull View line1, @NonNull View line2,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView allShelfRangeText,
      @NonNull AppCompatTextView fansShelfRangeText, @NonNull AppCompatTextView onlyShelfRangeText) {
    this.root = root;
    this.bgShelfRange = bgShelfRange;
    this.groupAll = groupAll;
    this.iconAllShelfRange = iconAllShelfRange;
    this.iconFansShelfRange = iconFansShelfRange;
    this.iconOnlyShelfRange = iconOnlyShelfRange;
    this.line1 = line1;
    this.line2 = line2;
    this.titleBar = titleBar;
    this.allShelfRangeText = allShelfRangeText;
    this.fansShelfRangeText = fansShelfRangeText;
    this.onlyShelfRangeText = onlyShelfRangeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonActivityNovelShelfRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityNovelShelfRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.person_activity_novel_shelf_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityNovelShelfRangeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Order matters for the error. With both bg_shelf_range and tv_only_shelf_range absent, id
      // still holds bg_shelf_range's id when the block is left, so only that view is reported.
      id = R.id.bg_shelf_range;
      AppCompatImageView bgShelfRange = ViewBindings.findChildViewById(rootView, id);
      if (bgShelfRange == null) {
        break missingId;
      }

      id = R.id.group_all;
      Group groupAll = ViewBindings.findChildViewById(rootView, id);
      if (groupAll == null) {
        break missingId;
      }

      id = R.id.iv_all_shelf_range;
      AppCompatImageView iconAllShelfRange = ViewBindings.findChildViewById(rootView, id);
      if (iconAllShelfRange == null) {
        break missingId;
      }

      id = R.id.iv_fans_shelf_range;
      AppCompatImageView iconFansShelfRange = ViewBindings.findChildViewById(rootView, id);
      if (iconFansShelfRange == null) {
        break missingId;
      }

      id = R.id.iv_only_shelf_range;
      AppCompatImageView iconOnlyShelfRange = ViewBindings.findChildViewById(rootView, id);
      if (iconOnlyShelfRange == null) {
        break missingId;
      }

      id = R.id.line1_shelf_range;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2_shelf_range;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.shelf_range_title;
      // The lookup casts to TitleBar on assignment. A different view class at shelf_range_title
      // throws ClassCastException rather than taking the missing-view path.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_all_shelf_range;
      AppCompatTextView allShelfRangeText = ViewBindings.findChildViewById(rootView, id);
      if (allShelfRangeText == null) {
        break missingId;
      }

      id = R.id.tv_fans_shelf_range;
      AppCompatTextView fansShelfRangeText = ViewBindings.findChildViewById(rootView, id);
      if (fansShelfRangeText == null) {
        break missingId;
      }

      id = R.id.tv_only_shelf_range;
      AppCompatTextView onlyShelfRangeText = ViewBindings.findChildViewById(rootView, id);
      if (onlyShelfRangeText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The ConstraintLayout cast still
      // throws ClassCastException if the root is of another type.
      return new PersonActivityNovelShelfRangeBinding((ConstraintLayout) rootView, bgShelfRange,
          groupAll, iconAllShelfRange, iconFansShelfRange, iconOnlyShelfRange, line1, line2,
          titleBar, allShelfRangeText, fansShelfRangeText, onlyShelfRangeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
