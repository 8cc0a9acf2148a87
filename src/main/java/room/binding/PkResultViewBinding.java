/*
 * Binds layout_pk_result_view by inflating it directly into a required parent, which becomes the
 * root, then finds an ImageView and a TextView by id beneath it. bind checks iv_pk_result before
 * tv_will_streak and throws with the resource name of the first missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PkResultViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPkResult;

  @NonNull
  public final TextView tvWillStreak;

  private PkResultViewBinding(@NonNull View rootView, @NonNull ImageView ivPkResult,
      @NonNull TextView tvWillStreak) {
    this.rootView = rootView;
    this.ivPkResult = ivPkResult;
    this.tvWillStreak = tvWillStreak;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PkResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced, hence this explicit check; the inflate below attaches to
    // parent, and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_pk_result_view, parent);
    // The root is parent itself, so views it already held are searched for these ids as well.
    return bind(parent);
  }

  @NonNull
  public static PkResultViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_pk_result;
      ImageView ivPkResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPkResult == null) {
        break missingId;
      }

      id = R.id.tv_will_streak;
      TextView tvWillStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvWillStreak == null) {
        break missingId;
      }

      // No cast here, so rootView may be any View type.
      return new PkResultViewBinding(rootView, ivPkResult, tvWillStreak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
