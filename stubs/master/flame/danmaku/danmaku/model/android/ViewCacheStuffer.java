// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): a cache stuffer that draws each danmaku
// through a view: onCreateViewHolder per item type, onBindViewHolder, then measure/layout/draw.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class ViewCacheStuffer<VH extends ViewCacheStuffer.ViewHolder> extends j_2 {

    public abstract static class ViewHolder {
        protected final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void measure(int widthSpec, int heightSpec) {
            itemView.measure(widthSpec, heightSpec);
        }

        public int getMeasureWidth() {
            return itemView.getMeasuredWidth();
        }

        public int getMeasureHeight() {
            return itemView.getMeasuredHeight();
        }

        public void layout(int l, int t, int r, int b) {
            itemView.layout(l, t, r, b);
        }

        public void draw(Canvas canvas) {
            itemView.draw(canvas);
        }
    }

    private final SparseArray<VH> holders = new SparseArray<>();

    public abstract VH onCreateViewHolder(int viewType);

    public abstract void onBindViewHolder(int viewType, VH holder, BaseDanmaku danmaku,
                                          AndroidDisplayer.DisplayerConfig config, TextPaint paint);

    public int getItemViewType(int position, BaseDanmaku danmaku) {
        return 0;
    }

    public void prepare(BaseDanmaku danmaku, boolean fromWorkerThread) {
    }

    @Override
    public void f(BaseDanmaku danmaku, boolean fromWorkerThread) {
        prepare(danmaku, fromWorkerThread);
    }

    private VH bound(BaseDanmaku danmaku, TextPaint paint) {
        int type = getItemViewType(danmaku.q, danmaku);
        VH holder = holders.get(type);
        if (holder == null) {
            holder = onCreateViewHolder(type);
            holders.put(type, holder);
        }
        onBindViewHolder(type, holder, danmaku, new AndroidDisplayer.DisplayerConfig(paint), paint);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.measure(unspecified, unspecified);
        return holder;
    }

    @Override
    public void e(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        VH holder = bound(danmaku, paint);
        danmaku.r = holder.getMeasureWidth();
        danmaku.s = holder.getMeasureHeight();
    }

    @Override
    public void draw(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        VH holder = bound(danmaku, paint);
        holder.layout(0, 0, holder.getMeasureWidth(), holder.getMeasureHeight());
        int save = canvas.save();
        canvas.translate(left, top);
        holder.draw(canvas);
        canvas.restoreToCount(save);
    }
}
