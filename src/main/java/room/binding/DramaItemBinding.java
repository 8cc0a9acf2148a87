/*
 * Binds the views of a list-item layout whose root is a ConstraintLayout. Either inflate overload
 * builds the view tree without letting the inflater attach it, adds it to the parent afterwards if
 * asked, and passes the new root to bind. bind finds seven child views by id and returns a
 * binding, or throws naming the first id that is missing. The fields are fixed once the binding
 * exists.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

/**
 * View binding for the {@code item_drama_list} layout.
 */
public final class DramaItemBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, kept with its ConstraintLayout type so getRoot
   * needs no cast.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView btnDramaSelect;

  @NonNull
  public final ShapeableImageView ivDramaCover;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final AppCompatTextView tvDramaActor;

  @NonNull
  public final AppCompatTextView tvDramaAuthor;

  @NonNull
  public final AppCompatTextView tvDramaIntro;

  @NonNull
  public final AppCompatTextView tvDramaTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private DramaItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView btnDramaSelect, @NonNull ShapeableImageView ivDramaCover,
      @NonNull View lineDivider, @NonNull AppCompatTextView tvDramaActor,
      @NonNull AppCompatTextView tvDramaAuthor, @NonNull AppCompatTextView tvDramaIntro,
      @NonNull AppCompatTextView tvDramaTitle) {
    this.root = root;
    this.btnDramaSelect = btnDramaSelect;
    this.ivDramaCover = ivDramaCover;
    this.lineDivider = lineDivider;
    this.tvDramaActor = tvDramaActor;
    this.tvDramaAuthor = tvDramaAuthor;
    this.tvDramaIntro = tvDramaIntro;
    this.tvDramaTitle = tvDramaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DramaItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Leaving this block by break means one lookup failed and id still holds that lookup's id. The
    // return inside the block is the only path that builds a binding.
    missingId: {
      id = R.id.btn_drama_select;
      AppCompatTextView btnDramaSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnDramaSelect == null) {
        break missingId;
      }

      id = R.id.iv_drama_cover;
      ShapeableImageView ivDramaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivDramaCover == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.tv_drama_actor;
      AppCompatTextView tvDramaActor = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaActor == null) {
        break missingId;
      }

      id = R.id.tv_drama_author;
      AppCompatTextView tvDramaAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaAuthor == null) {
        break missingId;
      }

      id = R.id.tv_drama_intro;
      AppCompatTextView tvDramaIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaIntro == null) {
        break missingId;
      }

      id = R.id.tv_drama_title;
      AppCompatTextView tvDramaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaTitle == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups pass. A missing child is therefore reported
      // before a root of the wrong type would fail here with a ClassCastException.
      return new DramaItemBinding((ConstraintLayout) rootView, btnDramaSelect, ivDramaCover,
          lineDivider, tvDramaActor, tvDramaAuthor, tvDramaIntro, tvDramaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DramaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout parameters derived from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed to the inflater even when attaching is wanted. Parent still supplies layout
    // parameters for the root, and because the inflater does not attach, it returns the layout's
    // own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_drama_list, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException, so attaching
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
