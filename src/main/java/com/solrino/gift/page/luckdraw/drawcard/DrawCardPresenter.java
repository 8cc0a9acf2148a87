package com.solrino.gift.page.luckdraw.drawcard;

import com.solrino.gift.page.luckdraw.LuckDrawPresenter;

/**
 * The presenter of the draw-card gift page; the page asks it for nothing beyond what its base class does.
 */
public class DrawCardPresenter extends LuckDrawPresenter<DrawCardView> {
}
