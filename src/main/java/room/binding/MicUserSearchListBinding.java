/*
 * Binds the mic user search list layout, whose ConstraintLayout root holds a recycler list, a
 * description text view and a ViewStub. inflate creates a standalone root from the layout and can
 * optionally add it to a parent. bind then resolves the three child ids under that root and either
 * returns them all or throws naming the first one missing.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.room.R;

public final class MicUserSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final AppCompatTextView tvMicListDesc;

  @NonNull
  public final ViewStub viewStubEmpty;

  private MicUserSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull UxinRecyclerView swipeTarget, @NonNull AppCompatTextView tvMicListDesc,
      @NonNull ViewStub viewStubEmpty) {
    this.rootView = rootView;
    this.swipeTarget = swipeTarget;
    this.tvMicListDesc = tvMicListDesc;
    this.viewStubEmpty = viewStubEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicUserSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the returned root
    // is detached and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicUserSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and attaching happens
    // separately below. parent must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.live_mic_user_search_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicUserSearchListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a miss can report which view is absent.
    int id;
    missingId: {
      id = R.id.swipe_target;
      UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.tv_mic_list_desc;
      AppCompatTextView tvMicListDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMicListDesc == null) {
        break missingId;
      }

      id = R.id.view_stub_empty;
      // The stub is bound as it is; its content exists only after the stub is inflated, and at
      // that point the stub leaves the hierarchy.
      ViewStub viewStubEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewStubEmpty == null) {
        break missingId;
      }

      // The cast assumes bind received the layout's ConstraintLayout root; a view of any other
      // type fails here with ClassCastException, after all lookups have succeeded.
      return new MicUserSearchListBinding((ConstraintLayout) rootView, swipeTarget, tvMicListDesc,
          viewStubEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
