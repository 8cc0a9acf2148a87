/*
 * Binds the person_item_collect_voice_single layout by inflating it and then finding four required
 * children by id beneath its ConstraintLayout root. Callers either use inflate, which ends in
 * bind, or pass an already inflated view straight to bind. Either way, bind throws if any child is
 * absent, so a returned instance has every field set.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class CollectVoiceSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under iv_symbol. workCoverImage comes from iv_work_cover, and the two texts come from
   * tv_sub_title and tv_title.
   */
  @NonNull
  public final ShapeableImageView symbolImage;

  @NonNull
  public final ShapeableImageView workCoverImage;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private CollectVoiceSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView symbolImage, @NonNull ShapeableImageView workCoverImage,
      @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.symbolImage = symbolImage;
    this.workCoverImage = workCoverImage;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectVoiceSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectVoiceSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than the parent, while
    // the parent still supplies layout params. Attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.person_item_collect_voice_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectVoiceSingleBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is reported below.
    int id;
    // id is set before each search, so after a break it names the first missing view, and later
    // children are never searched.
    missingId: {
      id = R.id.iv_symbol;;
      ShapeableImageView symbolImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;;
      ShapeableImageView workCoverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (workCoverImage == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;;
      TextView subTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that isn't a ConstraintLayout fails here with ClassCastException instead of the
      // missing-view error.
      return new CollectVoiceSingleBinding((ConstraintLayout) rootView, symbolImage, workCoverImage,
          subTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
