/*
 * Exposes the seven child views of the person_item_history_book layout as non-null fields. inflate
 * inflates that layout, attaches it by hand when asked, and delegates to bind. bind looks each
 * view up by id in a fixed order and either builds the binding or throws with the name of the
 * first missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;
import com.solrino.sharedbox.attention.AppointmentButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryBookItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from the id iv_add_book. Unlike the other fields here, this field name differs from its
   * id.
   */
  @NonNull
  public final AppointmentButton addBookButton;

  @NonNull
  public final ImageView ivChoose;

  /**
   * ivSymbol and ivWorkCover are typed ShapeableImageView, so a plain ImageView under either id
   * would fail in bind with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final ShapeableImageView ivWorkCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private HistoryBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppointmentButton addBookButton, @NonNull ImageView ivChoose,
      @NonNull ShapeableImageView ivSymbol, @NonNull ShapeableImageView ivWorkCover,
      @NonNull TextView tvDesc, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addBookButton = addBookButton;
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
  public static HistoryBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the branch below does it instead, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.person_item_history_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryBookItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order. If iv_choose and tv_title are both missing, id holds iv_choose
    // when the break leaves, so that is the one named.
    missingId: {
      id = R.id.iv_add_book;
      AppointmentButton addBookButton = ViewBindings.findChildViewById(rootView, id);
      if (addBookButton == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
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

      // The root cast requires the layout root to be a ConstraintLayout.
      return new HistoryBookItemBinding((ConstraintLayout) rootView, addBookButton, ivChoose, ivSymbol,
          ivWorkCover, tvDesc, tvSubTitle, tvTitle);
    }
    // getResourceName maps the int id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
