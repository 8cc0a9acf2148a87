/*
 * Binds a title layout that is inflated directly into a caller's parent, so the binding's root is
 * that parent. inflate appends the layout's content to the parent and passes the parent to bind.
 * bind finds four descendants by id and either builds the binding or throws, naming the first one
 * that is missing.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * View binding for the {@code layout_guard_seal_title} layout, which is inflated into its parent.
 */
public final class GuardSealTitleBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind; it is not a view created from this
   * layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView tvSealNum;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private GuardSealTitleBinding(@NonNull View root, @NonNull View bgView,
      @NonNull TextView tvSealNum, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.root = root;
    this.bgView = bgView;
    this.tvSealNum = tvSealNum;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static GuardSealTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with an exception naming the parameter, before anything
    // is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the content, and the returned view is ignored
    // because bind searches from parent.
    inflater.inflate(R.layout.layout_guard_seal_title, parent);
    return bind(parent);
  }

  @NonNull
  public static GuardSealTitleBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves id on the view that was not found. Only the return inside the block produces
    // a binding.
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.tv_seal_num;
      TextView tvSealNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSealNum == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GuardSealTitleBinding(rootView, bgView, tvSealNum, tvSubtitle, tvTitle);
    }
    // Converts the failing id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
