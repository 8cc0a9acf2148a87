/*
 * Binds a layout inflated directly into a caller's parent, exposing fourteen child views: a Space,
 * TextViews, a ConstraintLayout, a FrameLayout and several custom pk views. inflate attaches the
 * layout's views to parent and binds parent itself, so getRoot returns that parent and each field
 * refers to a view beneath it. bind performs the fourteen lookups in the same order as the fields
 * are declared. It either returns a binding holding all of them or throws naming the first ID it
 * could not find, so a partly filled binding is never built.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.PKProgressBar;
import com.solrino.room.pk.part.view.PKPropLayout;
import com.solrino.room.pk.part.view.PKResultView;
import com.solrino.room.pk.part.view.PetSkillWidget;
import com.solrino.room.pk.part.view.PkMultiFogView;
import com.solrino.room.pk.pkanim.PKFloatNumberLayer;
import com.solrino.room.pk.view.PkAbsorbCardAnimView;
import com.solrino.room.pk.view.PkAssistCardAnimView;

public final class PkLeftInfoBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the caller's parent, not a view defined by this
   * layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Looked up under R.id.holder_view, whose name differs from the field's.
   */
  @NonNull
  public final Space holderSpace;

  /**
   * The view found under R.id.iv_pk_ensign must be a TextView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView ivPkEnsign;

  @NonNull
  public final ConstraintLayout otherContentView;

  @NonNull
  public final PetSkillWidget petSkillWidget;

  @NonNull
  public final PkAbsorbCardAnimView pkAbsorbView;

  @NonNull
  public final PkAssistCardAnimView pkAssistView;

  @NonNull
  public final PKFloatNumberLayer pkFloatNumber;

  @NonNull
  public final PkMultiFogView pkFogView;

  @NonNull
  public final FrameLayout pkPetContainer;

  @NonNull
  public final PKProgressBar pkProgress;

  @NonNull
  public final PKResultView pkResult;

  @NonNull
  public final PKPropLayout propLayout;

  @NonNull
  public final TextView tvPkRanking;

  @NonNull
  public final AppCompatTextView tvTotalNum;

  private PkLeftInfoBinding(@NonNull View rootView, @NonNull Space holderSpace,
      @NonNull TextView ivPkEnsign, @NonNull ConstraintLayout otherContentView,
      @NonNull PetSkillWidget petSkillWidget, @NonNull PkAbsorbCardAnimView pkAbsorbView,
      @NonNull PkAssistCardAnimView pkAssistView, @NonNull PKFloatNumberLayer pkFloatNumber,
      @NonNull PkMultiFogView pkFogView, @NonNull FrameLayout pkPetContainer,
      @NonNull PKProgressBar pkProgress, @NonNull PKResultView pkResult,
      @NonNull PKPropLayout propLayout, @NonNull TextView tvPkRanking,
      @NonNull AppCompatTextView tvTotalNum) {
    this.rootView = rootView;
    this.holderSpace = holderSpace;
    this.ivPkEnsign = ivPkEnsign;
    this.otherContentView = otherContentView;
    this.petSkillWidget = petSkillWidget;
    this.pkAbsorbView = pkAbsorbView;
    this.pkAssistView = pkAssistView;
    this.pkFloatNumber = pkFloatNumber;
    this.pkFogView = pkFogView;
    this.pkPetContainer = pkPetContainer;
    this.pkProgress = pkProgress;
    this.pkResult = pkResult;
    this.propLayout = propLayout;
    this.tvPkRanking = tvPkRanking;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PkLeftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is caught here with a message naming
    // the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views become children
    // of parent. The returned view is parent itself and is not needed, because bind receives
    // parent directly.
    inflater.inflate(R.layout.live_pk_left_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PkLeftInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each lookup so that a break leaves the failing ID in it. If
    // pk_fog_view is absent, for example, the break skips the six lookups after it, and the
    // message names pk_fog_view.
    missingId: {
      id = R.id.holder_view;
      Space holderSpace = ViewBindings.findChildViewById(rootView, id);
      if (holderSpace == null) {
        break missingId;
      }

      id = R.id.iv_pk_ensign;
      TextView ivPkEnsign = ViewBindings.findChildViewById(rootView, id);
      if (ivPkEnsign == null) {
        break missingId;
      }

      id = R.id.other_content_view;
      ConstraintLayout otherContentView = ViewBindings.findChildViewById(rootView, id);
      if (otherContentView == null) {
        break missingId;
      }

      id = R.id.pet_skill_widget;
      PetSkillWidget petSkillWidget = ViewBindings.findChildViewById(rootView, id);
      if (petSkillWidget == null) {
        break missingId;
      }

      id = R.id.pk_absorb_view;
      PkAbsorbCardAnimView pkAbsorbView = ViewBindings.findChildViewById(rootView, id);
      if (pkAbsorbView == null) {
        break missingId;
      }

      id = R.id.pk_assist_view;
      PkAssistCardAnimView pkAssistView = ViewBindings.findChildViewById(rootView, id);
      if (pkAssistView == null) {
        break missingId;
      }

      id = R.id.pk_float_number;
      PKFloatNumberLayer pkFloatNumber = ViewBindings.findChildViewById(rootView, id);
      if (pkFloatNumber == null) {
        break missingId;
      }

      id = R.id.pk_fog_view;
      PkMultiFogView pkFogView = ViewBindings.findChildViewById(rootView, id);
      if (pkFogView == null) {
        break missingId;
      }

      id = R.id.pk_pet_container;
      FrameLayout pkPetContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkPetContainer == null) {
        break missingId;
      }

      id = R.id.pk_progress;
      PKProgressBar pkProgress = ViewBindings.findChildViewById(rootView, id);
      if (pkProgress == null) {
        break missingId;
      }

      id = R.id.pk_result;
      PKResultView pkResult = ViewBindings.findChildViewById(rootView, id);
      if (pkResult == null) {
        break missingId;
      }

      id = R.id.prop_layout;
      PKPropLayout propLayout = ViewBindings.findChildViewById(rootView, id);
      if (propLayout == null) {
        break missingId;
      }

      id = R.id.tv_pk_ranking;
      TextView tvPkRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvPkRanking == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      AppCompatTextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // All fourteen references are passed in field order; the constructor stores them without
      // further checks.
      return new PkLeftInfoBinding(rootView, holderSpace, ivPkEnsign, otherContentView,
          petSkillWidget, pkAbsorbView, pkAssistView, pkFloatNumber, pkFogView, pkPetContainer,
          pkProgress, pkResult, propLayout, tvPkRanking, tvTotalNum);
    }
    // getResourceName turns the failing numeric ID into its full package:type/entry name, so the
    // message identifies the view by name and not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
