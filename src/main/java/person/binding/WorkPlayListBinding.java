/*
 * Binds the fragment_work_play_list layout to a ConstraintLayout root with four required children,
 * including a RecyclerView. inflate builds the tree and passes it to bind, which resolves each
 * child by id and returns the binding or throws naming the first missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class WorkPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bg and viewIntroduce are typed as plain View, so bind accepts any view class under those ids.
   */
  @NonNull
  public final View bg;

  /**
   * Held as RecyclerView although its id is swipe_target. The typed assignment in bind fails with
   * ClassCastException if another view class uses that id.
   */
  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewIntroduce;

  private WorkPlayListBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull RecyclerView swipeTarget, @NonNull TextView tvName, @NonNull View viewIntroduce) {
    this.rootView = rootView;
    this.bg = bg;
    this.swipeTarget = swipeTarget;
    this.tvName = tvName;
    this.viewIntroduce = viewIntroduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkPlayListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // The block returns on success. A break carries the failed id to the throw below, and with
    // several missing it is the earliest in the order bg, swipe_target, tv_name, view_introduce.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_introduce;
      View viewIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (viewIntroduce == null) {
        break missingId;
      }

      return new WorkPlayListBinding((ConstraintLayout) rootView, bg, swipeTarget, tvName,
          viewIntroduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
