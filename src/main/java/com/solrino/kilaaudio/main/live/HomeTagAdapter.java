/*
 * Binds a list of home tags with one selected index. The selected tag gets a purple name, a light
 * icon and, when it has hint text, a corner question icon; the others are gray. Tapping an
 * unselected tag moves the selection, calls the item-click listener and rebinds every row. Tapping
 * the selected tag again shows a bubble with the tag's text under its name. dismissRunnable,
 * posted on leakHandler, closes the bubble after four seconds. selectById moves the selection
 * without calling the listener. release closes the bubble and drops the handler, after which
 * bubbles no longer close on a timer.
 */
package com.solrino.kilaaudio.main.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.home.tag.DataHomeTag;
import com.solrino.kilaaudio.R;

public class HomeTagAdapter extends BaseRecyclerAdapter<DataHomeTag> {

    private final Context context;
    /**
     * Starts at 0, so the first tag is highlighted until a tap or selectById changes it. It is not
     * checked against the list size.
     */
    private int selectedIndex;
    /**
     * Passed as both width and height when the selected icon is loaded. cornerSize does the same
     * for the question corner mark.
     */
    private final int iconSize;
    private final int cornerSize;
    /**
     * A new PopupWindow is created for each bubble, while questionView is inflated once and
     * reused.
     */
    private PopupWindow questionPopup;
    private View questionView;
    private LeakSafeHandler leakHandler;
    private final int popupMargin;
    /**
     * Used to cap the bubble width so that it does not run past the right edge of the screen.
     */
    private final int screenWidth;

    /**
     * 点击提示 4s后 消失
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Setting the field to null lets release and later timers skip a popup that has
            // already been dismissed.
            if (null != questionPopup) {
                questionPopup.dismiss();
                questionPopup = null;
            }
        }
    };

    public HomeTagAdapter(Context context) {
        selectedIndex = 0;
        leakHandler = new LeakSafeHandler();
        this.context = context;
        iconSize = 50;
        cornerSize = 35;
        popupMargin = DisplayUtils.dp2px(context, 6f);
        screenWidth = DisplayUtils.getScreenWidth(context);
    }

    /**
     * position is the index captured when the row was bound. Both branches compare it with
     * selectedIndex.
     */
    private void onTagClick(final int position, TagViewHolder holder, View view) {
        if (selectedIndex == position) {
            // 再次点击，显示提示气泡
            if (items != null && items.size() != 0) {
                DataHomeTag dataHomeTag = items.get(position);
                if (null != dataHomeTag && !TextUtils.isEmpty(dataHomeTag.getText())) {
                    showQuestionPopup(holder.name, dataHomeTag.getText());
                }
            }
        } else {
            selectedIndex = position;
            if (null != itemClickListener) {
                itemClickListener.onItemClick(holder.itemView, position);
            }

            // A full rebind is needed so the previously selected row drops its highlight and the
            // new one gains it.
            notifyDataSetChanged();
        }
    }

