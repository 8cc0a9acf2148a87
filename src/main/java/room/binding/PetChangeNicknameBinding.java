/*
 * Binds the pet nickname-change layout R.layout.fragment_pet_change_nickname_layout to a
 * ConstraintLayout root and eight children. These include an edit text for the nickname, a close
 * icon, a title image, a background image and a ScrollView with a content text. The class name
 * does not follow the layout name, so the binding has to be found by this class name rather than
 * derived from the layout file. Both inflate overloads feed bind, which resolves all eight
 * children in order and either constructs the binding or throws with the name of the first absent
 * id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class PetChangeNicknameBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edNickname;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTitle;

  /**
   * This Space is androidx.legacy.widget.Space, not android.widget.Space. The view with id space
   * must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Space space;

  /**
   * svContent and tvContent are looked up separately from the root. The binding does not check
   * that the text sits inside the scroll view.
   */
  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvKnow;

  private PetChangeNicknameBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatEditText edNickname,
                                   @NonNull ShapeableImageView ivBackground,
                                   @NonNull AppCompatImageView ivClose,
                                   @NonNull AppCompatImageView ivTitle, @NonNull Space space,
                                   @NonNull ScrollView svContent,
                                   @NonNull AppCompatTextView tvContent,
                                   @NonNull AppCompatTextView tvKnow) {
    this.rootView = rootView;
    this.edNickname = edNickname;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.space = space;
    this.svContent = svContent;
    this.tvContent = tvContent;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, so the returned root is detached and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name here differs from the class name. The inflater is told not to attach, and
    // attachment happens only through addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pet_change_nickname_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetChangeNicknameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is updated before each lookup so the error path can name the child that failed. If
      // ed_nickname is the only one absent, the message names ed_nickname and no later lookup
      // runs.
      id = R.id.ed_nickname;
      AppCompatEditText edNickname = ViewBindings.findChildViewById(rootView, id);
      if (edNickname == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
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

      // The root cast comes last, after all eight children have resolved. A non-ConstraintLayout
      // root throws ClassCastException here instead of the missing-view exception.
      return new PetChangeNicknameBinding((ConstraintLayout) rootView, edNickname, ivBackground,
          ivClose, ivTitle, space, svContent, tvContent, tvKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an exception, never a null return, so any caller of bind or inflate gets either a
    // complete binding or a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
