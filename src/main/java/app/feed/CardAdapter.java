/*
 * Generic recycler adapter whose hooks do nothing by default. Header binding and refresh are
 * empty, bitmap lookup returns null and label lookup returns an empty string, so subclasses
 * override what they need.
 */
package app.feed;

import android.graphics.Bitmap;
import android.view.View;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;

/**
 * Feed 适配器
 */
public class CardAdapter<T> extends BaseRecyclerAdapter<T> {

    public void bindHeader(View header) {
    }

    public void refresh() {
    }

    /**
     * 加载位图，默认无
     */
    public Bitmap loadBitmap(long index) {
        return null;
    }

    /**
     * 获取标签，默认为空
     */
    public String getLabel(long index) {
        return "";
    }
}
