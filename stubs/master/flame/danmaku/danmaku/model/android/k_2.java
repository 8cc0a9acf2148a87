// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the view cache stuffer under the name k_2:
// k(type) = create holder, j(type, holder, danmaku, state, paint) = bind, f = prepare.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class k_2<VH extends k_2.a_2> extends j_2 {

    public abstract static class a_2 {
        protected final View itemView;

        public a_2(View itemView) {
            this.itemView = itemView;
        }

        public void measure(int widthSpec, int heightSpec) {
            itemView.measure(widthSpec, heightSpec);
        }

        public void layout(int l, int t, int r, int b) {
            itemView.layout(l, t, r, b);
        }

        public void draw(Canvas canvas) {
            itemView.draw(canvas);
        }
    }

    private final SparseArray<VH> holders = new SparseArray<>();

    public abstract VH k(int viewType);

    public abstract void j(int viewType, VH holder, BaseDanmaku danmaku, AndroidDisplayer.DisplayerConfig state, TextPaint paint);

    public int getItemViewType(int position, BaseDanmaku danmaku) {
        return 0;
    }

    private VH bound(BaseDanmaku danmaku, TextPaint paint) {
        int type = getItemViewType(danmaku.q, danmaku);
        VH holder = holders.get(type);
        if (holder == null) {
            holder = k(type);
            holders.put(type, holder);
        }
        j(type, holder, danmaku, new AndroidDisplayer.DisplayerConfig(paint), paint);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.measure(unspecified, unspecified);
        return holder;
    }

    @Override
    public void e(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        VH holder = bound(danmaku, paint);
        danmaku.r = holder.itemView.getMeasuredWidth();
        danmaku.s = holder.itemView.getMeasuredHeight();
    }

    @Override
    public void draw(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        VH holder = bound(danmaku, paint);
        holder.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
        int save = canvas.save();
        canvas.translate(left, top);
        holder.draw(canvas);
        canvas.restoreToCount(save);
    }
}
