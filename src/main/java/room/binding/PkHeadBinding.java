/*
 * Binds the PK header layout by attaching it into a caller-supplied parent and using that parent
 * as the root. bind then resolves, in order, the line and VS images, the sword animation view, a
 * horizontal guideline and the countdown text. It builds the binding only once all five are found.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.PkSwordAnimView;

public final class PkHeadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView pkLine;

  @NonNull
  public final AppCompatImageView pkVs;

  @NonNull
  public final PkSwordAnimView killSword;

  /**
   * The Guideline is bound like any other child, so bind fails if it is absent, even though a
   * Guideline only serves ConstraintLayout positioning and is never drawn.
   */
  @NonNull
  public final Guideline lineHorizontal;

  @NonNull
  public final AppCompatTextView countDownText;

  private PkHeadBinding(@NonNull View rootView, @NonNull AppCompatImageView pkLine,
      @NonNull AppCompatImageView pkVs, @NonNull PkSwordAnimView killSword,
      @NonNull Guideline lineHorizontal, @NonNull AppCompatTextView countDownText) {
    this.rootView = rootView;
    this.pkLine = pkLine;
    this.pkVs = pkVs;
    this.killSword = killSword;
    this.lineHorizontal = lineHorizontal;
    this.countDownText = countDownText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PkHeadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a named exception, since both the inflate call and the
    // binding's root depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_pk_head_layout, parent);
    // Binding against parent means getRoot returns the caller's container, and the lookups search
    // everything beneath it.
    return bind(parent);
  }

  @NonNull
  public static PkHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pk_line;
      AppCompatImageView pkLine = ViewBindings.findChildViewById(rootView, id);
      if (pkLine == null) {
        break missingId;
      }

      id = R.id.iv_pk_vs;
      AppCompatImageView pkVs = ViewBindings.findChildViewById(rootView, id);
      if (pkVs == null) {
        break missingId;
      }

      id = R.id.kill_sword;
      PkSwordAnimView killSword = ViewBindings.findChildViewById(rootView, id);
      if (killSword == null) {
        break missingId;
      }

      id = R.id.line_horizontal;
      Guideline lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      return new PkHeadBinding(rootView, pkLine, pkVs, killSword, lineHorizontal, countDownText);
    }
    // Only the first missing ID in lookup order is named. For example, if the sword view is absent
    // the message names kill_sword, and the guideline and countdown checks never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
