/*
 * Enter view creator for the site-wide broadcast type: each create call builds a fresh
 * SiteWideBroadcastView on the supplied context, with nothing cached.
 */
package com.solrino.room.view.enter.factory;

import android.content.Context;

import com.solrino.room.view.enter.BaseEnterView;
import com.solrino.room.view.enter.SiteWideBroadcastView;

public class SiteWideBroadcastFactory implements EnterViewCreator {

    public SiteWideBroadcastFactory() {}

    @Override
    public BaseEnterView create(Context context) {
        return new SiteWideBroadcastView(context);
    }
}
