/*
 * Binds radio_item_cv_introduce, a LinearLayout holding an AvatarImageView and the TextViews
 * tv_introduce, tv_name and tv_studio. inflate creates the view tree, may add it to a parent and
 * then calls bind. bind resolves the four child ids in the order av_header, tv_introduce, tv_name,
 * tv_studio and throws NullPointerException naming the first absent one. Otherwise it casts the
 * root to LinearLayout and stores all five references in the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class RadioCvIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView avHeader;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStudio;

  private RadioCvIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView avHeader, @NonNull TextView tvIntroduce, @NonNull TextView tvName,
      @NonNull TextView tvStudio) {
    this.rootView = rootView;
    this.avHeader = avHeader;
    this.tvIntroduce = tvIntroduce;
    this.tvName = tvName;
    this.tvStudio = tvStudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioCvIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, so the caller must provide
    // layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioCvIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.radio_item_cv_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioCvIntroduceBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.av_header;
      // findChildViewById is generic, so a view of a different type under av_header fails here
      // with ClassCastException rather than giving null.
      AvatarImageView avHeader = ViewBindings.findChildViewById(rootView, id);
      if (avHeader == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_studio;
      TextView tvStudio = ViewBindings.findChildViewById(rootView, id);
      if (tvStudio == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a wrong root type is reported only when
      // every child is present.
      return new RadioCvIntroduceBinding((LinearLayout) rootView, avHeader, tvIntroduce, tvName,
          tvStudio);
    }
    // For example, if tv_name and tv_studio are both missing, id still holds R.id.tv_name at the
    // break, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
