/*
 * Binds the fragment_start_pk_layout view tree, whose root is a NestedScrollView, to twenty-eight
 * public typed child references, so callers can read and change those views directly. Both inflate
 * overloads inflate the layout and pass its root to bind, and bind can also wrap a copy of this
 * layout inflated elsewhere. bind looks up every child in a fixed order and builds the binding
 * only when all twenty-eight are found, so a partly filled binding never exists. The first absent
 * ID stops the lookup and is reported in a NullPointerException.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class StartPkLayoutBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns the concrete NestedScrollView type, so callers can
   * use its scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView root;

  /**
   * Barrier and Group are ConstraintLayout helper views that draw nothing; they are still required
   * here, so removing one from the layout makes bind fail.
   */
  @NonNull
  public final Barrier barrierSwitch2Bottom;

  @NonNull
  public final Barrier barrierSwitch4Bottom;

  /**
   * ConstraintLayout applies this Group's visibility to each view it references, so visibility set
   * on one of those views directly may be overridden at the next layout pass.
   */
  @NonNull
  public final Group groupRandomPk4;

  @NonNull
  public final ImageView ivFriendPk;

  @NonNull
  public final ImageView ivRandomPk;

  /**
   * Fields typed with AppCompat classes reject a plain framework widget at the cast in bind.
   * Fields typed as plain ImageView or TextView also accept AppCompat subclasses.
   */
  @NonNull
  public final AppCompatImageView ivRandomPk4;

  @NonNull
  public final AppCompatImageView ivRandomPk4VoiceInstructions;

  @NonNull
  public final AppCompatImageView ivRandomPk4VoiceSwitch;

  @NonNull
  public final AppCompatImageView ivRandomPkVoiceInstructions;

  @NonNull
  public final AppCompatImageView ivRandomPkVoiceSwitch;

  /**
   * A Space draws nothing and only adds its size to the layout; it is still a required child.
   */
  @NonNull
  public final Space pkModeSpace;

  @NonNull
  public final TextView tvFriendPk;

  @NonNull
  public final AppCompatTextView tvFriendPkSwitch;

  @NonNull
  public final TextView tvFriendPkText;

  @NonNull
  public final AppCompatTextView tvFriendPkTitle;

  @NonNull
  public final TextView tvRandomPk;

  @NonNull
  public final TextView tvRandomPk4;

  @NonNull
  public final TextView tvRandomPk4Text;

  @NonNull
  public final AppCompatTextView tvRandomPk4Voice;

  @NonNull
  public final TextView tvRandomPkText;

  @NonNull
  public final AppCompatTextView tvRandomPkTitle;

  @NonNull
  public final AppCompatTextView tvRandomPkVoice;

  @NonNull
  public final TextView tvStartFriendPk;

  @NonNull
  public final TextView tvStartRandomPk;

  @NonNull
  public final TextView tvStartRandomPk4;

  @NonNull
  public final RelativeLayout viewFriendPk;

  /**
   * Typed only as View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewLive2;

  @NonNull
  public final RelativeLayout viewRandomPk;

  /**
   * The constructor is private, so a binding can only come from bind, which has already checked
   * that every argument is non-null. The argument order must match the call in bind exactly; many
   * neighbouring parameters share a type, so a swap would still compile.
   */
  private StartPkLayoutBinding(@NonNull NestedScrollView root,
      @NonNull Barrier barrierSwitch2Bottom, @NonNull Barrier barrierSwitch4Bottom,
      @NonNull Group groupRandomPk4, @NonNull ImageView ivFriendPk, @NonNull ImageView ivRandomPk,
      @NonNull AppCompatImageView ivRandomPk4,
      @NonNull AppCompatImageView ivRandomPk4VoiceInstructions,
      @NonNull AppCompatImageView ivRandomPk4VoiceSwitch,
      @NonNull AppCompatImageView ivRandomPkVoiceInstructions,
      @NonNull AppCompatImageView ivRandomPkVoiceSwitch, @NonNull Space pkModeSpace,
      @NonNull TextView tvFriendPk, @NonNull AppCompatTextView tvFriendPkSwitch,
      @NonNull TextView tvFriendPkText, @NonNull AppCompatTextView tvFriendPkTitle,
      @NonNull TextView tvRandomPk, @NonNull TextView tvRandomPk4,
      @NonNull TextView tvRandomPk4Text, @NonNull AppCompatTextView tvRandomPk4Voice,
      @NonNull TextView tvRandomPkText, @NonNull AppCompatTextView tvRandomPkTitle,
      @NonNull AppCompatTextView tvRandomPkVoice, @NonNull TextView tvStartFriendPk,
      @NonNull TextView tvStartRandomPk, @NonNull TextView tvStartRandomPk4,
      @NonNull RelativeLayout viewFriendPk, @NonNull View viewLive2,
      @NonNull RelativeLayout viewRandomPk) {
    this.root = root;
    this.barrierSwitch2Bottom = barrierSwitch2Bottom;
    this.barrierSwitch4Bottom = barrierSwitch4Bottom;
    this.groupRandomPk4 = groupRandomPk4;
    this.ivFriendPk = ivFriendPk;
    this.ivRandomPk = ivRandomPk;
    this.ivRandomPk4 = ivRandomPk4;
    this.ivRandomPk4VoiceInstructions = ivRandomPk4VoiceInstructions;
    this.ivRandomPk4VoiceSwitch = ivRandomPk4VoiceSwitch;
    this.ivRandomPkVoiceInstructions = ivRandomPkVoiceInstructions;
    this.ivRandomPkVoiceSwitch = ivRandomPkVoiceSwitch;
    this.pkModeSpace = pkModeSpace;
    this.tvFriendPk = tvFriendPk;
    this.tvFriendPkSwitch = tvFriendPkSwitch;
    this.tvFriendPkText = tvFriendPkText;
    this.tvFriendPkTitle = tvFriendPkTitle;
    this.tvRandomPk = tvRandomPk;
    this.tvRandomPk4 = tvRandomPk4;
    this.tvRandomPk4Text = tvRandomPk4Text;
    this.tvRandomPk4Voice = tvRandomPk4Voice;
    this.tvRandomPkText = tvRandomPkText;
    this.tvRandomPkTitle = tvRandomPkTitle;
    this.tvRandomPkVoice = tvRandomPkVoice;
    this.tvStartFriendPk = tvStartFriendPk;
    this.tvStartRandomPk = tvStartRandomPk;
    this.tvStartRandomPk4 = tvStartRandomPk4;
    this.viewFriendPk = viewFriendPk;
    this.viewLive2 = viewLive2;
    this.viewRandomPk = viewRandomPk;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static StartPkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams from the NestedScrollView's layout_
    // attributes; the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartPkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's NestedScrollView, which
    // bind casts; with true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_start_pk_layout, parent, false);
    // Only valid with a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartPkLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of the labelled block with id still set to that lookup's ID. The
    // block never ends normally, because its last statement returns.
    missingId: {
      id = R.id.barrier_switch_2_bottom;
      // findChildViewById is generic, so each local's declared type causes a cast; a view with the
      // right ID but the wrong class throws ClassCastException rather than the missing-view error.
      Barrier barrierSwitch2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierSwitch2Bottom == null) {
        break missingId;
      }

      id = R.id.barrier_switch_4_bottom;
      Barrier barrierSwitch4Bottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierSwitch4Bottom == null) {
        break missingId;
      }

      id = R.id.group_random_pk4;
      Group groupRandomPk4 = ViewBindings.findChildViewById(rootView, id);
      if (groupRandomPk4 == null) {
        break missingId;
      }

      id = R.id.iv_friend_pk;
      ImageView ivFriendPk = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendPk == null) {
        break missingId;
      }

      id = R.id.iv_random_pk;
      ImageView ivRandomPk = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomPk == null) {
        break missingId;
      }

      id = R.id.iv_random_pk4;
      AppCompatImageView ivRandomPk4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomPk4 == null) {
        break missingId;
      }

      id = R.id.iv_random_pk_4_voice_instructions;
      AppCompatImageView ivRandomPk4VoiceInstructions = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomPk4VoiceInstructions == null) {
        break missingId;
      }

      id = R.id.iv_random_pk_4_voice_switch;
      AppCompatImageView ivRandomPk4VoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomPk4VoiceSwitch == null) {
        break missingId;
      }

      id = R.id.iv_random_pk_voice_instructions;
      AppCompatImageView ivRandomPkVoiceInstructions = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomPkVoiceInstructions == null) {
        break missingId;
      }

      id = R.id.iv_random_pk_voice_switch;
      AppCompatImageView ivRandomPkVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomPkVoiceSwitch == null) {
        break missingId;
      }

      // Lookups run in alphabetical field order, and only the first missing child is named; for
      // example, with both pk_mode_space and view_live_2 absent, the message reports
      // pk_mode_space.
      id = R.id.pk_mode_space;
      Space pkModeSpace = ViewBindings.findChildViewById(rootView, id);
      if (pkModeSpace == null) {
        break missingId;
      }

      id = R.id.tv_friend_pk;
      TextView tvFriendPk = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendPk == null) {
        break missingId;
      }

      id = R.id.tv_friend_pk_switch;
      AppCompatTextView tvFriendPkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendPkSwitch == null) {
        break missingId;
      }

      id = R.id.tv_friend_pk_text;
      TextView tvFriendPkText = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendPkText == null) {
        break missingId;
      }

      id = R.id.tv_friend_pk_title;
      AppCompatTextView tvFriendPkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendPkTitle == null) {
        break missingId;
      }

      id = R.id.tv_random_pk;
      TextView tvRandomPk = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomPk == null) {
        break missingId;
      }

      id = R.id.tv_random_pk4;
      TextView tvRandomPk4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomPk4 == null) {
        break missingId;
      }

      id = R.id.tv_random_pk4_text;
      TextView tvRandomPk4Text = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomPk4Text == null) {
        break missingId;
      }

      id = R.id.tv_random_pk_4_voice;
      AppCompatTextView tvRandomPk4Voice = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomPk4Voice == null) {
        break missingId;
      }

      id = R.id.tv_random_pk_text;
      TextView tvRandomPkText = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomPkText == null) {
        break missingId;
      }

      id = R.id.tv_random_pk_title;
      AppCompatTextView tvRandomPkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomPkTitle == null) {
        break missingId;
      }

      id = R.id.tv_random_pk_voice;
      AppCompatTextView tvRandomPkVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomPkVoice == null) {
        break missingId;
      }

      id = R.id.tv_start_friend_pk;
      TextView tvStartFriendPk = ViewBindings.findChildViewById(rootView, id);
      if (tvStartFriendPk == null) {
        break missingId;
      }

      id = R.id.tv_start_random_pk;
      TextView tvStartRandomPk = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRandomPk == null) {
        break missingId;
      }

      id = R.id.tv_start_random_pk4;
      TextView tvStartRandomPk4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRandomPk4 == null) {
        break missingId;
      }

      id = R.id.view_friend_pk;
      RelativeLayout viewFriendPk = ViewBindings.findChildViewById(rootView, id);
      if (viewFriendPk == null) {
        break missingId;
      }

      id = R.id.view_live_2;
      View viewLive2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLive2 == null) {
        break missingId;
      }

      id = R.id.view_random_pk;
      RelativeLayout viewRandomPk = ViewBindings.findChildViewById(rootView, id);
      if (viewRandomPk == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed; the cast requires rootView to be this
      // layout's NestedScrollView root.
      return new StartPkLayoutBinding((NestedScrollView) rootView, barrierSwitch2Bottom,
          barrierSwitch4Bottom, groupRandomPk4, ivFriendPk, ivRandomPk, ivRandomPk4,
          ivRandomPk4VoiceInstructions, ivRandomPk4VoiceSwitch, ivRandomPkVoiceInstructions,
          ivRandomPkVoiceSwitch, pkModeSpace, tvFriendPk, tvFriendPkSwitch, tvFriendPkText,
          tvFriendPkTitle, tvRandomPk, tvRandomPk4, tvRandomPk4Text, tvRandomPk4Voice,
          tvRandomPkText, tvRandomPkTitle, tvRandomPkVoice, tvStartFriendPk, tvStartRandomPk,
          tvStartRandomPk4, viewFriendPk, viewLive2, viewRandomPk);
    }
    // For a missing view_live_2, for example, the message ends with its resource name in the
    // package:id/view_live_2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
