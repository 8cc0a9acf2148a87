/*
 * Binds the race map task guide layout by inflating it straight into a caller's parent and then
 * treating that parent as the binding root. This class has no detached inflate and no attach flag:
 * its only inflate always attaches. bind is then run on the parent, so getRoot returns the parent
 * rather than a view created by the layout. bind resolves six children and throws naming the first
 * missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

/**
 * 任务引导布局
 */
public final class TaskGuideBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever view was bound, which from inflate is the parent
   * ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ShapeableImageView goodsImage;

  @NonNull
  public final AppCompatTextView featText;

  @NonNull
  public final AppCompatTextView moreText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView progressText;

  private TaskGuideBinding(@NonNull View rootView, @NonNull AppCompatImageView closeIcon,
      @NonNull ShapeableImageView goodsImage, @NonNull AppCompatTextView featText,
      @NonNull AppCompatTextView moreText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView progressText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.goodsImage = goodsImage;
    this.featText = featText;
    this.moreText = moreText;
    this.nameText = nameText;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks for the six ids below rootView. When given the parent from inflate, the search covers
   * the views the layout added as well as any children the parent already had.
   */
  @NonNull
  public static TaskGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_task_goods;
      ShapeableImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.tv_task_feat;
      AppCompatTextView featText = ViewBindings.findChildViewById(rootView, id);
      if (featText == null) {
        break missingId;
      }

      id = R.id.tv_task_more;
      AppCompatTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_task_progress;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new TaskGuideBinding(rootView, closeIcon, goodsImage, featText, moreText, nameText,
          progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TaskGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this explicit check fails early with the message
    // parent, before any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent at
    // once. The returned view is ignored because binding goes through parent.
    inflater.inflate(R.layout.person_race_map_task_guide_layout, parent);
    return bind(parent);
  }
}
