package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

/**
 * A view Binding class for live_gift_atlas_task_guide_layout.xml
 */
public final class LiveGiftAtlasTaskGuideLayoutBinding implements ViewBinding {
  /**
   * The root is the parent the views were inflated into, so it is typed as plain View and never
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ShapeableImageView ivTaskGoods;

  @NonNull
  public final AppCompatTextView tvHelpComplete;

  @NonNull
  public final AppCompatTextView tvTaskName;

  @NonNull
  public final AppCompatTextView tvTaskProgress;

  private LiveGiftAtlasTaskGuideLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ShapeableImageView ivTaskGoods,
      @NonNull AppCompatTextView tvHelpComplete, @NonNull AppCompatTextView tvTaskName,
      @NonNull AppCompatTextView tvTaskProgress) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTaskGoods = ivTaskGoods;
    this.tvHelpComplete = tvHelpComplete;
    this.tvTaskName = tvTaskName;
    this.tvTaskProgress = tvTaskProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into {@code parent} and binds it.
   *
   * @param inflater LayoutInflater used to inflate the view.
   * @param parent the view the layout's views are inflated into
   * @return A new instance of the binding for the layout's views
   *
   * @throws NullPointerException if {@code inflater} or {@code parent} is {@code null}
   */
  @NonNull
  public static LiveGiftAtlasTaskGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked explicitly because the views are added into it and bind() then searches
    // from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent. The returned view is not kept.
    inflater.inflate(R.layout.live_gift_atlas_task_guide_layout, parent);
    // parent itself, not a new child, becomes the binding's root.
    return bind(parent);
  }

  /**
   * Binds the layout to a view hierarchy. It starts searching for IDs
   * to bind to from {@code view}.
   *
   * @return A new instance of the binding for the layout's views
   *
   * @throws NullPointerException if {@code view} is {@code null}
   * @throws NullPointerException if a required view is missing from the layout
   */
  @NonNull
  public static LiveGiftAtlasTaskGuideLayoutBinding bind(@NonNull View view) {
    int id;
    // Lookups run in this order, each setting id first. The first null lookup breaks out, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_task_goods;
      ShapeableImageView ivTaskGoods = ViewBindings.findChildViewById(view, id);
      if (ivTaskGoods == null) {
        break missingId;
      }

      id = R.id.tv_help_complete;
      AppCompatTextView tvHelpComplete = ViewBindings.findChildViewById(view, id);
      if (tvHelpComplete == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      AppCompatTextView tvTaskName = ViewBindings.findChildViewById(view, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_progress;
      AppCompatTextView tvTaskProgress = ViewBindings.findChildViewById(view, id);
      if (tvTaskProgress == null) {
        break missingId;
      }

      // view is stored as-is, so the root can be any View subclass.
      return new LiveGiftAtlasTaskGuideLayoutBinding(view, ivClose, ivTaskGoods, tvHelpComplete,
          tvTaskName, tvTaskProgress);
    }
    // This is reached only through a break. getResourceName turns id into its package:type/name
    // form for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
