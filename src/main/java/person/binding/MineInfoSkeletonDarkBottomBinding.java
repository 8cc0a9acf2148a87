/*
 * Binds mine_info_skeleton_dark_bottom_layout, whose fifteen required children are all typed as
 * plain View, so callers get only View methods without a cast. The children are content1 to
 * content9, infoBg, tag1 to tag3, title and titleIcon, and bind searches for them in that order.
 * Either inflate overload ends in bind; a missing child aborts with a NullPointerException naming
 * it, and the private constructor runs only after all fifteen lookups succeed.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MineInfoSkeletonDarkBottomBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * content1 through content9 are searched in numeric order, before infoBg and the tags.
   */
  @NonNull
  public final View content1;

  @NonNull
  public final View content2;

  @NonNull
  public final View content3;

  @NonNull
  public final View content4;

  @NonNull
  public final View content5;

  @NonNull
  public final View content6;

  @NonNull
  public final View content7;

  @NonNull
  public final View content8;

  @NonNull
  public final View content9;

  /**
   * Typed as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View infoBg;

  @NonNull
  public final View tag1;

  @NonNull
  public final View tag2;

  @NonNull
  public final View tag3;

  @NonNull
  public final View title;

  @NonNull
  public final View titleIcon;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private MineInfoSkeletonDarkBottomBinding(@NonNull ConstraintLayout root, @NonNull View content1,
      @NonNull View content2, @NonNull View content3, @NonNull View content4,
      @NonNull View content5, @NonNull View content6, @NonNull View content7,
      @NonNull View content8, @NonNull View content9, @NonNull View infoBg, @NonNull View tag1,
      @NonNull View tag2, @NonNull View tag3, @NonNull View title, @NonNull View titleIcon) {
    this.root = root;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.content5 = content5;
    this.content6 = content6;
    this.content7 = content7;
    this.content8 = content8;
    this.content9 = content9;
    this.infoBg = infoBg;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.title = title;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MineInfoSkeletonDarkBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineInfoSkeletonDarkBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be built; attaching waits for the check below. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_info_skeleton_dark_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineInfoSkeletonDarkBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null breaks out with id still set to it. Example:
    // if tag2 and title are both missing, tag2 is checked first, so the exception names tag2.
    missingId: {
      id = R.id.content1;
      View content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      View content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      View content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content4;
      View content4 = ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.content5;
      View content5 = ViewBindings.findChildViewById(rootView, id);
      if (content5 == null) {
        break missingId;
      }

      id = R.id.content6;
      View content6 = ViewBindings.findChildViewById(rootView, id);
      if (content6 == null) {
        break missingId;
      }

      id = R.id.content7;
      View content7 = ViewBindings.findChildViewById(rootView, id);
      if (content7 == null) {
        break missingId;
      }

      id = R.id.content8;
      View content8 = ViewBindings.findChildViewById(rootView, id);
      if (content8 == null) {
        break missingId;
      }

      // content9 is the last content view checked; a failure here means content1 to content8 were
      // all found.
      id = R.id.content9;
      View content9 = ViewBindings.findChildViewById(rootView, id);
      if (content9 == null) {
        break missingId;
      }

      id = R.id.info_bg;
      View infoBg = ViewBindings.findChildViewById(rootView, id);
      if (infoBg == null) {
        break missingId;
      }

      id = R.id.tag1;
      View tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      View tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      View tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_icon;
      View titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all lookups pass, so a wrong root type throws
      // ClassCastException, not the missing-view exception.
      return new MineInfoSkeletonDarkBottomBinding((ConstraintLayout) rootView, content1, content2,
          content3, content4, content5, content6, content7, content8, content9, infoBg, tag1, tag2,
          tag3, title, titleIcon);
    }
    // Only a break reaches here; the id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
