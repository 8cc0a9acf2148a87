/*
 * Holds typed references to the views of the dialog_ai_note_search_result layout. Either inflate
 * overload inflates that layout and passes its root to bind. bind finds all eight child views by
 * id and builds the holder, or throws naming the first id, in its lookup order, that was absent.
 * Callers then read the public fields instead of searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.solrino.collect.R;

public final class AiNoteSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout pictureFrame;

  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ShapeableImageView pictureImage;

  @NonNull
  public final AppCompatImageView triangleIcon;

  @NonNull
  public final LinearLayoutCompat notesLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 notesPager;

  private AiNoteSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout pictureFrame, @NonNull View emptyView, @NonNull AppCompatImageView backIcon,
      @NonNull ShapeableImageView pictureImage, @NonNull AppCompatImageView triangleIcon,
      @NonNull LinearLayoutCompat notesLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 notesPager) {
    this.rootView = rootView;
    this.pictureFrame = pictureFrame;
    this.emptyView = emptyView;
    this.backIcon = backIcon;
    this.pictureImage = pictureImage;
    this.triangleIcon = triangleIcon;
    this.notesLayout = notesLayout;
    this.tabLayout = tabLayout;
    this.notesPager = notesPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiNoteSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the root are not applied and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiNoteSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while false leaves
    // attaching to the next line. parent must be non-null whenever attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_ai_note_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiNoteSearchResultBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block and is set before each lookup, so after a break it still
    // holds the id whose view was missing.
    int id;
    missingId: {
      id = R.id.fl_picture;
      // Looks only among the root's children and their descendants, not at the root itself, and
      // yields null when nothing matches.
      FrameLayout pictureFrame = ViewBindings.findChildViewById(rootView, id);
      if (pictureFrame == null) {
        break missingId;
      }

      id = R.id.include_empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ShapeableImageView pictureImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      AppCompatImageView triangleIcon = ViewBindings.findChildViewById(rootView, id);
      if (triangleIcon == null) {
        break missingId;
      }

      id = R.id.ll_notes;
      LinearLayoutCompat notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_notes;
      ViewPager2 notesPager = ViewBindings.findChildViewById(rootView, id);
      if (notesPager == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type fails
      // here with a ClassCastException.
      return new AiNoteSearchResultBinding((ConstraintLayout) rootView, pictureFrame, emptyView,
          backIcon, pictureImage, triangleIcon, notesLayout, tabLayout, notesPager);
    }
    // Reached only by a break. The numeric id becomes its resource name in package:type/entry
    // form, so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
