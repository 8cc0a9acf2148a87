/*
 * Enter view creator for the red packet type: each create call builds a fresh RedPacketEnterView
 * on the supplied context, with nothing cached.
 */
package com.solrino.room.view.enter.factory;

import android.content.Context;

import com.solrino.room.view.enter.BaseEnterView;
import com.solrino.room.view.enter.RedPacketEnterView;

public class RedPacketEnterFactory implements EnterViewCreator {

    public RedPacketEnterFactory() {}

    @Override
    public BaseEnterView create(Context context) {
        return new RedPacketEnterView(context);
    }
}
