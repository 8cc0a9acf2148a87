package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCFrameLayout;

/**
 * The WorksOtherItemBinding class is a view binding class for the "person_widget_works_other_item" layout.
 * It provides bindings to the views in the layout.
 */
public final class WorksOtherItemBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final RCFrameLayout root;

  /**
   * The bgCoverIv view in the layout.
   */
  @NonNull
  public final ImageView bgCoverImage;

  /**
   * The bottomTitleTv view in the layout.
   */
  @NonNull
  public final TextView bottomTitle;

  /**
   * The view that contains all the content in the layout.
   */
  @NonNull
  public final RCFrameLayout container;

  /**
   * rootView and parent receive the same RCFrameLayout, so root and container are one object.
   * bgCoverIv comes from bg_cover_iv and bottomTitleTv from bottom_title_tv.
   */
  private WorksOtherItemBinding(@NonNull RCFrameLayout rootView, @NonNull ImageView bgCoverIv,
      @NonNull TextView bottomTitleTv, @NonNull RCFrameLayout parent) {
    this.root = rootView;
    this.bgCoverImage = bgCoverIv;
    this.bottomTitle = bottomTitleTv;
    this.container = parent;
  }

  @Override
  @NonNull
  public RCFrameLayout getRoot() {
    return root;
  }

  /**
   * Creates a WorksOtherItemBinding instance by binding the provided view.
   *
   * @param rootView The root view to bind.
   * @return The WorksOtherItemBinding instance.
   */
  @NonNull
  public static WorksOtherItemBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id, so the message names the first missing view: bg_cover_iv before
    // bottom_title_tv.
    int id;
    missingId: {
      id = R.id.bg_cover_iv;
      ImageView bgCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverIv == null) {
        break missingId;
      }

      id = R.id.bottom_title_tv;
      TextView bottomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleTv == null) {
        break missingId;
      }

      // A cast, not a lookup. A root that is not an RCFrameLayout throws ClassCastException.
      RCFrameLayout parent = (RCFrameLayout) rootView;

      return new WorksOtherItemBinding((RCFrameLayout) rootView, bgCoverIv, bottomTitleTv, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the WorksOtherItemBinding instance from the layout.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The WorksOtherItemBinding instance.
   */
  @NonNull
  public static WorksOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorksOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens separately below.
    View root = inflater.inflate(R.layout.person_widget_works_other_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
