/*
 * Binds the layout_live_gift_download_loading content after it has been inflated directly into a
 * parent the caller must supply. That parent then serves as the binding root. bind resolves the
 * Barrier, ImageFilterView, ProgressBar and AppCompatTextView below whatever view it receives.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveGiftDownloadLoadingBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent or view was handed to bind, not a fixed
   * layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ImageFilterView ivDownloadGift;

  @NonNull
  public final ProgressBar lottieDownloadLoading;

  @NonNull
  public final AppCompatTextView tvDownloadGift;

  private LiveGiftDownloadLoadingBinding(@NonNull View rootView, @NonNull Barrier barrierEnd,
      @NonNull ImageFilterView ivDownloadGift, @NonNull ProgressBar lottieDownloadLoading,
      @NonNull AppCompatTextView tvDownloadGift) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.ivDownloadGift = ivDownloadGift;
    this.lottieDownloadLoading = lottieDownloadLoading;
    this.tvDownloadGift = tvDownloadGift;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGiftDownloadLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs despite the NonNull annotation, because annotations do not stop a null at run
    // time. The exception message names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because the binding uses parent as its root.
    inflater.inflate(R.layout.layout_live_gift_download_loading, parent);
    // Lookups cover every descendant of parent. If parent already holds another view with one of
    // these IDs, the first match in child order is the one bound.
    return bind(parent);
  }

  @NonNull
  public static LiveGiftDownloadLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier_end;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.iv_download_gift;
      ImageFilterView ivDownloadGift = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadGift == null) {
        break missingId;
      }

      id = R.id.lottie_download_loading;
      ProgressBar lottieDownloadLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieDownloadLoading == null) {
        break missingId;
      }

      id = R.id.tv_download_gift;
      AppCompatTextView tvDownloadGift = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadGift == null) {
        break missingId;
      }

      return new LiveGiftDownloadLoadingBinding(rootView, barrierEnd, ivDownloadGift,
          lottieDownloadLoading, tvDownloadGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
