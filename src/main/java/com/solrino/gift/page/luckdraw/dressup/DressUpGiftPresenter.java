package com.solrino.gift.page.luckdraw.dressup;

import com.solrino.gift.page.luckdraw.LuckDrawPresenter;

/**
 * The presenter of the dress-up gift page; the page asks it for nothing beyond what its base class does.
 */
public class DressUpGiftPresenter extends LuckDrawPresenter<DressUpGiftUI> {
}
