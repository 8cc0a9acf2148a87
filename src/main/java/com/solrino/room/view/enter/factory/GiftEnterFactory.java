package com.solrino.room.view.enter.factory;

import android.content.Context;

import com.solrino.room.view.enter.BaseEnterView;
import com.solrino.room.view.enter.BiggerGiftEnterView;

/**
 * Builds a new BiggerGiftEnterView on every call; reuse is handled by EnterViewPool.
 */
public class GiftEnterFactory implements EnterViewCreator {

    @Override
    public BaseEnterView create(Context context) {
        return new BiggerGiftEnterView(context);
    }
}
