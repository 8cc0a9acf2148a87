/*
 * Binds the live tab's tag strip: each row shows an icon, a name colored by selection state and,
 * for the selected tag, an optional question icon. A single selectedIndex decides which row is
 * highlighted. Tapping another tag selects it and notifies the item click listener; tapping the
 * selected tag, if it has text, shows that text in a tooltip PopupWindow. popupHandler posts
 * dismissRunnable so the tooltip closes itself 4 seconds later, and dismissPopup tears down both
 * the popup and the handler.
 */
package com.solrino.room.tablive;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.home.tag.DataHomeTag;
import com.solrino.room.R;
import account.ServiceHub;

import java.util.List;

/**
 * 直播tab的标签Adapter
 *
 */
public class HomeTagAdapter extends BaseRecyclerAdapter<DataHomeTag> {

    private final Context context;

    /**
     * Index into items of the highlighted tag; both selectTagById and row clicks change it.
     */
    private int selectedIndex = 0;

    private PopupWindow popupWindow;
    /**
     * Inflated once on first use and reused by every tooltip.
     */
    private View questionView;
    /**
     * The popup is shown raised by this many pixels (6 dp) so its arrow overlaps the anchor.
     */
    private final int arrowOffsetPx; // 箭头高度
    private LeakSafeHandler popupHandler = new LeakSafeHandler();
    private final int screenWidth;

    public HomeTagAdapter(Context context) {
        this.context = context;
        arrowOffsetPx = DisplayUtils.dpToPx(context, 6);
        screenWidth = DisplayUtils.getScreenWidth(context);
    }

    public void dismissPopup() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (null != popupHandler) {
            // popupHandler is nulled here, so showTagPopup afterwards neither cancels nor
            // schedules the auto-dismiss.
            popupHandler.removeCallbacks(dismissRunnable);
            popupHandler = null;
        }
    }

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
        }
    };


    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Selects the first tag with a matching id. If none matches, selectedIndex keeps its old
     * value, and all rows are still rebound.
     */
    public void selectTagById(int id) {
        if (null == items) {
            return;
        }
        int size = items.size();
        for (int index = 0; index < size; index++) {
            DataHomeTag dataHomeTag = items.get(index);
            if (dataHomeTag.getId() == id) {
                selectedIndex = index;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_item_home_live_tags_classify, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof TagViewHolder) {
            final TagViewHolder viewHolder = (TagViewHolder) holder;
            final DataHomeTag dataHomeTag = items.get(position);
            if (dataHomeTag == null) return;

            String  homeTagName =dataHomeTag.getName();
            viewHolder.nameView.setText(homeTagName);
            // The selected row uses the main color and the light icon; unselected rows use the
            // gray color and the gray icon. A default drawable stands in whenever the URL is
            // empty.
            if (position == selectedIndex) {//选中态
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.app_main_color));
                if (!TextUtils.isEmpty(dataHomeTag.getIconUrl())) {
                    UxinImageLoader.getInstance().displayWithSize(viewHolder.iconView,dataHomeTag.getIconUrl(),R.drawable.icon_home_classify_default_light,50,50);
                } else {
                    viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.icon_home_classify_default_light));
                }
                // The question icon appears only on the selected row and only when the tag has
                // text to show; a corner mark URL replaces the default question drawable.
                if (!TextUtils.isEmpty(dataHomeTag.getText())) {
                    viewHolder.questionIcon.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(dataHomeTag.getCornerMarkUrl())) {
                        UxinImageLoader.getInstance().displayWithSize(viewHolder.questionIcon,dataHomeTag.getCornerMarkUrl(),R.drawable.icon_home_choose_prompt_question,35,35);
                    } else {
                        viewHolder.questionIcon.setImageDrawable(context.getDrawable(R.drawable.icon_home_choose_prompt_question));
                    }
                } else {
                    viewHolder.questionIcon.setVisibility(View.GONE);
                }
            } else { //未选中态
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_989A9B));
                if (!TextUtils.isEmpty(dataHomeTag.getGrayIconUrl())) {
                    UxinImageLoader.getInstance().displayWithSize(viewHolder.iconView,dataHomeTag.getGrayIconUrl(),R.drawable.icon_home_classify_default_gray,50,50);
                } else {
                    viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.icon_home_classify_default_gray));
                }
                viewHolder.questionIcon.setVisibility(View.GONE);
            }
            if (position == getItemCount() - 1) {
                // INVISIBLE rather than GONE, so the last row keeps the divider's space and keeps
                // its width equal to the other rows.
                viewHolder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time. notifyDataSetChanged rebinds
                    // every row, which refreshes the captured positions after a selection change.
                    if (selectedIndex == position) {
                        if (items == null || items.size() == 0) {
                            return;
                        }
                        DataHomeTag dataHomeTag = items.get(position);
                        if (dataHomeTag == null) {
                            return;
                        }

                        if (!TextUtils.isEmpty(dataHomeTag.getText())) {
                            showTagPopup(viewHolder.nameView, dataHomeTag.getText());
                        }
                    } else {
                        selectedIndex = position;
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(viewHolder.itemView, selectedIndex);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void showTagPopup(final TextView anchorView, String text) {

        // Cancels a pending dismiss so that an earlier timer can't close the tooltip about to be
        // shown.
        if (popupHandler != null) {
            popupHandler.removeCallbacks(dismissRunnable);
        }

        if (null == questionView) {
            questionView = LayoutInflater.from(context).inflate(R.layout.view_pop_home_tag_question, null);
        }

        TextView questionContentView = questionView.findViewById(R.id.tv_question_content);

        questionContentView.setText(text);

        // A View can have only one parent, so the reused view is detached from its previous
        // container before a new PopupWindow wraps it.
        if (null != questionView.getParent() && questionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) questionView.getParent()).removeView(questionView);
        }
        popupWindow = new PopupWindow(questionView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        questionView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // The popup width is the smaller of the space right of the anchor and the measured text
        // width. Example: screen 1080, anchor x 900 and text 300 give a width of 180.
        int leftMargin = Math.min(screenWidth - location[0], questionContentView.getMeasuredWidth());
        popupWindow.setWidth(leftMargin);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        try {
            // A failure while showing is passed to the common error reporter instead of being
            // thrown to the click handler.
            popupWindow.showAsDropDown(anchorView, 0, -arrowOffsetPx);
        } catch (Exception e){
            ServiceHub.getInstance().getCommonService().reportError(e);
        }

        if (popupHandler != null) {
            // Auto-dismisses the tooltip after 4000 ms.
            popupHandler.postDelayed(dismissRunnable, 4000);
        }
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    static class TagViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        ImageView questionIcon;
        View dividerView;

        public TagViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_tag_icon);
            nameView = itemView.findViewById(R.id.tv_tag_name);
            questionIcon = itemView.findViewById(R.id.iv_tag_question);
            dividerView = itemView.findViewById(R.id.view_tag_divider_line);
        }
    }
}
