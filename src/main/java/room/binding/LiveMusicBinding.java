/*
 * Binds the music panel layout, whose RelativeLayout root holds playback controls, two
 * RecyclerViews, a NestedScrollView and a text view, so callers use typed fields rather than
 * repeated id lookups. The inflate overloads build the tree and pass its root to bind. bind finds
 * all thirteen children in a fixed order. It returns a binding only when every one is present;
 * otherwise it throws naming the first missing id. Fields are final and set once in the private
 * constructor, so a binding never points at views other than those found at bind time.
 */
package room.binding;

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

public final class LiveMusicBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as the RelativeLayout
   * the cast in bind demanded.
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
  public final ImageView livePlayPause;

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

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final TextView tvOficalMusicDes;

  private LiveMusicBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddMusic,
      @NonNull ImageView ivMusicPlayNext,
      @NonNull ImageView ivMusicPlayPreview, @NonNull ImageView ivMusicSoundOpr,
      @NonNull ImageView ivPlayRule, @NonNull ImageView livePlayPause,
      @NonNull LinearLayout liveMusicTop, @NonNull LinearLayout llMusicOperation,
      @NonNull NestedScrollView nsvMusicContainer, @NonNull RelativeLayout rlMusicStatusControl,
      @NonNull RecyclerView rvMusicList,
      @NonNull RecyclerView swipeTarget, @NonNull TextView tvOficalMusicDes) {
    this.rootView = rootView;
    this.btnAddMusic = btnAddMusic;
    this.ivMusicPlayNext = ivMusicPlayNext;
    this.ivMusicPlayPreview = ivMusicPlayPreview;
    this.ivMusicSoundOpr = ivMusicSoundOpr;
    this.ivPlayRule = ivPlayRule;
    this.livePlayPause = livePlayPause;
    this.liveMusicTop = liveMusicTop;
    this.llMusicOperation = llMusicOperation;
    this.nsvMusicContainer = nsvMusicContainer;
    this.rlMusicStatusControl = rlMusicStatusControl;
    this.rvMusicList = rvMusicList;
    this.swipeTarget = swipeTarget;
    this.tvOficalMusicDes = tvOficalMusicDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes, so whoever later adds
    // the root to a container must supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so layout parameters fit that parent while the
    // inflated root, not the parent, reaches bind. attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_live_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    // Each step first stores the id and then searches for it, so a break leaves id at the exact
    // view that failed. A child of the wrong type throws ClassCastException at its assignment
    // instead, because findChildViewById casts to the declared type unchecked.
    missingId: {
      id = R.id.btn_add_music;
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

      // The field name does not follow this id, so renaming the id means editing this line, not
      // matching a field name.
      id = R.id.live_music_play_pause;
      ImageView livePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (livePlayPause == null) {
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

      // rvMusicList and swipeTarget are both RecyclerViews but are found under separate ids, so
      // they are distinct views and neither can stand in for the other.
      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The id is spelled differently from the field; the two are tied only by this line.
      id = R.id.tv_offical_music_des;
      TextView tvOficalMusicDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOficalMusicDes == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeded, so a root that is not a
      // RelativeLayout surfaces as ClassCastException, not as a missing-view error.
      return new LiveMusicBinding((RelativeLayout) rootView, btnAddMusic,
          ivMusicPlayNext, ivMusicPlayPreview, ivMusicSoundOpr, ivPlayRule, livePlayPause,
          liveMusicTop, llMusicOperation, nsvMusicContainer, rlMusicStatusControl, rvMusicList,
          swipeTarget, tvOficalMusicDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
