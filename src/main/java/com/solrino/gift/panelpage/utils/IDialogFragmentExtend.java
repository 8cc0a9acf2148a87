package com.solrino.gift.panelpage.utils;

/**
 * A dialog fragment that its child pages can close.
 */
public interface IDialogFragmentExtend {
    void dismissDialog();
}
