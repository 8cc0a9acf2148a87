package com.solrino.gift.panelpage.utils;

import androidx.fragment.app.Fragment;

/**
 * A dialog fragment that its child pages can close, and that slides child pages in and out.
 */
public interface IDialogFragmentExtend {
    void dismissDialog();

    /**
     * The dialog's height, or null to keep the base class size.
     */
    Integer dialogHeight();

    void addChildRightIn(int id, Fragment fragment, String tag);

    void removeChildRightOut(Fragment fragment);

    void removeChildRightOut(String tag);
}
