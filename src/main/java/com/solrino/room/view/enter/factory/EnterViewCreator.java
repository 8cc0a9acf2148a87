package com.solrino.room.view.enter.factory;

import android.content.Context;

import com.solrino.room.view.enter.BaseEnterView;

/**
 * Makes one kind of room entrance view; EnterViewPool picks the creator by entrance type.
 */
public interface EnterViewCreator {

    BaseEnterView create(Context context);
}
