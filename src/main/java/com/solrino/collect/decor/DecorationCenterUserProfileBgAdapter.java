/*
 * Decor adapter for the profile background tab; it changes only the enabled-button label, which
 * becomes the title-bar setting string.
 */
package com.solrino.collect.decor;

import android.content.Context;

import com.solrino.collect.R;

import org.jetbrains.annotations.Nullable;

public final class DecorationCenterUserProfileBgAdapter extends DecorAdapter {

    public DecorationCenterUserProfileBgAdapter(@Nullable Context context) {
        super(context);
    }

    @Override
    protected int getEnabledTextRes() {
        return R.string.decor_title_bar_setting;
    }
}
