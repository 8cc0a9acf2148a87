/*
 * Binds the live_pk_head_layout content after it has been inflated into a caller-supplied
 * container, exposing the line and VS images, the sword animation view, a horizontal guideline and
 * the countdown text. Unlike the row bindings, there is no standalone inflate: the layout's views
 * are added straight into parent, and parent itself becomes the binding's root. bind then searches
 * that container for the five required ids in order and throws on the first one missing.
 */
package com.solrino.room.databinding;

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

public final class LivePkHeadLayoutBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whatever container the caller inflated into, not a
     * view declared by the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView pkLineImage;

    @NonNull
    public final AppCompatImageView pkVsImage;

    @NonNull
    public final PkSwordAnimView killSword;

    /**
     * A ConstraintLayout Guideline, which is used for positioning and is not drawn.
     */
    @NonNull
    public final Guideline horizontalLine;

    @NonNull
    public final AppCompatTextView countDownText;

    private LivePkHeadLayoutBinding(@NonNull View rootView,
            @NonNull AppCompatImageView pkLineImage, @NonNull AppCompatImageView pkVsImage,
            @NonNull PkSwordAnimView killSword, @NonNull Guideline horizontalLine,
            @NonNull AppCompatTextView countDownText) {
        this.rootView = rootView;
        this.pkLineImage = pkLineImage;
        this.pkVsImage = pkVsImage;
        this.killSword = killSword;
        this.horizontalLine = horizontalLine;
        this.countDownText = countDownText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePkHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so this check fails fast with the
        // parameter name before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater attaches and adds the layout's
        // views to parent. Its return value is not needed because parent is bound next.
        inflater.inflate(R.layout.live_pk_head_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static LivePkHeadLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.iv_pk_line;
            AppCompatImageView pkLineImage = ViewBindings.findChildViewById(rootView, id);
            if (pkLineImage == null) {
                break missingId;
            }

            id = R.id.iv_pk_vs;
            AppCompatImageView pkVsImage = ViewBindings.findChildViewById(rootView, id);
            if (pkVsImage == null) {
                break missingId;
            }

            id = R.id.kill_sword;
            PkSwordAnimView killSword = ViewBindings.findChildViewById(rootView, id);
            if (killSword == null) {
                break missingId;
            }

            id = R.id.line_horizontal;
            Guideline horizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            AppCompatTextView countDownText = ViewBindings.findChildViewById(rootView, id);
            if (countDownText == null) {
                break missingId;
            }

            return new LivePkHeadLayoutBinding(rootView, pkLineImage, pkVsImage, killSword, horizontalLine, countDownText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
