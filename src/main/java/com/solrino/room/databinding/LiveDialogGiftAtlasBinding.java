/*
 * Binds the live_dialog_gift_atlas layout to four typed fields: a UxinRecyclerView, a FrameLayout,
 * a GiftArcHeaderView and a ViewStub. inflate creates the tree detached, attaches it to parent on
 * request and hands the root to bind. bind resolves each id in order and builds the binding only
 * when none is missing; the first absent id is reported in a thrown NullPointerException.
 */
package com.solrino.room.databinding;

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
  private final ConstraintLayout rootView;

  @NonNull
  public final UxinRecyclerView rvGift;

  @NonNull
  public final FrameLayout skeletonView;

  @NonNull
  public final GiftArcHeaderView arcHeaderView;

  /**
   * A ViewStub removes itself from the tree when inflated, so after that this reference points to
   * a detached view.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  private LiveDialogGiftAtlasBinding(@NonNull ConstraintLayout rootView,
      @NonNull UxinRecyclerView rvGift, @NonNull FrameLayout skeletonView,
      @NonNull GiftArcHeaderView arcHeaderView, @NonNull ViewStub emptyViewStub) {
    this.rootView = rootView;
    this.rvGift = rvGift;
    this.skeletonView = skeletonView;
    this.arcHeaderView = arcHeaderView;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogGiftAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogGiftAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the layout root take its layout params from parent,
    // and keeps the return value the layout root itself.
    View root = inflater.inflate(R.layout.live_dialog_gift_atlas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogGiftAtlasBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // For example, with rv_gift and skeleton_view present but view_arc_header absent, the block is
    // left at the third lookup and id names view_arc_header.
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
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
