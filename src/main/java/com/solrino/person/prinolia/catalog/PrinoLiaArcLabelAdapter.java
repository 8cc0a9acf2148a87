/*
 * Feeds a RecyclerView of vertical gift-wall tabs that appears endless: it reports
 * Integer.MAX_VALUE items and maps each adapter position back into the tab list with a modulo.
 * Each bind fills the tab name, lit-count text, medal icon, and left and right background images,
 * with the backgrounds taken from the lit or unlit frame. A click records that row's holder before
 * reporting the wrapped index to the item click listener. hideTabs and showTabs then act on that
 * last clicked holder only.
 */
package com.solrino.person.prinolia.catalog;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.data.gift.wall.DataPrinoLiaTab;
import com.solrino.person.R;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.ui.view.TextViewVertical;

import router.UxRouter;

public class PrinoLiaArcLabelAdapter extends BaseRecyclerViewAdapter<DataPrinoLiaTab> {

    /**
     * Holder of the most recently clicked row; null until the first click, so hideTabs and
     * showTabs do nothing before then.
     */
    private PrinoLiaArcTabHolder tabHolder;

    @Override
    public int getItemCount() {
        // Reported even for an empty list; getItem then returns null and binding stops early.
        return Integer.MAX_VALUE;
    }

    @Override
    public DataPrinoLiaTab getItem(int position) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        // Example: with 3 tabs, position 7 gives 7 % 3 = 1, the second tab. A negative position
        // yields a negative remainder in Java, which the next check turns into null.
        int innerPos = position % dataList.size();
        if (innerPos < 0 || innerPos >= dataList.size()) {
            return null;
        }
        return dataList.get(innerPos);
    }

    /**
     * 列表选项部分 viewHolder
     */
    public static class PrinoLiaArcTabHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootView;
        LinearLayout numberLayout;
        TextView lightUpNumber;
        ImageView medalIcon;
        ImageView leftBgIcon;
        ImageView rightBgIcon;
        TextViewVertical tabName;

        public PrinoLiaArcTabHolder(@NonNull View view) {
            super(view);

            rootView = view.findViewById(R.id.root_view);
            numberLayout = view.findViewById(R.id.layout_number);
            medalIcon = view.findViewById(R.id.iv_icon_medal);
            leftBgIcon = view.findViewById(R.id.iv_bg_left);
            rightBgIcon = view.findViewById(R.id.iv_bg_right);
            tabName = view.findViewById(R.id.tv_tab_name);
            lightUpNumber = view.findViewById(R.id.tv_light_up_number);

            // 字体
            IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
            if (fontService != null) {
                Typeface typeface = fontService.getTypeface(view.getContext(), "jiuzhouzhenshu");
                if (typeface != null) {
                    tabName.setTypeface(typeface);
                    lightUpNumber.setTypeface(typeface);
                }
            }
        }
    }

    public void hideTabs(){
        if (tabHolder != null) {
            // INVISIBLE keeps the views' space, so the row layout does not shift while they are
            // hidden.
            tabHolder.leftBgIcon.setVisibility(View.INVISIBLE);
            tabHolder.rightBgIcon.setVisibility(View.INVISIBLE);
            tabHolder.tabName.setVisibility(View.INVISIBLE);
            tabHolder.medalIcon.setVisibility(View.INVISIBLE);
            if (tabHolder.numberLayout != null){
                // Only the number layout fades out, over 400 ms; the other four views disappear at
                // once.
                ObjectAnimator animator = ObjectAnimator.ofFloat(tabHolder.numberLayout, "alpha", 1.0f, 0.0f);
                animator.setDuration(400);
                animator.start();
            }

        }
    }

    public void showTabs(){
        if (tabHolder != null) {
            tabHolder.leftBgIcon.setVisibility(View.VISIBLE);
            tabHolder.rightBgIcon.setVisibility(View.VISIBLE);
            tabHolder.tabName.setVisibility(View.VISIBLE);
            tabHolder.medalIcon.setVisibility(View.VISIBLE);
            if (tabHolder.numberLayout != null){
                ObjectAnimator animator = ObjectAnimator.ofFloat(tabHolder.numberLayout, "alpha", 0.0f, 1.0f);
                animator.setDuration(400);
                animator.start();
            }

            // Unlike hideTabs, the name also fades in from alpha 0, together with the number
            // layout.
            if (tabHolder.tabName != null){
                ObjectAnimator animator = ObjectAnimator.ofFloat(tabHolder.tabName, "alpha", 0.0f, 1.0f);
                animator.setDuration(400);
                animator.start();
            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int size = this.dataList.size();
        // Wraps the adapter position into the list range; an empty list uses 1 as the divisor to
        // avoid a zero modulus, giving 0, and getItem then returns null.
        final int realPosition = position % (size > 0 ? size : 1);
        DataPrinoLiaTab data = getItem(realPosition);
        if (data == null) {
            return;
        }
        final PrinoLiaArcTabHolder arcTabHolder = (PrinoLiaArcTabHolder) holder;

        // Listeners are attached only if a click listener was set before this bind, and both
        // report realPosition, the index within the tab list rather than the large adapter
        // position.
        if (itemClickListener != null) {
            arcTabHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recording the clicked holder here is what gives hideTabs and showTabs their
                    // target.
                    tabHolder = arcTabHolder;
                    itemClickListener.onItemClick(holder.itemView, realPosition);
                }
            });

            arcTabHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(holder.itemView, realPosition);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });

        }

        arcTabHolder.tabName.setText(StringUtils.truncate(data.getName(), 4));
        String lightUpText = StringResUtil.getString(R.string.person_gift_wall_card_collect_progress, data.getTypeLightCount(), data.getTypeTotalCount());
        arcTabHolder.lightUpNumber.setText(lightUpText);

        // 勋章icon
        ImageLoader.getInstance().loadImage(arcTabHolder.medalIcon, data.getIconUrl(), ImageOptions.create().size(44, 50).placeholder(R.drawable.base_icon_gift_tab_medal));
        // When the chosen frame is null, the two background views are not reloaded in this bind.
        DataPrinoLiaFrame frame = data.isLightStatus() ? data.getLightFrame() : data.getUnLightFrame();// 根据点亮状态获取资源
        if (frame != null) {
            // 左侧背景
            ImageLoader.getInstance().loadImage(arcTabHolder.leftBgIcon, frame.getLeftPicUrl(), ImageOptions.create().size(32, 161).placeholder(R.drawable.person_bg_gift_left_tab));

            // 右侧背景
            ImageLoader.getInstance().loadImage(arcTabHolder.rightBgIcon, frame.getRightPicUrl(), ImageOptions.create().size(32, 161).placeholder(R.drawable.person_bg_gift_right_tab));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_gift_wall_arc_label, null);
        return new PrinoLiaArcTabHolder(view);
    }


}
