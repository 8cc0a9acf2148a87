/*
 * Binds a layout whose root is a LiveGiftLoadingView and which exposes no child views, so the
 * binding carries only that root. inflate creates the view, and bind only null-checks and casts
 * it.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;
import com.solrino.room.view.LiveGiftLoadingView;

public final class LayoutLiveDownloadGiftTrBinding implements ViewBinding {
  @NonNull
  private final LiveGiftLoadingView root;

  private LayoutLiveDownloadGiftTrBinding(@NonNull LiveGiftLoadingView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LiveGiftLoadingView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLiveDownloadGiftTrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveDownloadGiftTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_download_gift_tr, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveDownloadGiftTrBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. This check is the only guard, and it
    // names the parameter in the exception message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new LayoutLiveDownloadGiftTrBinding((LiveGiftLoadingView) rootView);
  }
}
