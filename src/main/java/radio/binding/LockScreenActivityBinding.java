/*
 * Binds the lock-screen playback layout: a flickering title, a cover image, five image views, a
 * caption view, a seek bar and seven TextViews. bind checks sixteen IDs one after another, casting
 * the root to SlipFinishLayout between the eighth and ninth lookup. It exposes that root both
 * through getRoot and as slipLayout. inflate builds radio_lock_screen_activity without attaching,
 * adds it to parent only on request, then binds it. Fields are final and set once in the private
 * constructor, so a binding reflects exactly the views present when bind ran.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.play.captions.UxinCaptionView;
import com.solrino.ui.image.CustomSizeImageView;
import com.solrino.ui.layout.SlipFinishLayout;
import com.solrino.ui.view.CustomFlickerTextView;

public final class LockScreenActivityBinding implements ViewBinding {
  @NonNull
  private final SlipFinishLayout root;

  @NonNull
  public final CustomFlickerTextView flickerTitle;

  @NonNull
  public final CustomSizeImageView cover;

  @NonNull
  public final AppCompatImageView fastBack;

  @NonNull
  public final AppCompatImageView fastForward;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final UxinCaptionView captionView;

  /**
   * Not looked up by ID. bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final SlipFinishLayout slipLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView nowDate;

  @NonNull
  public final TextView nowSeekTime;

  @NonNull
  public final TextView nowTime;

  @NonNull
  public final TextView nowWeek;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalSeekTime;

  private LockScreenActivityBinding(@NonNull SlipFinishLayout root,
      @NonNull CustomFlickerTextView flickerTitle, @NonNull CustomSizeImageView cover,
      @NonNull AppCompatImageView fastBack, @NonNull AppCompatImageView fastForward,
      @NonNull ImageView next, @NonNull ImageView pause, @NonNull ImageView preview,
      @NonNull UxinCaptionView captionView, @NonNull SlipFinishLayout slipLayout,
      @NonNull SeekBar seekBar, @NonNull TextView nickName, @NonNull TextView nowDate,
      @NonNull TextView nowSeekTime, @NonNull TextView nowTime, @NonNull TextView nowWeek,
      @NonNull TextView title, @NonNull TextView totalSeekTime) {
    this.root = root;
    this.flickerTitle = flickerTitle;
    this.cover = cover;
    this.fastBack = fastBack;
    this.fastForward = fastForward;
    this.next = next;
    this.pause = pause;
    this.preview = preview;
    this.captionView = captionView;
    this.slipLayout = slipLayout;
    this.seekBar = seekBar;
    this.nickName = nickName;
    this.nowDate = nowDate;
    this.nowSeekTime = nowSeekTime;
    this.nowTime = nowTime;
    this.nowWeek = nowWeek;
    this.title = title;
    this.totalSeekTime = totalSeekTime;
  }

  @Override
  @NonNull
  public SlipFinishLayout getRoot() {
    // The return type is narrowed to SlipFinishLayout, so callers reach that class's own methods
    // without casting.
    return root;
  }

  @NonNull
  public static LockScreenActivityBinding bind(@NonNull View rootView) {
    // flickerTitle
    int idFlickerTitle = R.id.cftv;
    // Lookups run in field order, and the first ID that finds nothing ends bind with an exception.
    // A layout missing both iv_pause and tv_title reports only iv_pause.
    CustomFlickerTextView flickerTitle = ViewBindings.findChildViewById(rootView, idFlickerTitle);
    if (flickerTitle == null) {
      // The failing ID is converted to its package:type/entry resource name for the message. An ID
      // unknown to the resources would instead raise Resources.NotFoundException from
      // getResourceName.
      String missingId = rootView.getResources().getResourceName(idFlickerTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // cover
    int idCover = R.id.iv_cover;
    CustomSizeImageView cover = ViewBindings.findChildViewById(rootView, idCover);
    if (cover == null) {
      String missingId = rootView.getResources().getResourceName(idCover);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // fastBack
    int idFastBack = R.id.iv_fast_back;
    AppCompatImageView fastBack = ViewBindings.findChildViewById(rootView, idFastBack);
    if (fastBack == null) {
      String missingId = rootView.getResources().getResourceName(idFastBack);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // fastForward
    int idFastForward = R.id.iv_fast_forward;
    AppCompatImageView fastForward = ViewBindings.findChildViewById(rootView, idFastForward);
    if (fastForward == null) {
      String missingId = rootView.getResources().getResourceName(idFastForward);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // next
    int idNext = R.id.iv_next;
    ImageView next = ViewBindings.findChildViewById(rootView, idNext);
    if (next == null) {
      String missingId = rootView.getResources().getResourceName(idNext);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // pause
    int idPause = R.id.iv_pause;
    ImageView pause = ViewBindings.findChildViewById(rootView, idPause);
    if (pause == null) {
      String missingId = rootView.getResources().getResourceName(idPause);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // preview
    int idPreview = R.id.iv_preview;
    ImageView preview = ViewBindings.findChildViewById(rootView, idPreview);
    if (preview == null) {
      String missingId = rootView.getResources().getResourceName(idPreview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // captionView
    int idCaptionView = R.id.radio_caption_view;
    // findChildViewById is generic, so the type check happens at this assignment. A view with this
    // ID but a different class fails with ClassCastException here rather than coming back as null.
    UxinCaptionView captionView = ViewBindings.findChildViewById(rootView, idCaptionView);
    if (captionView == null) {
      String missingId = rootView.getResources().getResourceName(idCaptionView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast sits between the lookups. A root of another type fails only after the first
    // eight IDs are found, and before the remaining eight are checked.
    SlipFinishLayout slipLayout = (SlipFinishLayout) rootView;

    // seekBar
    int idSeekBar = R.id.seekbar;
    // The remaining lookups cover the seek bar and seven TextViews, in the same
    // stop-at-the-first-miss order.
    SeekBar seekBar = ViewBindings.findChildViewById(rootView, idSeekBar);
    if (seekBar == null) {
      String missingId = rootView.getResources().getResourceName(idSeekBar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // nickName
    int idNickName = R.id.tv_nickName;
    TextView nickName = ViewBindings.findChildViewById(rootView, idNickName);
    if (nickName == null) {
      String missingId = rootView.getResources().getResourceName(idNickName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // nowDate
    int idNowDate = R.id.tv_now_date;
    TextView nowDate = ViewBindings.findChildViewById(rootView, idNowDate);
    if (nowDate == null) {
      String missingId = rootView.getResources().getResourceName(idNowDate);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // nowSeekTime
    int idNowSeekTime = R.id.tv_now_seek_time;
    TextView nowSeekTime = ViewBindings.findChildViewById(rootView, idNowSeekTime);
    if (nowSeekTime == null) {
      String missingId = rootView.getResources().getResourceName(idNowSeekTime);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // nowTime
    int idNowTime = R.id.tv_now_time;
    // Only the type is checked. If tv_now_time and tv_now_seek_time were swapped in the layout,
    // bind would still succeed, because both are TextViews.
    TextView nowTime = ViewBindings.findChildViewById(rootView, idNowTime);
    if (nowTime == null) {
      String missingId = rootView.getResources().getResourceName(idNowTime);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // nowWeek
    int idNowWeek = R.id.tv_now_week;
    TextView nowWeek = ViewBindings.findChildViewById(rootView, idNowWeek);
    if (nowWeek == null) {
      String missingId = rootView.getResources().getResourceName(idNowWeek);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // title
    int idTitle = R.id.tv_title;
    TextView title = ViewBindings.findChildViewById(rootView, idTitle);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(idTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // totalSeekTime
    int idTotalSeekTime = R.id.tv_total_seek_time;
    TextView totalSeekTime = ViewBindings.findChildViewById(rootView, idTotalSeekTime);
    if (totalSeekTime == null) {
      String missingId = rootView.getResources().getResourceName(idTotalSeekTime);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast again for the root parameter, and slipLayout holds the same reference. The
    // binding therefore keeps one SlipFinishLayout under two names.
    return new LockScreenActivityBinding((SlipFinishLayout) rootView, flickerTitle, cover, fastBack, fastForward, next, pause, preview, captionView, slipLayout, seekBar, nickName, nowDate, nowSeekTime, nowTime, nowWeek, title, totalSeekTime);
  }

  @NonNull
  public static LockScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and its XML layout attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the returned view is the layout root. bind must receive that
    // root, not parent, because it casts the root to SlipFinishLayout. With attachToParent true,
    // parent must be non-null for addView.
    View view = inflater.inflate(R.layout.radio_lock_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
