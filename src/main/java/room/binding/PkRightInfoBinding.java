/*
 * Gives typed, final references to the fourteen views of the right-side PK info layout, most of
 * them custom PK view classes. inflate attaches the layout to the caller's parent and binds that
 * parent. bind resolves the fourteen IDs in order and returns a binding only if every one is
 * present. Otherwise it throws a NullPointerException that names the first missing ID. Each
 * field's type is the class its lookup casts to.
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

/**
 * Several fields differ from their IDs, so search the layout by the IDs used in bind, not by field
 * name.
 */
public final class PkRightInfoBinding implements ViewBinding {

    /**
     * The view bind searched; after inflate it is the caller's parent.
     */
    @NonNull
    private final View rootView;
    /**
     * Read from R.id.holder_view and must be an android.widget.Space.
     */
    @NonNull
    public final Space holderSpace;
    /**
     * Read from R.id.iv_pk_ensign; the lookup requires a TextView.
     */
    @NonNull
    public final TextView pkEnsign;
    @NonNull
    public final ConstraintLayout otherContentView;
    @NonNull
    public final PetSkillWidget petSkillWidget;
    /**
     * pkAbsorbView and pkAssistView come from pk_absorb_view and pk_assist_view and must be their
     * specific card animation classes.
     */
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
    /**
     * Read from R.id.prop_layout.
     */
    @NonNull
    public final PKPropLayout propLayout;
    /**
     * Read from R.id.tv_pk_ranking.
     */
    @NonNull
    public final TextView pkRanking;
    /**
     * Read from R.id.tv_total_num; requires AppCompatTextView, while pkEnsign and pkRanking accept
     * any TextView.
     */
    @NonNull
    public final AppCompatTextView totalNum;

    /**
     * Called only from bind with fifteen non-null arguments; pkEnsign and pkRanking are both
     * TextView, so swapping them compiles but binds the wrong views.
     */
    private PkRightInfoBinding(@NonNull View rootView, @NonNull Space holderSpace,
            @NonNull TextView pkEnsign, @NonNull ConstraintLayout otherContentView,
            @NonNull PetSkillWidget petSkillWidget, @NonNull PkAbsorbCardAnimView pkAbsorbView,
            @NonNull PkAssistCardAnimView pkAssistView, @NonNull PKFloatNumberLayer pkFloatNumber,
            @NonNull PkMultiFogView pkFogView, @NonNull FrameLayout pkPetContainer,
            @NonNull PKProgressBar pkProgress, @NonNull PKResultView pkResult,
            @NonNull PKPropLayout propLayout, @NonNull TextView pkRanking,
            @NonNull AppCompatTextView totalNum) {
        this.rootView = rootView;
        this.holderSpace = holderSpace;
        this.pkEnsign = pkEnsign;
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
        this.pkRanking = pkRanking;
        this.totalNum = totalNum;
    }

    @Override
    @NonNull
    public View getRoot() {
        // After inflate this is the parent passed in, so it can contain views beyond this layout.
        return rootView;
    }

    @NonNull
    public static PkRightInfoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Runtime guard, as @NonNull does not reject null by itself.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent so the bind call that follows can find them there.
        inflater.inflate(R.layout.live_pk_right_info_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static PkRightInfoBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up; left at the failing one when a check fails.
        int id;
        missingId:
        {
            // Lookups follow the same order as the constructor's parameters, starting with the
            // spacer.
            id = R.id.holder_view;
            Space holderSpace = ViewBindings.findChildViewById(rootView, id);
            if (holderSpace != null) {
                id = R.id.iv_pk_ensign;
                TextView pkEnsign = ViewBindings.findChildViewById(rootView, id);
                if (pkEnsign != null) {
                    id = R.id.other_content_view;
                    // otherContentView must be a ConstraintLayout; a different ViewGroup under
                    // other_content_view fails with a ClassCastException in this method.
                    ConstraintLayout otherContentView = ViewBindings.findChildViewById(rootView, id);
                    if (otherContentView != null) {
                        id = R.id.pet_skill_widget;
                        PetSkillWidget petSkillWidget = ViewBindings.findChildViewById(rootView, id);
                        if (petSkillWidget != null) {
                            id = R.id.pk_absorb_view;
                            PkAbsorbCardAnimView pkAbsorbView = ViewBindings.findChildViewById(rootView, id);
                            if (pkAbsorbView != null) {
                                id = R.id.pk_assist_view;
                                PkAssistCardAnimView pkAssistView = ViewBindings.findChildViewById(rootView, id);
                                if (pkAssistView != null) {
                                    id = R.id.pk_float_number;
                                    PKFloatNumberLayer pkFloatNumber = ViewBindings.findChildViewById(rootView, id);
                                    if (pkFloatNumber != null) {
                                        id = R.id.pk_fog_view;
                                        PkMultiFogView pkFogView = ViewBindings.findChildViewById(rootView, id);
                                        if (pkFogView != null) {
                                            id = R.id.pk_pet_container;
                                            // pkPetContainer only needs to be a FrameLayout, so a
                                            // subclass under pk_pet_container also passes.
                                            FrameLayout pkPetContainer = ViewBindings.findChildViewById(rootView, id);
                                            if (pkPetContainer != null) {
                                                id = R.id.pk_progress;
                                                PKProgressBar pkProgress = ViewBindings.findChildViewById(rootView, id);
                                                if (pkProgress != null) {
                                                    id = R.id.pk_result;
                                                    PKResultView pkResult = ViewBindings.findChildViewById(rootView, id);
                                                    if (pkResult != null) {
                                                        id = R.id.prop_layout;
                                                        PKPropLayout propLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (propLayout != null) {
                                                            id = R.id.tv_pk_ranking;
                                                            TextView pkRanking = ViewBindings.findChildViewById(rootView, id);
                                                            if (pkRanking != null) {
                                                                id = R.id.tv_total_num;
                                                                AppCompatTextView totalNum = ViewBindings.findChildViewById(rootView, id);
                                                                // totalNum is the fourteenth and last lookup.
                                                                if (totalNum != null) {
                                                                    // Only reached once every field has a non-null view.
                                                                    return new PkRightInfoBinding(rootView, holderSpace, pkEnsign,
                                                                            otherContentView, petSkillWidget, pkAbsorbView,
                                                                            pkAssistView, pkFloatNumber, pkFogView, pkPetContainer,
                                                                            pkProgress, pkResult, propLayout, pkRanking, totalNum);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if pk_result is absent, the ten lookups before it succeed, the message ends
        // in id/pk_result, and prop_layout, tv_pk_ranking and tv_total_num are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so a layout edit that removes or renames one of these IDs shows up only when
        // bind runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
