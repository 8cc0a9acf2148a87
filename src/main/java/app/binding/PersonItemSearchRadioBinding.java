/*
 * Binds the child views of a search result item layout to typed fields. inflate() adds the
 * layout's views straight into the given parent and hands that parent to bind(), so the parent
 * itself becomes the root. bind() looks up seven children in a fixed order and stops at the first
 * one that is absent, throwing with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonItemSearchRadioBinding implements ViewBinding {
  /**
   * Typed as a plain View because inflate() binds the caller's parent rather than a view inflated
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivMark;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvCv;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind(), which has already checked every child for null.
   */
  private PersonItemSearchRadioBinding(@NonNull View rootView, @NonNull ShapeableImageView ivCover,
      @NonNull ShapeableImageView ivMark, @NonNull RecyclerView rvTag, @NonNull TextView tvCv,
      @NonNull TextView tvDetails, @NonNull TextView tvPlayCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMark = ivMark;
    this.rvTag = rvTag;
    this.tvCv = tvCv;
    this.tvDetails = tvDetails;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * id is set before each lookup so a break leaves it on the view that failed; for example, if
   * iv_cover and iv_mark are found but rv_tag is not, the exception names rv_tag and the last four
   * lookups never run.
   */
  @NonNull
  public static PersonItemSearchRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ShapeableImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_cv;
      TextView tvCv = ViewBindings.findChildViewById(rootView, id);
      if (tvCv == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PersonItemSearchRadioBinding(rootView, ivCover, ivMark, rvTag, tvCv, tvDetails,
          tvPlayCount, tvTitle);
    }
    // Turns the int ID back into its qualified resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A null parent is rejected up front: the two-argument inflate attaches the layout's views to
   * parent, and bind(parent) then searches inside it.
   */
  @NonNull
  public static PersonItemSearchRadioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.person_item_search_radio, parent);
    return bind(parent);
  }
}
