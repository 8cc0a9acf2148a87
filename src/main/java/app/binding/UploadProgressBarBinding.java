/*
 * Binds progress_bar_upload, a RelativeLayout holding an RCImageView icon, a LinearLayout
 * description area, a ProgressBar and a tip text. The inflate overloads inflate it detached,
 * attach it only when attachToParent is true, and pass the root to bind. bind looks up the four
 * children in a fixed order and builds the binding only if all of them exist; otherwise it throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.round.RCImageView;

public final class UploadProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout llUploadDescription;

  @NonNull
  public final ProgressBar pbUploadProgress;

  @NonNull
  public final RCImageView ivUploadIcon;

  @NonNull
  public final TextView tvUploadTip;

  /**
   * The constructor takes ivUploadIcon first, while the fields declare llUploadDescription first;
   * bind passes its arguments in this parameter order.
   */
  private UploadProgressBarBinding(@NonNull RelativeLayout root,
      @NonNull RCImageView ivUploadIcon, @NonNull LinearLayout llUploadDescription,
      @NonNull ProgressBar pbUploadProgress, @NonNull TextView tvUploadTip) {
    this.root = root;
    this.ivUploadIcon = ivUploadIcon;
    this.llUploadDescription = llUploadDescription;
    this.pbUploadProgress = pbUploadProgress;
    this.tvUploadTip = tvUploadTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UploadProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here provides layout params only, so a null parent works as long as attachToParent is
    // false.
    View root = inflater.inflate(R.layout.progress_bar_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all four lookups one shared failure path, with id set to the view
    // that failed.
    missingId: {
      id = R.id.iv_upload_icon;
      RCImageView ivUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadIcon == null) {
        break missingId;
      }

      id = R.id.ll_upload_description;
      LinearLayout llUploadDescription = ViewBindings.findChildViewById(rootView, id);
      if (llUploadDescription == null) {
        break missingId;
      }

      id = R.id.pb_upload_progress;
      ProgressBar pbUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbUploadProgress == null) {
        break missingId;
      }

      id = R.id.tv_upload_tip;
      TextView tvUploadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip == null) {
        break missingId;
      }

      return new UploadProgressBarBinding((RelativeLayout) rootView, ivUploadIcon, llUploadDescription, pbUploadProgress, tvUploadTip);
    }
    // For example, with the ProgressBar absent, the icon and description lookups pass, id holds
    // pb_upload_progress, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
