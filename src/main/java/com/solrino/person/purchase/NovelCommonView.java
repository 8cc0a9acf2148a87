/*
 * Renders the shared part of a purchased novel card: cover, author avatar and nickname, gold count
 * and a fixed novel mark, plus a container where a host places a view that differs per card. Data
 * comes either from a novel detail or from a timeline item's novel part, and both paths load the
 * cover and bind the user the same way. Clicks go to an event callback with code 8, so
 * setOnItemClickListener must be called before setData for setData to make the card clickable.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.TimelineItemResp;

import app.event.EventCallback2;

public class NovelCommonView extends ConstraintLayout implements PurchaseDifferentViewHost {

    /**
     * Set through setOnItemClickListener and read only when setData runs; while it is null,
     * setData installs no click handler.
     */
    private EventCallback2 itemClickListener;
    private FrameLayout differentContainer;
    /**
     * The view last passed to setDifferentView, kept so the host can fetch it back.
     */
    private View differentView;
    private AvatarImageView avatarView;
    private TextView nicknameView;
    private ImageView coverView;
    private TextView goldCountView;
    private ImageView symbolView;
    private Context context;

    public NovelCommonView(Context context) {
        this(context,null);
    }

    public NovelCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelCommonView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.item_novel_layout,this,true);

        differentContainer = view.findViewById(R.id.fl_different);
        avatarView = view.findViewById(R.id.avatar_iv);
        nicknameView = view.findViewById(R.id.tv_nickname);
        coverView = view.findViewById(R.id.iv_work_cover);
        goldCountView = view.findViewById(R.id.tv_gold_count);
        symbolView = view.findViewById(R.id.iv_symbol);

        // The mark image is set once here and this class never changes it.
        symbolView.setImageResource(R.drawable.base_icon_novel_mark);
    }

    public void setData(DataNovelDetailWithUserInfo info){
        setData(info,false);
    }

    /**
     * The cover is requested at 160 by 222 dp, with one drawable used as both placeholder and
     * error image. A null info skips binding but still installs the click handler when a listener
     * is set, and that handler sends the info object itself.
     */
    public void setData(DataNovelDetailWithUserInfo info,boolean showCompleteLabel){
        if(info != null){
            UxinImageLoader.getInstance().displayWithOptions(coverView, info.getCoverPicUrl(), ImageLoadOptions.create()
                    .setResizeSizeDp(160, 222)
                    .setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_placeholder_novel));
            bindUserInfo(info.getUserResp());
        }

        if (itemClickListener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onEvent(8, info);
                }
            });
        }
    }


    /**
     * Same binding as the detail overload, but it reads the novel part of the item, and the click
     * handler passes the whole timeline item with code 8.
     */
    public void setData(TimelineItemResp resp){

        DataNovelDetailWithUserInfo novelResp = resp.getNovelResp();
        if(novelResp != null){
            UxinImageLoader.getInstance().displayWithOptions(coverView, novelResp.getCoverPicUrl(), ImageLoadOptions.create()
                    .setResizeSizeDp(160, 222)
                    .setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_placeholder_novel));
            bindUserInfo(novelResp.getUserResp());
        }

        if(itemClickListener != null){
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onEvent(8,resp);
                }
            });
        }

    }

    @Override
    public void setDifferentView(View view) {
        // Removing all children first keeps at most one different view in the container; passing
        // the same view again re-adds it after removal.
        differentView = view;
        differentContainer.removeAllViews();
        differentContainer.addView(view);
    }

    @Override
    public View getDifferentView() {
        return differentView;
    }

    /**
     * A null user leaves avatar and nickname as they were. An empty nickname keeps the previous
     * text, while the view is still forced to a single line.
     */
    protected void bindUserInfo(DataLogin user){
        if(user != null){
            avatarView.setData(user,true);
            if(!TextUtils.isEmpty(user.getNickname()))
                nicknameView.setText(user.getNickname());
            nicknameView.setSingleLine(true);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the nickname and
     * the avatar together.
     */
    public void setAvatarNickLayoutVisible(int visible){
        nicknameView.setVisibility(visible);
        avatarView.setVisibility(visible);
    }

    @Override
    public void setOnItemClickListener(EventCallback2 itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void setMaskResource(@DrawableRes int drawableRes, @ColorRes int textColorRes, @StringRes int maskTextRes){

    }

    public void setTvSymbolVisible(boolean visible){

    }

    /**
     * true shows the gold count; false removes it from the layout with GONE rather than INVISIBLE.
     */
    public void setTvGoldVisible(boolean visible){
        goldCountView.setVisibility(visible ? VISIBLE : GONE);
    }



}
