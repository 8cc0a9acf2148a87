/*
 * Renders a list of tags in which exactly one position is highlighted. The selected row gets the
 * accent colour, the light icon and, if the tag has text, a question mark; every other row is
 * grey. Tapping an unselected row moves the selection, tells itemClickListener and rebinds all
 * rows. Tapping the row that is already selected opens a popup with the tag's text under its name;
 * the WeakHandler closes that popup 4000 ms later. The host should call release() when it is done,
 * so that the popup is closed and the pending dismiss task is removed.
 */
package com.solrino.kilaaudio.main.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.leak.WeakHandler;
import com.solrino.collect.yocamediaplayer.utils.DensityUtil;
import com.solrino.data.home.tag.DataHomeTag;
import com.solrino.kilaaudio.R;

import account.ServiceHub;

public class LiveTagClassifyAdapter extends BaseRecyclerViewAdapter<DataHomeTag> {

    private final Context context;

    /**
     * Target sizes passed to ImageLoader as the requested width and height: iconSize for the tag
     * icon, cornerSize for the question-mark corner icon.
     */
    private final int iconSize;
    private final int cornerSize;
    private final int offsetPx;
    /**
     * Screen width in pixels. showQuestionPopup uses it to keep the popup from running past the
     * right edge.
     */
    private final int screenWidth;


    /**
     * Inflated lazily the first time a popup is shown and reused by every later popup, which is
     * why it must be detached from any old parent before a new PopupWindow takes it.
     */
    private View questionView;
    /**
     * The popup currently on screen, or null. dismissTask and release() clear it after dismissing.
     */
    private PopupWindow popupWindow;

    private WeakHandler delayHandler;
    /**
     * Index into dataList of the highlighted row. It starts at 0, so the first tag is selected
     * until a click or selectTagById changes it.
     */
    private int selectedPosition=0;

    public LiveTagClassifyAdapter(Context context) {
        this.context = context;
        this.iconSize = (int) 50;
        this.cornerSize = (int) 35;
        this.offsetPx = DensityUtil.dip2px(context, 6.0F);
        this.screenWidth = DensityUtil.getScreenWidth(context);
        delayHandler = new WeakHandler();
    }

    /**
     * Posted 4000 ms after each popup is shown. showQuestionPopup removes any earlier posting
     * first, so an old timer cannot close a newly opened popup early.
     */
    private final Runnable dismissTask = () -> {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    };

    /**
     * Dismisses the popup and cancels the timer. Once delayHandler is null, showQuestionPopup
     * schedules no further auto-dismiss.
     */
    public void release() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (delayHandler != null) {
            delayHandler.clearCallbacks(dismissTask);
            delayHandler = null;
        }
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Selects the first row whose id matches, without calling itemClickListener. For example, ids
     * [3, 7, 9] with id 7 give selectedPosition 1. With no match the selection stays as it was,
     * but every row is still rebound.
     */
    public void selectTagById(int id) {
        if (dataList == null) {
            return;
        }
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            if (dataList.get(i).getId() == id) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!(holder instanceof TagClassifyViewHolder)) {
            return;
        }

        TagClassifyViewHolder viewHolder = (TagClassifyViewHolder) holder;

        DataHomeTag item = dataList.get(position);

        if (item == null) {
            return;
        }

