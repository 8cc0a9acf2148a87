package com.solrino.gift.page.luckdraw.drawcard;

import com.solrino.gift.page.luckdraw.LuckDrawView;

/**
 * The view of the draw-card gift page.
 */
public interface DrawCardView extends LuckDrawView {
}
