/*
 * Shows a row of up to six slots for the users thanked on a novel, rebuilt on each setData call.
 * setData empties the container and adds one user slot per entry through addThankUserView.
 * fillItemViews then either pads the row with filler slots that report clicks to the
 * PanelListener, or, when the list is longer than six, swaps the last slot for a "more" slot that
 * opens the rank page. That slot reads novelId and novelName only when tapped, so the setters must
 * run before the tap.
 */
package com.solrino.novel.read.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config7.SchemeUrls;

import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNoticeThanksUsers;
import com.solrino.novel.read.page.NovelFeedRankActivity;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

/**
 * Description: 小说特别感谢用户的自定义view
 */
public class NovelSpecialThanksView extends FrameLayout {

    /**
     * Hard cap on slots in the container; user slots and fillers together never go past it.
     */
    private final int maxShownCount = 6;
    /**
     * Compared with the child count before a slot is added, so the value 2 gives the first three
     * user slots (counts 0, 1 and 2) the rank look.
     */
    private final int topRankCount = 2;
    private final int[] rankIcons = new int[]{
            R.drawable.icon_rank_top_one,
            R.drawable.icon_rank_top_two,
            R.drawable.icon_rank_top_three,
    };
    private Context context;
    /**
     * One params object is shared by every slot; weight 1 lets the slots split the container's
     * free space evenly.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    private ViewGroup container;
    List<DataNoticeThanksUsers> thanksUsers;
    PanelListener panelListener;
    private String novelName;
    private long novelId;

    public NovelSpecialThanksView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NovelSpecialThanksView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NovelSpecialThanksView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_novel_special_thank, this, true);
        container = rootView.findViewById(R.id.ll_pop_container);
        itemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        itemLayoutParams.weight = 1;
    }

    /**
     * With fewer than six children, adds filler slots until there are six. With six already
     * present, it does nothing unless isShowMore is set, and then it replaces the last user slot.
     * Example: 4 users get 2 fillers; 8 users become 5 users plus the more slot.
     */
    private void fillItemViews(boolean isShowMore) {
        int needFillCount = maxShownCount - container.getChildCount();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (needFillCount > 0) {
            for (int index = 0; index < needFillCount; index++) {
                View item = layoutInflater.inflate(R.layout.view_novel_special_thank_item, null);
                item.setOnClickListener(itemClickListener);
                container.addView(item, itemLayoutParams);
            }
        } else {
            if (!isShowMore) {
                return;
            }
            if (container.getChildCount() == maxShownCount) {
                // The sixth user slot is dropped so that the more slot keeps the count at six.
                container.removeViewAt(maxShownCount - 1);
                View item = layoutInflater.inflate(R.layout.view_novel_special_thank_item, null);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NovelFeedRankActivity.launch(getContext(), novelId, novelName);
                    }
                });
                ImageView thankIconView = item.findViewById(R.id.iv_null_image);
                thankIconView.setImageResource(R.drawable.kl_img_thanks_more);
                TextView textView = item.findViewById(R.id.tv_thank_title);
                textView.setText(getResources().getString(R.string.more));
                container.addView(item, itemLayoutParams);
            }
        }
    }

    /**
     * A null or empty list leaves six filler slots. Only the first six entries are drawn, and
     * seven or more turn the last slot into "more".
     */
    public void setData(List<DataNoticeThanksUsers> thanksUsersList) {
        container.removeAllViews();
        thanksUsers = thanksUsersList;
        int thanksSize = 0;
        if (thanksUsersList != null && thanksUsersList.size() > 0) {
            thanksSize = thanksUsersList.size();
            int fillCount = thanksSize > maxShownCount ? maxShownCount : thanksSize;
            for (int index = 0; index < fillCount; index++) {
                DataNoticeThanksUsers thanksUsers = thanksUsersList.get(index);
                addThankUserView(thanksUsers.getUserResp(), index);
            }
        }
        // Exactly six users passes false, so all six stay as user slots.
        fillItemViews(thanksSize > maxShownCount);
    }

    /**
     * index equals the child count here, because setData empties the container and adds in list
     * order. The first three slots show the level avatar with a rank badge and border, and later
     * slots show the plain avatar with a 2dp sex border. A tap opens the profile URL built from
     * the uid.
     */
    private void addThankUserView(DataLogin dataLogin, int index) {
        if (container.getChildCount() < maxShownCount) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View item = layoutInflater.inflate(R.layout.view_novel_special_thank_item, null);
            AvatarImageView avatarImageView = item.findViewById(R.id.iv_thank_photo);
            AvatarImageView levelView = item.findViewById(R.id.iv_thank_photo_level);
            ImageView nullImageView = item.findViewById(R.id.iv_null_image);
            nullImageView.setVisibility(GONE);
            TextView textView = item.findViewById(R.id.tv_thank_title);
            textView.setText(dataLogin.getNickname());
            if (container.getChildCount() <= topRankCount) {
                levelView.setVisibility(VISIBLE);
                avatarImageView.setVisibility(GONE);
                ImageView topRankView = item.findViewById(R.id.aiv_user_header_pendant);
                topRankView.setVisibility(VISIBLE);
                // Guards the three-entry badge array.
                if (index < rankIcons.length) {
                    topRankView.setImageResource(rankIcons[index]);
                    setRankBorderColor(index, levelView);
                }
                levelView.setData(dataLogin);
            } else {
                levelView.setVisibility(GONE);
                avatarImageView.setVisibility(VISIBLE);
                avatarImageView.setSexBorderWidth(DensityUtils.dpToPx(getContext(), 2.0F));
                avatarImageView.setData(dataLogin);
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataLogin != null) {
                        RouteUtils.openUrl(getContext(), SchemeUrls.userInfoUrl(dataLogin.getUid()));
                    }
                }
            });
            container.addView(item, itemLayoutParams);
        }
    }

    /**
     * Index 0 and index 1 each get their own color; any other index, in practice 2, gets the
     * third.
     */
    private void setRankBorderColor(int index, AvatarImageView levelView) {
        if (index == 0) {
            levelView.setBorderColor(context.getResources().getColor(R.color.color_F1CE5F));
        } else if (index == 1) {
            levelView.setBorderColor(context.getResources().getColor(R.color.color_BDBBBB));
        } else {
            levelView.setBorderColor(context.getResources().getColor(R.color.color_D4C2A1));
        }
    }

    /**
     * Shared by all filler slots; a tap does nothing while no listener is set.
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (panelListener != null) {
                panelListener.onPanelClick();
            }
        }
    };

    public void setPanelListener(PanelListener panelClickListener) {
        this.panelListener = panelClickListener;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public interface PanelListener {
        void onPanelClick();
    }
}
