/*
 * Enter view creator for the middle-gift type: each create call returns a new MiddleGiftEnterView
 * bound to the given context, with no caching.
 */
package com.solrino.room.view.enter.factory;

import android.content.Context;

import com.solrino.room.view.enter.BaseEnterView;
import com.solrino.room.view.enter.MiddleGiftEnterView;

public class MiddleGiftEnterFactory implements EnterViewCreator {

    public MiddleGiftEnterFactory() {
    }

    @Override
    public BaseEnterView create(Context context) {
        return new MiddleGiftEnterView(context);
    }
}
