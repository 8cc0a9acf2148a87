/*
 * Binds the fragment_live_pet_love_rank layout to typed fields for its bottom view, ranking list,
 * title bar and view stub. Both inflate overloads inflate the layout and pass the root to bind,
 * which looks up four children in order and throws a NullPointerException naming the first missing
 * id. The root ConstraintLayout is held twice: privately behind getRoot, and publicly as
 * rootContainer.
 */
package com.solrino.room.databinding;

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
import com.solrino.room.panel.pet.view.LoveRankBottomView;

public final class FragmentLivePetLoveRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoveRankBottomView loveBottomView;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final UxinRecyclerView rvLoveRank;

  @NonNull
  public final TitleBar titleBarLoveRank;

  @NonNull
  public final ViewStub viewStubLoveRank;

  /**
   * Only bind calls this, once all four lookups have returned non-null views.
   */
  private FragmentLivePetLoveRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoveRankBottomView loveBottomView, @NonNull ConstraintLayout rootContainer,
      @NonNull UxinRecyclerView rvLoveRank, @NonNull TitleBar titleBarLoveRank,
      @NonNull ViewStub viewStubLoveRank) {
    this.rootView = rootView;
    this.loveBottomView = loveBottomView;
    this.rootContainer = rootContainer;
    this.rvLoveRank = rvLoveRank;
    this.titleBarLoveRank = titleBarLoveRank;
    this.viewStubLoveRank = viewStubLoveRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePetLoveRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePetLoveRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout's own root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_live_pet_love_rank, parent, false);
    // A null parent with attachToParent true fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePetLoveRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.love_bottom_view;
      LoveRankBottomView loveBottomView = ViewBindings.findChildViewById(rootView, id);
      if (loveBottomView == null) {
        break missingId;
      }

      // rootContainer is the root itself rather than a looked-up child, so it needs no null check
      // and leaves id unchanged. It is the same object that getRoot returns.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.rv_love_rank;
      UxinRecyclerView rvLoveRank = ViewBindings.findChildViewById(rootView, id);
      if (rvLoveRank == null) {
        break missingId;
      }

      id = R.id.title_bar_love_rank;
      TitleBar titleBarLoveRank = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLoveRank == null) {
        break missingId;
      }

      id = R.id.view_stub_love_rank;
      // The ViewStub is only located here and not inflated, so the layout it stands for stays
      // unloaded until something calls inflate on the stub.
      ViewStub viewStubLoveRank = ViewBindings.findChildViewById(rootView, id);
      if (viewStubLoveRank == null) {
        break missingId;
      }

      return new FragmentLivePetLoveRankBinding((ConstraintLayout) rootView, loveBottomView,
          rootContainer, rvLoveRank, titleBarLoveRank, viewStubLoveRank);
    }
    // id still holds the last id assigned before the break. For example, if rv_love_rank is
    // missing, the message names rv_love_rank and the title bar and stub are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
