/*
 * Binds the fragment_screen_record layout to its RelativeLayout root and six required children:
 * three images, a progress bar, a control group and a background view. inflate builds the tree and
 * bind looks up every child by ID in declaration order. It constructs the binding only when all
 * six are present, and otherwise throws, naming the first missing one.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.view.ScreenRecordProgressBar;

public final class ScreenRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRecodeCancel;

  @NonNull
  public final ImageView ivScreenRecord;

  @NonNull
  public final ImageView ivScreenRecordCancel;

  /**
   * Typed as a custom progress bar, so the view under pb_record_screen must be that class for the
   * lookup's assignment to succeed.
   */
  @NonNull
  public final ScreenRecordProgressBar pbRecordScreen;

  @NonNull
  public final RelativeLayout rlCtrl;

  @NonNull
  public final View viewBackground;

  private ScreenRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRecodeCancel, @NonNull ImageView ivScreenRecord,
      @NonNull ImageView ivScreenRecordCancel,
      @NonNull ScreenRecordProgressBar pbRecordScreen, @NonNull RelativeLayout rlCtrl,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.ivRecodeCancel = ivRecodeCancel;
    this.ivScreenRecord = ivScreenRecord;
    this.ivScreenRecordCancel = ivScreenRecordCancel;
    this.pbRecordScreen = pbRecordScreen;
    this.rlCtrl = rlCtrl;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params, while attachToParent stays false in the
    // inflater so this layout's root is what bind receives. A true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_screen_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_recode_cancel;
      // The ID here is iv_recode_cancel and the next-but-one is iv_screen_record_cancel. These are
      // two separate views, and each must exist.
      ImageView ivRecodeCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivRecodeCancel == null) {
        break missingId;
      }

      id = R.id.iv_screen_record;
      ImageView ivScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenRecord == null) {
        break missingId;
      }

      id = R.id.iv_screen_record_cancel;
      ImageView ivScreenRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenRecordCancel == null) {
        break missingId;
      }

      id = R.id.pb_record_screen;
      ScreenRecordProgressBar pbRecordScreen = ViewBindings.findChildViewById(rootView, id);
      if (pbRecordScreen == null) {
        break missingId;
      }

      id = R.id.rl_ctrl;
      // rlCtrl is a RelativeLayout found as a child by ID, distinct from the RelativeLayout root.
      RelativeLayout rlCtrl = ViewBindings.findChildViewById(rootView, id);
      if (rlCtrl == null) {
        break missingId;
      }

      id = R.id.view_background;
      // Declared as a plain View, so any view class under view_background passes this lookup.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The root cast to RelativeLayout is checked only here, after all six children have been
      // found.
      return new ScreenRecordBinding((RelativeLayout) rootView, ivRecodeCancel, ivScreenRecord,
          ivScreenRecordCancel, pbRecordScreen, rlCtrl, viewBackground);
    }
    // With six ordered lookups, a failure at, for example, rl_ctrl means the first four succeeded
    // and id was left at R.id.rl_ctrl. view_background is never checked on that run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
