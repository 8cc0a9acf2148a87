/*
 * Gives typed access to the children of the fragment_guardian_seal_layout view tree. Either
 * inflate overload builds the tree and hands its root to bind. bind finds each of the six required
 * children by id and builds the binding only once all are present. The root is a ConstraintLayout
 * that is exposed twice, through getRoot and through contentLayout. A missing child ends bind with
 * a NullPointerException naming that child's resource, so bind never returns a partly filled
 * binding.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.room.R;
import com.solrino.room.melbenix.view.MelbeNixBottomView;

public final class MelbeNixBinding implements ViewBinding {
  /**
   * Same object as contentLayout, because bind casts the one inflated root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final ImageView spaceImage;

  @NonNull
  public final ImageView titleBackground;

  @NonNull
  public final MelbeNixBottomView bottomView;

  @NonNull
  public final UxinRecyclerView recyclerView;

  @NonNull
  public final Group topTitleGroup;

  private MelbeNixBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ViewStub emptyStub,
      @NonNull ImageView spaceImage, @NonNull ImageView titleBackground,
      @NonNull MelbeNixBottomView bottomView, @NonNull UxinRecyclerView recyclerView,
      @NonNull Group topTitleGroup) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyStub = emptyStub;
    this.spaceImage = spaceImage;
    this.titleBackground = titleBackground;
    this.bottomView = bottomView;
    this.recyclerView = recyclerView;
    this.topTitleGroup = topTitleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MelbeNixBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MelbeNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent is used only to build layout params and attaching
    // is done by hand below. If attachToParent is true and parent is null, the addView call
    // throws.
    View root = inflater.inflate(R.layout.fragment_guardian_seal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelbeNixBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the content layout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // Because the cast above runs first, a root that is not a ConstraintLayout fails with
    // ClassCastException before any child is checked.
    int id;
    // id is assigned before each lookup, so when a break leaves this block it still names the
    // child that was not found. For example, if iv_title_bg is absent, id equals R.id.iv_title_bg
    // and the three later children are never searched.
    missingId: {
      id = R.id.empty_view;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.iv_space;
      ImageView spaceImage = ViewBindings.findChildViewById(rootView, id);
      if (spaceImage == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.list_bottom_view;
      MelbeNixBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.rv_content;
      UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_title_group;
      Group topTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (topTitleGroup == null) {
        break missingId;
      }

      return new MelbeNixBinding((ConstraintLayout) rootView, contentLayout, emptyStub,
          spaceImage, titleBackground, bottomView, recyclerView, topTitleGroup);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with a name
    // such as one ending in id/rv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
