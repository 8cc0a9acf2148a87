package com.solrino.gift.page.luckdraw.dressup;

import com.solrino.gift.page.luckdraw.LuckDrawView;

/**
 * The view of the dress-up gift page.
 */
public interface DressUpGiftUI extends LuckDrawView {
}