        String tagName = item.getName();
        viewHolder.nameView.setText(tagName);
        // Both branches set the text colour, the icon and the question-icon visibility explicitly,
        // because recycled holders keep whatever state they last showed.
        if ( position==selectedPosition) {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_915AF6));
            // With no icon URL the light default drawable is shown directly. That same drawable is
            // the loader's placeholder when a URL exists.
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                ImageLoader.getInstance().loadImage(viewHolder.iconView, item.getIconUrl(), R.drawable.icon_home_classify_default_light,
                        iconSize, iconSize);
            } else {
                viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.icon_home_classify_default_light));
            }

            // The question mark appears only when the tag has text, matching onTagClick, which
            // opens a popup only for such tags.
            if (!TextUtils.isEmpty(item.getText())) {
                viewHolder.questionIconView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getCornerMarkUrl())) {
                    ImageLoader.getInstance().loadImage(viewHolder.questionIconView, item.getCornerMarkUrl(), R.drawable.mb_icon_home_choose_prompt_question,
                            cornerSize, cornerSize);
                } else {
                    viewHolder.questionIconView.setImageDrawable(
                            context.getDrawable(R.drawable.mb_icon_home_choose_prompt_question));
                }
            } else {
                viewHolder.questionIconView.setVisibility(View.GONE);
            }

        } else {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_989A9B));
            // Unselected rows use the grey icon URL with a grey fallback. They never show the
            // question mark.
            if (!TextUtils.isEmpty(item.getGrayIconUrl())) {
                ImageLoader.getInstance().loadImage(viewHolder.iconView, item.getGrayIconUrl(), R.drawable.icon_home_classify_default_gray,
                        iconSize, iconSize);
            } else {
                viewHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.icon_home_classify_default_gray));
            }
            viewHolder.questionIconView.setVisibility(View.GONE);
        }

        // The last row hides its divider with INVISIBLE rather than GONE, so the row keeps the
        // same height as the others.
        if (position == getItemCount() - 1) {
            viewHolder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        // The listener captures the position it was bound with. Every selection change calls
        // notifyDataSetChanged, so listeners are rebound with fresh positions.
        viewHolder.itemView.setOnClickListener(v->{
            onTagClick(position,viewHolder,v);
        });

    }

    /**
     * A tap on the selected row does not change the selection; it only opens the popup, and only
     * when that tag has non-empty text.
     */
    private void onTagClick(int position,TagClassifyViewHolder viewHolder,View view){
        if (selectedPosition == position) {
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            DataHomeTag item = dataList.get(position);
            if (item == null) {
                return;
            }
            if (TextUtils.isEmpty(item.getText())) {
                return;
            }
            showQuestionPopup(viewHolder.nameView, item.getText());
            return;
        }
        // The selection is updated before the listener runs, so the listener sees the new value
        // through getSelectedPosition().
        selectedPosition=position;
        if(itemClickListener!=null){
            itemClickListener.onItemClick(viewHolder.itemView,position);
        }
        notifyDataSetChanged();
    }

    /**
     * The popup is anchored under the tag name. Its width is capped at the space left to the
     * anchor's right; for example, screen 1080, anchor x 800 and text width 400 give a width of
     * 280.
     */
    private void showQuestionPopup(TextView anchorView, String content) {
        if (delayHandler != null) {
            delayHandler.removeCallbacks(dismissTask);
        }
        if (questionView == null) {
            questionView = LayoutInflater.from(context).inflate(R.layout.view_pop_home_tag_question, null);
        }
        TextView tvContent = questionView.findViewById(R.id.tv_question_content);
        tvContent.setText(content);
        if (questionView.getParent() != null) {
            if (questionView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) questionView.getParent();
                parent.removeView(questionView);
            }
        }
        popupWindow = new PopupWindow(questionView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // A (0,0) measure spec is UNSPECIFIED, so the text view reports its natural one-line
        // width, which is what the width cap is compared with.
        questionView.measure(0,0);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int mMaxWidth=screenWidth -location[0];
        int mRealWidth = Math.min(mMaxWidth, tvContent.getMeasuredWidth());
        popupWindow.setWidth(mRealWidth);
        // Focusable plus outside-touchable means a touch outside the popup closes it before the
        // 4000 ms timer fires.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // If showAsDropDown throws, the exception goes to the ServiceHub callback instead of
        // propagating. The dismiss timer is still scheduled.
        try {
            popupWindow.showAsDropDown(anchorView);
        } catch (Exception e) {
            ServiceHub.getInstance().getCallback().onException(e);
        }
        if (delayHandler != null) {
            delayHandler.postDelayed(dismissTask, 4000L);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row's layout params come from the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_live_tags_classify, parent,
                false);
        TagClassifyViewHolder viewHolder = new TagClassifyViewHolder(view);
        return viewHolder;
    }
    /**
     * Holds the four child views found once per inflated row, so binding does no further view
     * lookups.
     */
    protected static class TagClassifyViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        ImageView questionIconView;
        View dividerView;

        public TagClassifyViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_tag_icon);
            nameView = itemView.findViewById(R.id.tv_tag_name);
            questionIconView = itemView.findViewById(R.id.iv_tag_question);
            dividerView = itemView.findViewById(R.id.view_tag_divider_line);


        }
    }


}
