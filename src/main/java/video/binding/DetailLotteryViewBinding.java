/*
 * Binds a lottery block whose views are inflated straight into a caller-supplied container: a
 * shaped image, name and people texts with their labels, a title and a title line. Because the
 * layout's views land inside the parent, the parent is both the search root and the binding's
 * root. There is no parentless inflate overload for this reason.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.video.R;

/**
 * 详情页抽奖视图
 */
public final class DetailLotteryViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nameLabelText;

  @NonNull
  public final TextView peopleText;

  @NonNull
  public final TextView peopleLabelText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View titleLine;

  private DetailLotteryViewBinding(@NonNull View rootView,
      @NonNull ShapeableImageView imageView, @NonNull TextView nameText,
      @NonNull TextView nameLabelText, @NonNull TextView peopleText,
      @NonNull TextView peopleLabelText, @NonNull TextView titleText,
      @NonNull View titleLine) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameText = nameText;
    this.nameLabelText = nameLabelText;
    this.peopleText = peopleText;
    this.peopleLabelText = peopleLabelText;
    this.titleText = titleText;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailLotteryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so this explicit test gives a clear message
    // before the inflater would be called with nothing to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views directly into parent. Calling this twice on
    // the same parent adds a second copy of every view.
    inflater.inflate(R.layout.video_detail_lottery_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailLotteryViewBinding bind(@NonNull View rootView) {
    int id;
    // Seven IDs are checked in order, and the first missing one ends the block with id still set
    // to it, which produces the error below.
    missingId: {
      id = R.id.iv_image;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView nameLabelText = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelText == null) {
        break missingId;
      }

      id = R.id.tv_people;
      TextView peopleText = ViewBindings.findChildViewById(rootView, id);
      if (peopleText == null) {
        break missingId;
      }

      id = R.id.tv_people_label;
      TextView peopleLabelText = ViewBindings.findChildViewById(rootView, id);
      if (peopleLabelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // The root is kept as a plain View rather than being cast, so any container type the caller
      // supplied is accepted.
      return new DetailLotteryViewBinding(rootView, imageView, nameText, nameLabelText,
          peopleText, peopleLabelText, titleText, titleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
