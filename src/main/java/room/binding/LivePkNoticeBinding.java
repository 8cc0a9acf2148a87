/*
 * Binds the fragment_live_pk_notice layout: a FrameLayout root and one required TextView,
 * livePkContent. The inflate overloads inflate without attaching, add the view to the given parent
 * only when asked, then pass it to bind. bind returns the binding, or throws NullPointerException
 * when live_pk_content is missing.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding for {@link FrameLayout} rooted at the file res/layout/fragment_live_pk_notice.xml.
 */
public final class LivePkNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView livePkContent;

  private LivePkNoticeBinding(@NonNull FrameLayout root, @NonNull TextView livePkContent) {
    this.root = root;
    this.livePkContent = livePkContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LivePkNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_pk_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure here leaves id at R.id.live_pk_content, and the message
      // built below carries its resource name.
      id = R.id.live_pk_content;
      TextView livePkContent = ViewBindings.findChildViewById(rootView, id);
      if (livePkContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException even though
      // the child was found.
      return new LivePkNoticeBinding((FrameLayout) rootView, livePkContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
