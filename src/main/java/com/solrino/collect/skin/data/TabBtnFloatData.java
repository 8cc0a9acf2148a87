package com.solrino.collect.skin.data;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A view floated over one bottom tab button, with its layout for the default skin and for a
 * downloaded skin.
 */
public class TabBtnFloatData {

    private View floatView;
    private ConstraintLayout.LayoutParams defSkinLp;
    private ConstraintLayout.LayoutParams skinLp;

    public View getFloatView() {
        return floatView;
    }

    public void setFloatView(View floatView) {
        this.floatView = floatView;
    }

    public ConstraintLayout.LayoutParams getDefSkinLp() {
        return defSkinLp;
    }

    public void setDefSkinLp(ConstraintLayout.LayoutParams defSkinLp) {
        this.defSkinLp = defSkinLp;
    }

    public ConstraintLayout.LayoutParams getSkinLp() {
        return skinLp;
    }

    public void setSkinLp(ConstraintLayout.LayoutParams skinLp) {
        this.skinLp = skinLp;
    }
}