    /**
     * 显示提示气泡
     */
    private void showQuestionPopup(TextView textView, String text) {
        // Cancels a pending dismissal from an earlier bubble so it cannot close this one early.
        // The four-second timer restarts at the end.
        if (null != leakHandler) {
            leakHandler.removeCallbacks(dismissRunnable);
        }
        if (null == questionView) {
            questionView = LayoutInflater.from(context)
                    .inflate(R.layout.view_pop_home_tag_question, null);
        }
        TextView questionContent = (TextView) questionView.findViewById(R.id.tv_question_content);
        questionContent.setText(text);
        // The reused content view may still be attached to the previous popup's container. It must
        // be detached before a new PopupWindow can host it.
        if (null != questionView.getParent() && questionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) questionView.getParent()).removeView(questionView);
        }
        questionPopup = new PopupWindow(
                questionView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Passing 0 for both specs measures unconstrained, giving the text's natural width.
        // Example: a screen width of 1080, the tag at x=900 and content measured at 300 give a
        // bubble width of min(180, 300) = 180.
        questionView.measure(0, 0);
        int[] tagLocation = new int[2];
        textView.getLocationOnScreen(tagLocation);
        int width = Math.min(screenWidth - tagLocation[0], questionContent.getMeasuredWidth());
        questionPopup.setWidth(width);
        questionPopup.setFocusable(true);
        questionPopup.setOutsideTouchable(true);
        // If showing the bubble throws, for example when the window is no longer attached, the
        // error is reported instead of crashing. The dismiss timer is still posted.
        try {
            questionPopup.showAsDropDown(textView);
        } catch (Exception e) {
            ServiceHub.getInstance().getCommonService().reportError(e);
        }
        if (null != leakHandler) {
            leakHandler.postDelayed(dismissRunnable, 4000L);
        }
    }

    public void release() {
        if (null != questionPopup) {
            questionPopup.dismiss();
            questionPopup = null;
        }
        if (null != leakHandler) {
            leakHandler.removeCallbacks(dismissRunnable);
            leakHandler = null;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The first tag with a matching id wins. With no match the selection stays as it was, yet the
     * list is still refreshed. The item-click listener is not called.
     */
    public void selectById(int id) {
        if (items == null) {
            return;
        }
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            if (items.get(i).getId() == id) {
                selectedIndex = i;
                break;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The base binding runs first. After that, only tag rows get tag styling, and a null entry
        // leaves the row as it was last bound.
        super.onBindViewHolder(holder, position);
        if (!(holder instanceof TagViewHolder)) {
            return;
        }

        TagViewHolder viewHolder = (TagViewHolder) holder;
        DataHomeTag dataHomeTag = items.get(position);
        if (null == dataHomeTag) {
            return;
        }
        String tagName = dataHomeTag.getName();
        viewHolder.name.setText(tagName);
        // Selected style: an accent-colored name and the light icon, or a bundled default when no
        // icon URL is set.
        if (position == selectedIndex) {
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.color_915AF6));
            if (!TextUtils.isEmpty(dataHomeTag.getIconUrl())) {
                UxinImageLoader.getInstance().displayWithSize(
                        viewHolder.icon,
                        dataHomeTag.getIconUrl(),
                        R.drawable.icon_home_classify_default_light,
                        iconSize,
                        iconSize
                );
            } else {
                viewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.icon_home_classify_default_light));
            }
            // The question corner shows only when the tag has hint text. A custom corner URL
            // replaces the bundled question drawable.
            if (!TextUtils.isEmpty(dataHomeTag.getText())) {
                viewHolder.questionIcon.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dataHomeTag.getCornerMarkUrl())) {
                    UxinImageLoader.getInstance().displayWithSize(
                            viewHolder.questionIcon,
                            dataHomeTag.getCornerMarkUrl(),
                            R.drawable.mb_icon_home_choose_prompt_question,
                            cornerSize,
                            cornerSize
                    );
                } else {
                    viewHolder.questionIcon.setImageDrawable(context.getDrawable(R.drawable.mb_icon_home_choose_prompt_question));
                }
            } else {
                viewHolder.questionIcon.setVisibility(View.GONE);
            }
        } else {
            // Unselected style: a gray name and the gray icon or its default, and the question
            // corner is always hidden.
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.color_989A9B));
            if (!TextUtils.isEmpty(dataHomeTag.getGrayIconUrl())) {
                UxinImageLoader.getInstance().displayWithSize(
                        viewHolder.icon,
                        dataHomeTag.getGrayIconUrl(),
                        R.drawable.icon_home_classify_default_gray,
                        iconSize,
                        iconSize
                );
            } else {
                viewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.icon_home_classify_default_gray));
            }
            viewHolder.questionIcon.setVisibility(View.GONE);
        }
        // The last row hides its divider with INVISIBLE rather than GONE, so it keeps the same
        // spacing as the other rows.
        if (position == getItemCount() - 1) {
            viewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        // Set again on each bind so the click carries the position this row is bound to now.
        viewHolder.itemView.setOnClickListener(v -> onTagClick(position, viewHolder, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_live_tags_classify, parent, false);
        RecyclerView.ViewHolder viewHolder = new TagViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Looks up the four child views once when the row is created.
     */
    protected static class TagViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        ImageView questionIcon;
        View divider;

        public TagViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_tag_icon);
            name = (TextView) itemView.findViewById(R.id.tv_tag_name);
            questionIcon = (ImageView) itemView.findViewById(R.id.iv_tag_question);
            divider = itemView.findViewById(R.id.view_tag_divider_line);
        }
    }
}
