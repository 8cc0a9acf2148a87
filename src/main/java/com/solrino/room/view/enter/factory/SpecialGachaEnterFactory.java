/*
 * Enter view creator for the special gacha type: each create call builds a fresh
 * SpecialGachaEnterView on the supplied context, with no caching at all.
 */
package com.solrino.room.view.enter.factory;

import android.content.Context;

import com.solrino.room.view.enter.BaseEnterView;
import com.solrino.room.view.enter.SpecialGachaEnterView;

/**
 * 特殊的抽卡
 */
public class SpecialGachaEnterFactory implements EnterViewCreator {

    public SpecialGachaEnterFactory() {
    }

    @Override
    public BaseEnterView create(Context context) {
        return new SpecialGachaEnterView(context);
    }
}
