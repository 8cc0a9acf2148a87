/*
 * Inflates the live_dialog_gift_atlas layout and holds typed references to its ConstraintLayout
 * root and four children: a recycler list, a frame, an arc header and an empty-state stub. Callers
 * either go through inflate, which builds the view tree and hands it to bind, or call bind
 * directly on a tree built elsewhere. bind looks up each child by id and fails with the name of
 * the first one it cannot find. The fields are final and set once in the private constructor, so a
 * binding keeps the views found at bind time.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.room.R;
import com.solrino.sharedbox.person.view.GiftArcHeaderView;

public final class LiveDialogGiftAtlasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final UxinRecyclerView rvGift;

  @NonNull
  public final FrameLayout skeletonView;

  @NonNull
  public final GiftArcHeaderView arcHeaderView;

  /**
   * This keeps pointing at the stub even after ViewStub.inflate replaces it in the hierarchy, so
   * the inflated empty view has to be taken from that call's return value.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  private LiveDialogGiftAtlasBinding(@NonNull ConstraintLayout root, @NonNull UxinRecyclerView rvGift,
      @NonNull FrameLayout skeletonView, @NonNull GiftArcHeaderView arcHeaderView,
      @NonNull ViewStub emptyViewStub) {
    this.root = root;
    this.rvGift = rvGift;
    this.skeletonView = skeletonView;
    this.arcHeaderView = arcHeaderView;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveDialogGiftAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogGiftAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps it from
    // attaching, which happens below only on request. With attachToParent true and a null parent,
    // the addView call throws.
    View root = inflater.inflate(R.layout.live_dialog_gift_atlas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogGiftAtlasBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_gift;
      UxinRecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      FrameLayout skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.view_arc_header;
      GiftArcHeaderView arcHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (arcHeaderView == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      return new LiveDialogGiftAtlasBinding((ConstraintLayout) rootView, rvGift, skeletonView,
          arcHeaderView, emptyViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
