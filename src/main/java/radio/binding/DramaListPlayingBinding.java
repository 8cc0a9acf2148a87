/*
 * Gives typed access to the views of one playing-drama list item under a ConstraintLayout root: a
 * shaped cover icon, lock, type and vip icons, and title, subtitle, history-progress and "new"
 * text views. inflate passes no parent to inflateWithParent, which inflates the layout and hands
 * the root to bind. bind finds all eight children in a fixed order, stopping at the first one that
 * is missing. Once built, the holder only returns the references it was constructed with.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

/**
 * The View Binding class for layout file <b>res/layout/radio_item_drama_list_playing.xml</b>.
 */
public final class DramaListPlayingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The View with <b>id iv_drama_playing_icon</b>.
   */
  @NonNull
  public final ShapeableImageView icon;

  /**
   * The View with <b>id iv_drama_playing_lock</b>.
   */
  @NonNull
  public final ImageView lockIcon;

  /**
   * The View with <b>id iv_drama_playing_type</b>.
   */
  @NonNull
  public final ImageView typeIcon;

  /**
   * The View with <b>id iv_drama_playing_vip</b>.
   */
  @NonNull
  public final ImageView vipIcon;

  /**
   * The View with <b>id tv_drama_history_progress</b>.
   */
  @NonNull
  public final TextView historyProgressText;

  /**
   * The View with <b>id tv_drama_playing_sub_title</b>.
   */
  @NonNull
  public final TextView subTitleText;

  /**
   * The View with <b>id tv_drama_playing_title</b>.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The View with <b>id tv_new</b>.
   */
  @NonNull
  public final TextView newText;

  private DramaListPlayingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView icon, @NonNull ImageView lockIcon, @NonNull ImageView typeIcon,
      @NonNull ImageView vipIcon, @NonNull TextView historyProgressText,
      @NonNull TextView subTitleText, @NonNull TextView titleText, @NonNull TextView newText) {
    this.root = rootView;
    this.icon = icon;
    this.lockIcon = lockIcon;
    this.typeIcon = typeIcon;
    this.vipIcon = vipIcon;
    this.historyProgressText = historyProgressText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.newText = newText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The eight lookups run in declaration order. If, say, tv_drama_playing_sub_title is missing,
   * the five earlier lookups succeed, id still holds R.id.tv_drama_playing_sub_title when the
   * block is left, and that name goes into the exception.
   */
  @NonNull
  public static DramaListPlayingBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_drama_playing_icon;
      // A child with this id that is not a ShapeableImageView throws ClassCastException at this
      // assignment instead of returning null.
      ShapeableImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_drama_playing_lock;
      ImageView lockIcon = ViewBindings.findChildViewById(view, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.iv_drama_playing_type;
      ImageView typeIcon = ViewBindings.findChildViewById(view, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.iv_drama_playing_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(view, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.tv_drama_history_progress;
      TextView historyProgressText = ViewBindings.findChildViewById(view, id);
      if (historyProgressText == null) {
        break missingId;
      }

      id = R.id.tv_drama_playing_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(view, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_drama_playing_title;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView newText = ViewBindings.findChildViewById(view, id);
      if (newText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all children are found, so a missing
      // child is reported before a wrong root type.
      return new DramaListPlayingBinding((ConstraintLayout) view, icon, lockIcon, typeIcon, vipIcon,
          historyProgressText, subTitleText, titleText, newText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DramaListPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets no layout params from a container, so the result
    // must be added somewhere by the caller; attachToParent is false because there is nothing to
    // attach to.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static DramaListPlayingBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params while attach stays false; the manual addView
    // then requires that parent to be non-null.
    View root = inflater.inflate(R.layout.radio_item_drama_list_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
