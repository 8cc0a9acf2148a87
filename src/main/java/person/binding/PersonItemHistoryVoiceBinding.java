/*
 * Binds the person_item_history_voice layout, whose ConstraintLayout root holds two
 * AppCompatImageView icons, a ShapeableImageView cover and three text fields. The inflate
 * overloads create the tree and pass it to bind. bind looks each child up by id in field order and
 * throws naming the first one it cannot find. The resulting fields are final and never null once
 * construction succeeds.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class PersonItemHistoryVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivChoose and ivSymbol share the AppCompatImageView type. They are told apart only by their
   * ids, R.id.iv_choose and R.id.iv_symbol.
   */
  @NonNull
  public final AppCompatImageView ivChoose;

  @NonNull
  public final AppCompatImageView ivSymbol;

  @NonNull
  public final ShapeableImageView ivWorkCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private PersonItemHistoryVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChoose, @NonNull AppCompatImageView ivSymbol,
      @NonNull ShapeableImageView ivWorkCover, @NonNull TextView tvDesc,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivSymbol = ivSymbol;
    this.ivWorkCover = ivWorkCover;
    this.tvDesc = tvDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemHistoryVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemHistoryVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent only as a source of layout params. It is attached afterwards
    // only if attachToParent is set.
    View root = inflater.inflate(R.layout.person_item_history_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemHistoryVoiceBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception after the block reports which child was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_choose;
      AppCompatImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      AppCompatImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      // The cover is typed ShapeableImageView from Material Components. If the layout uses a
      // different view class under this id, the assignment throws.
      ShapeableImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PersonItemHistoryVoiceBinding((ConstraintLayout) rootView, ivChoose, ivSymbol,
          ivWorkCover, tvDesc, tvSubTitle, tvTitle);
    }
    // Fires only when a lookup broke out. For example, a layout without tv_desc leaves id at
    // R.id.tv_desc and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
