/*
 * Binds a ConstraintLayout-rooted pet aptitude screen made of a background image, a title image, a
 * UxinRecyclerView, a Space and two text views. The inflate methods create the layout detached,
 * may add it to a parent, and pass it to bind. bind resolves the six children by id and stops at
 * the first absent one. Only after all six are found does it cast the root and build the binding.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.room.R;

public final class PetAptitudeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivTitle;

  /**
   * Typed as the project's UxinRecyclerView, so the view under R.id.recycler must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UxinRecyclerView recycler;

  /**
   * This is the androidx.legacy Space, not android.widget.Space; the view under R.id.space must be
   * an instance of this class for bind to succeed.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvKnow;

  private PetAptitudeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull AppCompatImageView ivTitle,
      @NonNull UxinRecyclerView recycler, @NonNull Space space,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvKnow) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivTitle = ivTitle;
    this.recycler = recycler;
    this.space = space;
    this.tvContent = tvContent;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetAptitudeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetAptitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater derive layout params from parent; adding
    // the view is decided separately below.
    View root = inflater.inflate(R.layout.fragment_pet_aptitude_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; the root is added with the params derived above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetAptitudeBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, which names its id.
    int id;
    // Six lookups run in id-name order. If iv_title and tv_know are both absent, for example, the
    // error names iv_title.
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      UxinRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_know;
      AppCompatTextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root other than ConstraintLayout
      // throws ClassCastException here.
      return new PetAptitudeBinding((ConstraintLayout) rootView, ivBackground, ivTitle, recycler,
          space, tvContent, tvKnow);
    }
    // id is the id of the failed lookup; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
