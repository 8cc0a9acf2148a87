/*
 * Binds gift wall tabs into a RecyclerView that scrolls without end: getItemCount reports
 * Integer.MAX_VALUE, and each adapter position maps onto the real tab list by modulo. Clicking a
 * tab stores its view holder in tabHolder before the listener is told. hideContent and showContent
 * then toggle and fade the views of that one holder. Each holder loads a font through the router
 * when it is created and shows the tab's name, light-up progress, medal icon and its lit or unlit
 * frame images.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.data.gift.wall.DataPrinoLiaTab;
import com.solrino.person.R;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.ui.view.TextViewVertical;

import router.UxRouter;

/**
 * 礼物墙 tab adapter
 */
public class PrinoLiaTabAdapter extends BaseRecyclerAdapter<DataPrinoLiaTab> {
    /**
     * Holder of the last clicked tab, set only through setHolder. It is null until the first
     * click, and until then hideContent and showContent do nothing. Holders are recycled, so it
     * can later be showing a different tab.
     */
    private TabViewHolder tabHolder;

    /**
     * Returns null for an empty list and otherwise wraps the position by the list size; for
     * example, with 5 tabs, position 12 gives item 2.
     */
    @Override
    public DataPrinoLiaTab getItem(int position){
        if(items == null || items.isEmpty()) {
            return null;
        }
        // The Java remainder keeps the sign, so a negative position such as -3 with 5 tabs gives
        // -3, fails the range check and returns null.
        int realPosition = position % items.size();
        if(realPosition >= 0 && realPosition < items.size()) {
            return items.get(realPosition);
        }
        return null;
    }

    /**
     * Hides the backgrounds, name and medal at once, keeping their space in the layout, while the
     * number layout fades from opaque to transparent over 400 ms.
     */
    public void hideContent(){
        if (tabHolder != null){
            tabHolder.leftBackground.setVisibility(View.INVISIBLE);
            tabHolder.rightBackground.setVisibility(View.INVISIBLE);
            tabHolder.tabName.setVisibility(View.INVISIBLE);
            tabHolder.medalIcon.setVisibility(View.INVISIBLE);

            if(tabHolder.numberLayout != null){
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tabHolder.numberLayout, "alpha", 1.0f, 0.0f);
                objectAnimator.setDuration(400);
                objectAnimator.start();
            }
        }
    }

    /**
     * Reverses hideContent. The tab name is also faded in from transparent, so it does not appear
     * abruptly.
     */
    public void showContent() {
        if (tabHolder != null) {
            tabHolder.leftBackground.setVisibility(View.VISIBLE);
            tabHolder.rightBackground.setVisibility(View.VISIBLE);
            tabHolder.tabName.setVisibility(View.VISIBLE);
            tabHolder.medalIcon.setVisibility(View.VISIBLE);

            if (tabHolder.numberLayout != null) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tabHolder.numberLayout, "alpha", 0.0f, 1.0f);
                objectAnimator.setDuration(400);
                objectAnimator.start();
            }

            if (tabHolder.tabName != null) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tabHolder.tabName, "alpha", 0.0f, 1.0f);
                objectAnimator.setDuration(400);
                objectAnimator.start();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Falling back to 1 keeps the modulo from dividing by zero when the list is empty; getItem
        // then returns null and binding stops.
        int count = items.size() > 0 ? items.size() : 1;
        // The wrapped index, not the huge adapter position, is what the click listeners receive.
        final int index = position % count;
        DataPrinoLiaTab data = getItem(index);
        if (null == data) {
            return;
        }
        TabViewHolder viewHolder = (TabViewHolder) holder;
        if (null != itemClickListener) {

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder is stored before the listener runs, so a listener that calls
                    // hideContent or showContent acts on the clicked tab.
                    setHolder(PrinoLiaTabAdapter.this, viewHolder);
                    itemClickListener.onItemClick(holder.itemView, index);
                }
            });

            viewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(holder.itemView, index);
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered.
                    return true;
                }
            });
        }
        viewHolder.tabName.setText(StringUtils.truncate(data.getName(), 4));
        String lightNumberStr = StringResUtil.getString(R.string.person_gift_wall_card_collect_progress,
                data.getTypeLightCount(), data.getTypeTotalCount());
        viewHolder.lightUpNumber.setText(lightNumberStr);
        UxinImageLoader.getInstance().displayWithOptions(viewHolder.medalIcon, data.getIconUrl(),
                ImageLoadOptions.create()
                        .setResizeSizeDp(44, 50)
                        .setPlaceholderAndErrorDrawable(R.drawable.base_icon_gift_tab_medal)
        );
        // Lit tabs use the light frame and unlit tabs the unlit one. When the chosen frame is
        // null, both background images are left as they are.
        DataPrinoLiaFrame dataPrinoLiaFrame = data.isLightStatus() ? data.getLightFrame() : data.getUnLightFrame();
        if(null != dataPrinoLiaFrame){
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.leftBackground, dataPrinoLiaFrame.getLeftPicUrl(),
                    ImageLoadOptions.create().setResizeSizeDp(32, 161)
                            .setPlaceholderAndErrorDrawable(R.drawable.person_bg_gift_left_tab));
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.rightBackground, dataPrinoLiaFrame.getRightPicUrl(),
                    ImageLoadOptions.create().setResizeSizeDp(32, 161)
                            .setPlaceholderAndErrorDrawable(R.drawable.person_bg_gift_right_tab));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new TabViewHolder(View.inflate(parent.getContext(), R.layout.item_gift_wall_arc_label, null));
    }

    @Override
    public int getItemCount() {
        // Reporting the largest int lets the list scroll in either direction for practical
        // purposes, with getItem wrapping every position back onto the real tabs.
        return Integer.MAX_VALUE;
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootView;
        LinearLayout numberLayout;
        ImageView medalIcon;
        ImageView leftBackground;
        ImageView rightBackground;
        TextViewVertical tabName;
        TextView lightUpNumber;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            numberLayout = itemView.findViewById(R.id.layout_number);
            medalIcon = itemView.findViewById(R.id.iv_icon_medal);
            leftBackground = itemView.findViewById(R.id.iv_bg_left);
            rightBackground = itemView.findViewById(R.id.iv_bg_right);
            tabName = itemView.findViewById(R.id.tv_tab_name);
            lightUpNumber = itemView.findViewById(R.id.tv_light_up_number);
            // The font service is looked up by router path. If either the service or the typeface
            // is missing, the text views keep their default typeface.
            IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
            if (null != fontService) {
                Typeface typeface = fontService.createTypeface(itemView.getContext(), "jiuzhouzhenshu");
                if (null != typeface) {
                    tabName.setTypeface(typeface);
                    lightUpNumber.setTypeface(typeface);
                }
            }
        }
    }

    static void setHolder(PrinoLiaTabAdapter adapter, TabViewHolder holder){
        adapter.tabHolder = holder;
    }
}
