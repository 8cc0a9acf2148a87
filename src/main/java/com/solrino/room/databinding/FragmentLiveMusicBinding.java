/*
 * Binds the views of the fragment_live_music layout to typed final fields, so callers can reach
 * the add button, the playback and rule images, the layouts, both lists and the description text
 * without their own lookups. Callers either use an inflate overload, which inflates the layout and
 * passes the root to bind, or call bind on a root they already have. bind is the only caller of
 * the private constructor. It resolves thirteen child views in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class FragmentLiveMusicBinding implements ViewBinding {
  /**
   * The inflated layout root is kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddMusic;

  @NonNull
  public final ImageView ivMusicPlayNext;

  @NonNull
  public final ImageView ivMusicPlayPreview;

  @NonNull
  public final ImageView ivMusicSoundOpr;

  @NonNull
  public final ImageView ivPlayRule;

  @NonNull
  public final ImageView liveMusicPlayPause;

  @NonNull
  public final LinearLayout liveMusicTop;

  @NonNull
  public final LinearLayout llMusicOperation;

  @NonNull
  public final NestedScrollView nsvMusicContainer;

  @NonNull
  public final RelativeLayout rlMusicStatusControl;

  @NonNull
  public final RecyclerView rvMusicList;

  /**
   * swipeTarget and rvMusicList are both RecyclerViews but are found under separate ids, so each
   * field refers to the view carrying its own id.
   */
  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final TextView tvOfficalMusicDes;

  /**
   * Private, so an instance exists only after bind has found every view and checked that none is
   * null.
   */
  private FragmentLiveMusicBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddMusic,
      @NonNull ImageView ivMusicPlayNext, @NonNull ImageView ivMusicPlayPreview,
      @NonNull ImageView ivMusicSoundOpr, @NonNull ImageView ivPlayRule,
      @NonNull ImageView liveMusicPlayPause, @NonNull LinearLayout liveMusicTop,
      @NonNull LinearLayout llMusicOperation, @NonNull NestedScrollView nsvMusicContainer,
      @NonNull RelativeLayout rlMusicStatusControl, @NonNull RecyclerView rvMusicList,
      @NonNull RecyclerView swipeTarget, @NonNull TextView tvOfficalMusicDes) {
    this.rootView = rootView;
    this.btnAddMusic = btnAddMusic;
    this.ivMusicPlayNext = ivMusicPlayNext;
    this.ivMusicPlayPreview = ivMusicPlayPreview;
    this.ivMusicSoundOpr = ivMusicSoundOpr;
    this.ivPlayRule = ivPlayRule;
    this.liveMusicPlayPause = liveMusicPlayPause;
    this.liveMusicTop = liveMusicTop;
    this.llMusicOperation = llMusicOperation;
    this.nsvMusicContainer = nsvMusicContainer;
    this.rlMusicStatusControl = rlMusicStatusControl;
    this.rvMusicList = rvMusicList;
    this.swipeTarget = swipeTarget;
    this.tvOfficalMusicDes = tvOfficalMusicDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout params apply, but always with attach set to false.
    // LayoutInflater would otherwise return the parent, and bind must receive the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_live_music, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view just missed.
    // For example, if btn_add_music is found but iv_music_play_next is not, the block exits with
    // id equal to R.id.iv_music_play_next and skips the remaining eleven lookups.
    missingId: {
      id = R.id.btn_add_music;
      // findChildViewById searches the children of rootView, not rootView itself.
      Button btnAddMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMusic == null) {
        break missingId;
      }

      id = R.id.iv_music_play_next;
      ImageView ivMusicPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_music_play_preview;
      ImageView ivMusicPlayPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPlayPreview == null) {
        break missingId;
      }

      id = R.id.iv_music_sound_opr;
      ImageView ivMusicSoundOpr = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicSoundOpr == null) {
        break missingId;
      }

      id = R.id.iv_play_rule;
      ImageView ivPlayRule = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayRule == null) {
        break missingId;
      }

      id = R.id.live_music_play_pause;
      ImageView liveMusicPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (liveMusicPlayPause == null) {
        break missingId;
      }

      id = R.id.live_music_top;
      LinearLayout liveMusicTop = ViewBindings.findChildViewById(rootView, id);
      if (liveMusicTop == null) {
        break missingId;
      }

      id = R.id.ll_music_operation;
      LinearLayout llMusicOperation = ViewBindings.findChildViewById(rootView, id);
      if (llMusicOperation == null) {
        break missingId;
      }

      id = R.id.nsv_music_container;
      NestedScrollView nsvMusicContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvMusicContainer == null) {
        break missingId;
      }

      id = R.id.rl_music_status_control;
      RelativeLayout rlMusicStatusControl = ViewBindings.findChildViewById(rootView, id);
      if (rlMusicStatusControl == null) {
        break missingId;
      }

      id = R.id.rv_music_list;
      RecyclerView rvMusicList = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicList == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.tv_offical_music_des;
      TextView tvOfficalMusicDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficalMusicDes == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed, so a layout with a
      // different root type fails here with a ClassCastException rather than the missing-view
      // message.
      return new FragmentLiveMusicBinding((RelativeLayout) rootView, btnAddMusic,
          ivMusicPlayNext, ivMusicPlayPreview, ivMusicSoundOpr, ivPlayRule, liveMusicPlayPause,
          liveMusicTop, llMusicOperation, nsvMusicContainer, rlMusicStatusControl, rvMusicList,
          swipeTarget, tvOfficalMusicDes);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // readable id that the inflated layout lacks instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
