/*
 * Inflates the play-list layout and binds its root ConstraintLayout to ten required children:
 * images, a RecyclerView, text views, a plain View, a constraint Group and a ViewStub. Callers use
 * either inflate overload, or call bind on a view that is already inflated, and all three paths
 * end in bind. bind checks the children in a fixed order. It either returns a fully populated
 * binding or throws for the first absent id, so a binding with a null field is never handed out.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveRestRoomPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;
  @NonNull
  public final ShapeableImageView ivCover;
  @NonNull
  public final ShapeableImageView ivHeader;
  @NonNull
  public final ImageView ivPlayAnim;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView tvAnchorName;
  @NonNull
  public final TextView tvCurrentPlay;
  @NonNull
  public final TextView tvCurrentPlayTitle;
  @NonNull
  public final View viewCurrentBg;
  /**
   * Changing this Group's visibility applies it to the views the Group references in the layout.
   */
  @NonNull
  public final Group viewGroup;
  /**
   * Holds the stub itself. Once ViewStub.inflate runs, the stub leaves the hierarchy, so the
   * inflated content must be reached through the view that inflate returns.
   */
  @NonNull
  public final ViewStub vsEmptyView;

  private LiveRestRoomPlayListBinding(@NonNull ConstraintLayout root,
                                      @NonNull ShapeableImageView ivCover,
                                      @NonNull ShapeableImageView ivHeader,
                                      @NonNull ImageView ivPlayAnim,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull TextView tvAnchorName, @NonNull TextView tvCurrentPlay,
                                      @NonNull TextView tvCurrentPlayTitle,
                                      @NonNull View viewCurrentBg, @NonNull Group viewGroup,
                                      @NonNull ViewStub vsEmptyView) {
    this.root = root;
    this.ivCover = ivCover;
    this.ivHeader = ivHeader;
    this.ivPlayAnim = ivPlayAnim;
    this.recyclerView = recyclerView;
    this.tvAnchorName = tvAnchorName;
    this.tvCurrentPlay = tvCurrentPlay;
    this.tvCurrentPlayTitle = tvCurrentPlayTitle;
    this.viewCurrentBg = viewCurrentBg;
    this.viewGroup = viewGroup;
    this.vsEmptyView = vsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveRestRoomPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRestRoomPlayListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated root, not parent. Adding it is done by
    // hand on the next lines, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_rest_room_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRestRoomPlayListBinding bind(@NonNull View rootView) {
        // Each step stores the id before its lookup, so on failure id names exactly which child
        // was missing. For example, if iv_header is absent, iv_cover passes and bind stops at
        // iv_header without checking the rest.
        int id;
        missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ShapeableImageView ivHeader = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_play_anim;
      ImageView ivPlayAnim = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAnim == null) {
        break missingId;
      }

      // The field name and the id differ here: recyclerView is found under R.id.mRecyclerView.
      id = R.id.mRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_current_play;
      TextView tvCurrentPlay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlay == null) {
        break missingId;
      }

      id = R.id.tv_current_play_title;
      TextView tvCurrentPlayTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlayTitle == null) {
        break missingId;
      }

      id = R.id.view_current_bg;
      // Kept as a plain View with no cast, so any view type with this id is accepted.
      View viewCurrentBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentBg == null) {
        break missingId;
      }

      id = R.id.view_group;
      Group viewGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      // The lookup must happen before the stub is inflated. An inflated stub no longer sits under
      // rootView and would be reported missing.
      ViewStub vsEmptyView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout.
      return new LiveRestRoomPlayListBinding((ConstraintLayout) rootView, ivCover, ivHeader,
          ivPlayAnim, recyclerView, tvAnchorName, tvCurrentPlay, tvCurrentPlayTitle, viewCurrentBg,
          viewGroup, vsEmptyView);
    }
    // The message names the resource, for example package:id/vs_empty_view. A layout edit that
    // drops an id therefore fails at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
