/*
 * Decoration-center adapter that reuses DecorAdapter and only supplies its own enabled-button
 * string resource.
 */
package com.solrino.person.decor;

import android.content.Context;

import com.solrino.person.R;

import org.jetbrains.annotations.Nullable;

public final class DecorationCenterUserProfileBgAdapter extends DecorAdapter {

    public DecorationCenterUserProfileBgAdapter(@Nullable Context context) {
        super(context);
    }

    @Override
    protected int getEnabledTextResId() {
        return R.string.person_title_bar_setting;
    }
}
