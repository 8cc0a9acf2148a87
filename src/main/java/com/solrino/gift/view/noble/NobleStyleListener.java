package com.solrino.gift.view.noble;

import com.solrino.data.noble.DataNobleStyle;

import org.jetbrains.annotations.NotNull;

/**
 * Notified when a noble style is chosen, with its index and the style, which is never null.
 */
public interface NobleStyleListener {

    /**
     * 选中贵族样式
     *
     * @param position 样式选中下标
     * @param nobleStyle 选中的贵族样式
     */
    void onNobleStyleSelected(int position, @NotNull DataNobleStyle nobleStyle);
}
