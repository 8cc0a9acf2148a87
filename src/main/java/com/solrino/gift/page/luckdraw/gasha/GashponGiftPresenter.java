package com.solrino.gift.page.luckdraw.gasha;

import com.solrino.gift.page.luckdraw.LuckDrawPresenter;

/**
 * The presenter of the gashapon gift page; the page asks it for nothing beyond what its base class does.
 */
public class GashponGiftPresenter extends LuckDrawPresenter<GashponGiftUI> {
}
