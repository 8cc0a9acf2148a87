/*
 * Binds a drama collection list row: a ConstraintLayout root with a nested ConstraintLayout, two
 * ShapeableImageViews, a plain ImageView and three text views. Either inflate overload inflates
 * the row and calls bind. bind fetches the seven children by id in a fixed order and throws on the
 * first one missing, so every field of a returned binding is non-null.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class DramaCollectionItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clItemUpdate;

  @NonNull
  public final ShapeableImageView ivItemCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvListenProgress;

  @NonNull
  public final TextView tvUpdateProgress;

  /**
   * The constructor is private; only bind calls it, after every lookup has succeeded.
   */
  private DramaCollectionItemBinding2(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clItemUpdate, @NonNull ShapeableImageView ivItemCover,
      @NonNull ImageView ivMore, @NonNull ShapeableImageView ivSymbol,
      @NonNull TextView tvItemTitle, @NonNull TextView tvListenProgress,
      @NonNull TextView tvUpdateProgress) {
    this.root = root;
    this.clItemUpdate = clItemUpdate;
    this.ivItemCover = ivItemCover;
    this.ivMore = ivMore;
    this.ivSymbol = ivSymbol;
    this.tvItemTitle = tvItemTitle;
    this.tvListenProgress = tvListenProgress;
    this.tvUpdateProgress = tvUpdateProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DramaCollectionItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaCollectionItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the row root; attachment, if requested,
    // happens by hand. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.radio_item_drama_collection_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaCollectionItemBinding2 bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup reports the missing view's name.
    int id;
    // Every successful path returns from inside this block, so falling out of it means a lookup
    // failed and id still holds the failing id.
    missingId: {
      id = R.id.cl_item_update;
      // The lookup searches rootView's descendants; a nested ConstraintLayout with this id is
      // distinct from the root field.
      ConstraintLayout clItemUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clItemUpdate == null) {
        break missingId;
      }

      id = R.id.iv_item_cover;
      ShapeableImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_listen_progress;
      TextView tvListenProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvListenProgress == null) {
        break missingId;
      }

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      // ClassCastException is thrown if rootView is not a ConstraintLayout.
      return new DramaCollectionItemBinding2((ConstraintLayout) rootView, clItemUpdate, ivItemCover, ivMore, ivSymbol, tvItemTitle, tvListenProgress, tvUpdateProgress);
    }
    // The lookups stop at the first miss. For example, if iv_more and tv_item_title are both
    // missing, the message names iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
