/*
 * Binds live_pet_let_skill_layout, which gets no root of its own here: inflate attaches the
 * layout's content directly into a caller-supplied parent, and bind then searches that parent for
 * the six skill and talent views. Because of this the binding's root is the parent ViewGroup, and
 * a parent is mandatory rather than optional.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.PetTalentView;
import com.solrino.room.pk.view.PkSkillProgressAnimView;

public final class PetSkillLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatImageView ivLightRingSkill1;
    @NonNull
    public final AppCompatImageView ivLightRingSkill2;
    @NonNull
    public final AppCompatImageView ivLightRingTalent1;
    @NonNull
    public final AppCompatImageView ivLightRingTalent2;
    @NonNull
    public final PkSkillProgressAnimView petSkill;
    @NonNull
    public final PetTalentView petTalent;

    private PetSkillLayoutBinding(@NonNull View view, @NonNull AppCompatImageView appCompatImageView,
        @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3,
        @NonNull AppCompatImageView appCompatImageView4, @NonNull PkSkillProgressAnimView pkSkillProgressAnimView,
        @NonNull PetTalentView petTalentView) {
        this.rootView = view;
        this.ivLightRingSkill1 = appCompatImageView;
        this.ivLightRingSkill2 = appCompatImageView2;
        this.ivLightRingTalent1 = appCompatImageView3;
        this.ivLightRingTalent2 = appCompatImageView4;
        this.petSkill = pkSkillProgressAnimView;
        this.petTalent = petTalentView;
    }

    @NonNull
    public static PetSkillLayoutBinding bind(@NonNull View view) {
        // The six ids are checked in the order skill rings, talent rings, skill progress view,
        // talent view; i is updated before each lookup so the thrown message names the first one
        // absent, e.g. a missing pet_skill yields the resource name of pet_skill even though all
        // four rings were found.
        int i = R.id.iv_light_ring_skill1;
        AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.iv_light_ring_skill2;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(view, i);
            if (appCompatImageView2 != null) {
                i = R.id.iv_light_ring_talent1;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView)ViewBindings.findChildViewById(view, i);
                if (appCompatImageView3 != null) {
                    i = R.id.iv_light_ring_talent2;
                    AppCompatImageView appCompatImageView4 = (AppCompatImageView)ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView4 != null) {
                        i = R.id.pet_skill;
                        PkSkillProgressAnimView pkSkillProgressAnimView = (PkSkillProgressAnimView)ViewBindings.findChildViewById(view, i);
                        if (pkSkillProgressAnimView != null) {
                            i = R.id.pet_talent;
                            PetTalentView petTalentView = (PetTalentView)ViewBindings.findChildViewById(view, i);
                            if (petTalentView != null) {
                                // view here is whatever was passed in; when called from inflate it
                                // is the parent, so rootView and getRoot return that parent rather
                                // than a view created by the layout.
                                return new PetSkillLayoutBinding(view, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, pkSkillProgressAnimView, petTalentView);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PetSkillLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // This method has no detached mode, so a null parent is rejected up front with an
        // exception naming parent.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        } else {
            // Inflates straight into the parent and binds from it.
            layoutInflater.inflate(R.layout.live_pet_let_skill_layout, viewGroup);
            // The two-argument inflate attaches to viewGroup and returns it, so passing viewGroup
            // to bind searches the same tree the new views landed in.
            return bind(viewGroup);
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
