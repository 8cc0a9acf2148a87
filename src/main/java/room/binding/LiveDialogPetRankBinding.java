/*
 * Binds the views of R.layout.live_dialog_pet_rank, a ConstraintLayout holding a view stub, a
 * list, a title bar and an embedded user row. inflate creates the layout and passes the root to
 * bind, which looks up four ids in order and throws on the first absent one. The user row is
 * wrapped in its own PetRankItemBinding, so its children are reached through userInfo rather than
 * through fields here.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

public final class LiveDialogPetRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final UxinRecyclerView petRankList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final PetRankItemBinding userInfo;

  private LiveDialogPetRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub emptyStub, @NonNull UxinRecyclerView petRankList,
      @NonNull TitleBar titleBar, @NonNull PetRankItemBinding userInfo) {
    this.rootView = rootView;
    this.emptyStub = emptyStub;
    this.petRankList = petRankList;
    this.titleBar = titleBar;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogPetRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogPetRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root's layout params suit that parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.live_dialog_pet_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogPetRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup expects the ViewStub itself to still be in the tree, and a ViewStub removes
      // itself from its parent once inflated, so bind must run before the stub is inflated.
      id = R.id.empty;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.rv_pet_rank;
      UxinRecyclerView petRankList = ViewBindings.findChildViewById(rootView, id);
      if (petRankList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only the outer view is null-checked here; PetRankItemBinding.bind then resolves the row's
      // own children.
      id = R.id.view_user;
      View userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }
      PetRankItemBinding userInfo = PetRankItemBinding.bind(userView);

      // The nested binding is passed whole, so userInfo works on views inside this same root
      // rather than on a separate hierarchy.
      return new LiveDialogPetRankBinding((ConstraintLayout) rootView, emptyStub, petRankList,
          titleBar, userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
