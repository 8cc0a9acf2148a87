package com.solrino.gift.page.luckdraw.gasha;

import com.solrino.gift.page.luckdraw.LuckDrawView;

/**
 * The view of the gashapon gift page.
 */
public interface GashponGiftUI extends LuckDrawView {
}
