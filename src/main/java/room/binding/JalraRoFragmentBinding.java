/*
 * Binds fragment_live_effect and exposes its list view as a typed field. inflate either creates an
 * unattached tree or adds it to a given parent, then defers to bind, which is also the entry point
 * for a tree inflated elsewhere.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * The single required view is looked up under rc_live_effect but exposed as jalraRoList. The
 * layout root must be a FrameLayout.
 */
public final class JalraRoFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView jalraRoList;

  private JalraRoFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView jalraRoList) {
    this.rootView = rootView;
    this.jalraRoList = jalraRoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalraRoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalraRoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself, which bind then
    // casts. When attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_live_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalraRoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rc_live_effect;
      RecyclerView jalraRoList = ViewBindings.findChildViewById(rootView, id);
      if (jalraRoList == null) {
        break missingId;
      }

      return new JalraRoFragmentBinding((FrameLayout) rootView, jalraRoList);
    }
    // Reachable only when the lookup breaks out. In that case id still holds rc_live_effect, and
    // its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
