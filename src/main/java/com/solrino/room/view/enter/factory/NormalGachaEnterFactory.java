/*
 * Enter view creator for the normal gacha type: each create call builds a fresh
 * NormalGachaEnterView on the supplied context, with nothing cached.
 */
package com.solrino.room.view.enter.factory;

import android.content.Context;

import com.solrino.room.view.enter.BaseEnterView;
import com.solrino.room.view.enter.NormalGachaEnterView;

public class NormalGachaEnterFactory implements EnterViewCreator {

    public NormalGachaEnterFactory() {}

    @Override
    public BaseEnterView create(Context context) {
        return new NormalGachaEnterView(context);
    }
}
