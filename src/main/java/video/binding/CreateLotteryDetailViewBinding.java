/*
 * Binds a lottery-detail form layout that is merged into a caller's parent. The form has a name
 * field and a people field, each with a label and a line view, an image slot with add, clear and
 * two label views, a remove button and a title. inflate puts the layout's views directly into the
 * parent and passes that parent to bind as the root. bind looks up all thirteen children by ID and
 * throws at the first one missing, so a returned binding has every field set.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.video.R;

public final class CreateLotteryDetailViewBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate it is the caller's parent, so getRoot returns that
   * container, not a view made from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPeople;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ImageView ivImageAdd;

  @NonNull
  public final ImageView ivImageClear;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvImageLabel;

  @NonNull
  public final TextView tvImageSubLabel;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvPeopleLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so bind only requires that some view with this ID exists.
   */
  @NonNull
  public final View viewNameLine;

  @NonNull
  public final View viewPeopleLine;

  private CreateLotteryDetailViewBinding(@NonNull View rootView, @NonNull EditText etName,
      @NonNull EditText etPeople, @NonNull ShapeableImageView ivImage,
      @NonNull ImageView ivImageAdd, @NonNull ImageView ivImageClear,
      @NonNull ImageView ivRemove, @NonNull TextView tvImageLabel,
      @NonNull TextView tvImageSubLabel, @NonNull TextView tvNameLabel,
      @NonNull TextView tvPeopleLabel, @NonNull TextView tvTitle, @NonNull View viewNameLine,
      @NonNull View viewPeopleLine) {
    this.rootView = rootView;
    this.etName = etName;
    this.etPeople = etPeople;
    this.ivImage = ivImage;
    this.ivImageAdd = ivImageAdd;
    this.ivImageClear = ivImageClear;
    this.ivRemove = ivRemove;
    this.tvImageLabel = tvImageLabel;
    this.tvImageSubLabel = tvImageSubLabel;
    this.tvNameLabel = tvNameLabel;
    this.tvPeopleLabel = tvPeopleLabel;
    this.tvTitle = tvTitle;
    this.viewNameLine = viewNameLine;
    this.viewPeopleLine = viewPeopleLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateLotteryDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent both receives the inflated views and becomes the root, so null is rejected here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, so each call adds another set of them
    // to it.
    inflater.inflate(R.layout.video_create_lottery_detail_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CreateLotteryDetailViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the code after the block reports the first missing
    // view in this order. If et_name exists but et_people does not, the message carries the
    // resource name of R.id.et_people and no later views are searched.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_people;
      EditText etPeople = ViewBindings.findChildViewById(rootView, id);
      if (etPeople == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_add;
      ImageView ivImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivImageAdd == null) {
        break missingId;
      }

      id = R.id.iv_image_clear;
      ImageView ivImageClear = ViewBindings.findChildViewById(rootView, id);
      if (ivImageClear == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_image_label;
      TextView tvImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImageLabel == null) {
        break missingId;
      }

      id = R.id.tv_image_sub_label;
      TextView tvImageSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSubLabel == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_people_label;
      TextView tvPeopleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_name_line;
      View viewNameLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNameLine == null) {
        break missingId;
      }

      id = R.id.view_people_line;
      View viewPeopleLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPeopleLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the arguments follow the lookup
      // order.
      return new CreateLotteryDetailViewBinding(rootView, etName, etPeople, ivImage, ivImageAdd,
          ivImageClear, ivRemove, tvImageLabel, tvImageSubLabel, tvNameLabel, tvPeopleLabel,
          tvTitle, viewNameLine, viewPeopleLine);
    }
    // Resolves the failed ID through rootView's resources into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
