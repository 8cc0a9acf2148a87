/*
 * Binds the live_pk_left_info_layout content after it has been inflated into a caller-supplied
 * container. It exposes eleven required views: two images, a nested ConstraintLayout, absorb and
 * assist card views, fog, result and prop views, and three text views. inflate puts the layout's
 * views into parent and binds parent itself, so the binding's root is that container. bind
 * resolves the ids in a fixed order and returns only when every view was found; the first missing
 * id ends the search and is reported in a NullPointerException.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.PKPropLayout;
import com.solrino.room.pk.part.view.PKResultView;
import com.solrino.room.pk.part.view.PkMultiFogView;
import com.solrino.room.pk.view.PkAbsorbCardAnimView;
import com.solrino.room.pk.view.PkAssistCardAnimView;

public final class LivePkLeftInfoLayoutBinding implements ViewBinding {
    /**
     * Typed as a plain View because it is the caller's container rather than a root declared by
     * the layout, and nothing in bind casts it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ensignImage;

    @NonNull
    public final AppCompatImageView levelImage;

    /**
     * The result of findChildViewById is checked against this type at the assignment in bind. A
     * view of another class under other_content_view therefore throws ClassCastException there,
     * not the missing-view exception.
     */
    @NonNull
    public final ConstraintLayout otherContentView;

    @NonNull
    public final PkAbsorbCardAnimView absorbCardView;

    @NonNull
    public final PkAssistCardAnimView assistCardView;

    @NonNull
    public final PkMultiFogView fogView;

    @NonNull
    public final PKResultView resultView;

    @NonNull
    public final PKPropLayout propLayout;

    @NonNull
    public final TextView rankingText;

    @NonNull
    public final AppCompatTextView winText;

    @NonNull
    public final AppCompatTextView totalNumText;

    private LivePkLeftInfoLayoutBinding(@NonNull View rootView,
            @NonNull AppCompatImageView ensignImage, @NonNull AppCompatImageView levelImage,
            @NonNull ConstraintLayout otherContentView, @NonNull PkAbsorbCardAnimView absorbCardView,
            @NonNull PkAssistCardAnimView assistCardView, @NonNull PkMultiFogView fogView,
            @NonNull PKResultView resultView, @NonNull PKPropLayout propLayout,
            @NonNull TextView rankingText, @NonNull AppCompatTextView winText,
            @NonNull AppCompatTextView totalNumText) {
        this.rootView = rootView;
        this.ensignImage = ensignImage;
        this.levelImage = levelImage;
        this.otherContentView = otherContentView;
        this.absorbCardView = absorbCardView;
        this.assistCardView = assistCardView;
        this.fogView = fogView;
        this.resultView = resultView;
        this.propLayout = propLayout;
        this.rankingText = rankingText;
        this.winText = winText;
        this.totalNumText = totalNumText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePkLeftInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit null check, because the annotation does not stop null at run time; the
        // exception names the parameter.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches because a root is given, so the new views become children of parent and the
        // returned view is ignored.
        inflater.inflate(R.layout.live_pk_left_info_layout, parent);
        return bind(parent);
    }

    /**
     * Works for any container that already holds this content, for example one filled by the
     * method above. All lookups search under the same rootView, so each id should be unique
     * beneath it; otherwise the first match found is the one bound.
     */
    @NonNull
    public static LivePkLeftInfoLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            // The lookup order is ensign, level, other_content_view, absorb, assist, fog, result,
            // prop, ranking, win, total. For example, if pk_fog_view and tv_pk_win are both
            // absent, the message names pk_fog_view, because the search stops there.
            id = R.id.iv_pk_ensign;
            AppCompatImageView ensignImage = ViewBindings.findChildViewById(rootView, id);
            if (ensignImage == null) {
                break missingId;
            }

            id = R.id.iv_pk_level;
            AppCompatImageView levelImage = ViewBindings.findChildViewById(rootView, id);
            if (levelImage == null) {
                break missingId;
            }

            id = R.id.other_content_view;
            ConstraintLayout otherContentView = ViewBindings.findChildViewById(rootView, id);
            if (otherContentView == null) {
                break missingId;
            }

            id = R.id.pk_absorb_view;
            PkAbsorbCardAnimView absorbCardView = ViewBindings.findChildViewById(rootView, id);
            if (absorbCardView == null) {
                break missingId;
            }

            id = R.id.pk_assist_view;
            PkAssistCardAnimView assistCardView = ViewBindings.findChildViewById(rootView, id);
            if (assistCardView == null) {
                break missingId;
            }

            id = R.id.pk_fog_view;
            PkMultiFogView fogView = ViewBindings.findChildViewById(rootView, id);
            if (fogView == null) {
                break missingId;
            }

            id = R.id.pk_result;
            PKResultView resultView = ViewBindings.findChildViewById(rootView, id);
            if (resultView == null) {
                break missingId;
            }

            id = R.id.prop_layout;
            PKPropLayout propLayout = ViewBindings.findChildViewById(rootView, id);
            if (propLayout == null) {
                break missingId;
            }

            id = R.id.tv_pk_ranking;
            TextView rankingText = ViewBindings.findChildViewById(rootView, id);
            if (rankingText == null) {
                break missingId;
            }

            id = R.id.tv_pk_win;
            AppCompatTextView winText = ViewBindings.findChildViewById(rootView, id);
            if (winText == null) {
                break missingId;
            }

            id = R.id.tv_total_num;
            AppCompatTextView totalNumText = ViewBindings.findChildViewById(rootView, id);
            if (totalNumText == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed, so no field of the binding is null.
            return new LivePkLeftInfoLayoutBinding(rootView, ensignImage, levelImage, otherContentView, absorbCardView, assistCardView, fogView, resultView, propLayout, rankingText, winText, totalNumText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
