/*
 * Binds a topic title item whose RelativeLayout root contains one TextView, exposed as
 * tvTopicTitle. inflate creates the layout detached, attaches it only on request, and passes the
 * root to bind, which throws naming the id if the text view is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class McTopicTitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView tvTopicTitle;

  private McTopicTitleItemBinding(@NonNull RelativeLayout root, @NonNull TextView tvTopicTitle) {
    this.root = root;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static McTopicTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McTopicTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mc_topic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McTopicTitleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The view is found under the id tv_topic_titile, so the layout must define that exact id.
      // When it is absent, id still holds it and the exception below names it.
      id = R.id.tv_topic_titile;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // There is a single required child, so reaching this line means the lookup succeeded. The
      // root must be a RelativeLayout for the cast.
      return new McTopicTitleItemBinding((RelativeLayout) rootView, tvTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
