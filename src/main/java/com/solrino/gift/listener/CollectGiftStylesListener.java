/*
 * Callback that receives loaded collect gift styles, grouped into lists under long keys in a
 * LongSparseArray.
 */
package com.solrino.gift.listener;

import android.util.LongSparseArray;

import com.solrino.gift.bean.data.DataCollectGiftStyles;

import java.util.List;

public interface CollectGiftStylesListener {
    void onCollectStylesLoaded(LongSparseArray<List<DataCollectGiftStyles>> dataCollectStylesList);
}
