// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): a list of danmakus in time order.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakuIterator;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    final List<BaseDanmaku> items = new ArrayList<>();

    public Danmakus() {
    }

    public void addItem(BaseDanmaku danmaku) {
        int index = items.size();
        while (index > 0 && items.get(index - 1).l() > danmaku.l()) {
            index--;
        }
        items.add(index, danmaku);
    }

    public int size() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public BaseDanmaku g() {
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public IDanmakuIterator iterator() {
        final Iterator<BaseDanmaku> it = new ArrayList<>(items).iterator();
        return new IDanmakuIterator() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public BaseDanmaku next() {
                return it.next();
            }
        };
    }
}
