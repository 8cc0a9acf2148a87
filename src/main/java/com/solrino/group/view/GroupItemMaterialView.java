/*
 * Renders one material entry row with a cover, title, author, play length, video tag, usage count
 * and divider. The constructor inflates the layout into this view and keeps each child.
 * setMaterialInfo fills the children from a MaterialResp and makes the row open that material's
 * video page. setBgColor changes only the row background.
 */
package com.solrino.group.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.utils.RouteUtils;
import com.solrino.group.R;
import com.solrino.unitydata.MaterialResp;

import timeformat.TimeFormatter;

import app.config7.SchemeUrls;

public class GroupItemMaterialView extends FrameLayout {

    private Context context;

    private View itemView;

    private View rootView;
    private ImageView coverImage;     // 封面
    private ImageView switchIcon;     // 右侧切换图标
    private TextView nameText;        // 物料库名称
    private TextView authorText;      // 作者名称
    private TextView videoFlagText;   // 视频标记
    private TextView timeText;        // 音视频播放时间
    private TextView numText;         // 物料库被视频使用次数
    private TextView dividerLine;     // 分割线

    private int bgColor;              // 背景色

    public GroupItemMaterialView(@NonNull Context context) {
        this(context, null);
    }

    public GroupItemMaterialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupItemMaterialView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated with this view as the parent, so the layout is attached here and the returned
        // view is this frame itself; the children are found through it.
        itemView = LayoutInflater.from(context).inflate(R.layout.group_item_material_at_ip_page, this);
        rootView = itemView.findViewById(R.id.rl_material_info_item);
        coverImage = itemView.findViewById(R.id.iv_media_icon);
        switchIcon = itemView.findViewById(R.id.iv_media_switch);
        nameText = itemView.findViewById(R.id.tv_media_name);
        authorText = itemView.findViewById(R.id.tv_media_author);
        videoFlagText = itemView.findViewById(R.id.tv_video);
        timeText = itemView.findViewById(R.id.tv_media_time);
        numText = itemView.findViewById(R.id.tv_item_material_at_ip_page_num);
        dividerLine = itemView.findViewById(R.id.tv_line);
    }

    protected void setTextOrDefault(TextView view, String content, String defaultContent) {
        // Null and empty strings both get the default. The callers here pass "" as the default, so
        // a missing value clears the old text.
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        } else {
            view.setText(defaultContent);
        }
    }

    public void setBgColor(int color) {
        bgColor = color;
        // Only positive ints pass this check, and the row root is then made transparent rather
        // than tinted. An opaque ARGB color such as 0xFFFFFFFF is -1 as an int, so it does not
        // pass.
        if (bgColor > 0) {
            itemView.findViewById(R.id.root).setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
    }

    /**
     * materialResp must not be null. Each call rewrites every child except the switch icon, so a
     * recycled row shows nothing left over from its previous item.
     */
    public void setMaterialInfo(MaterialResp materialResp, boolean isVisible) {
        setTextOrDefault(nameText, materialResp.getTitle(), "");

        // The duration is scaled by 1000 in long arithmetic before formatting, so a value of 90
        // becomes 90000 without int overflow.
        setTextOrDefault(timeText, TimeFormatter.formatDuration(materialResp.getDuration() * 1000L), "");
        setTextOrDefault(authorText, materialResp.getSourceIntroduce(), "");
        // Type 5 shows the video tag, and any other type hides it.
        videoFlagText.setVisibility(materialResp.getType() == 5 ? VISIBLE : GONE);

        UxinImageLoader.getInstance().displayWithOptions(coverImage,
                materialResp.getCoverPic(),
                ImageLoadOptions.create()
                        .setResizeMode(2)
                        .setResizeSizeDp(63, 63)
                        .setPlaceholderAndErrorDrawable(R.drawable.group_bg_hot_material_media));

        // The count text is the formatted reference count followed by the localized unit string.
        numText.setText(NumberFormatUtil.formatCount(materialResp.getReferenceCount())
                + context.getResources().getString(R.string.group_ip_page_detail_material_num));

        // Each call replaces the old listener with a new one that captures this materialResp, so a
        // rebound row opens the latest item's video.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtils.navigate(context, SchemeUrls.materialVideoUrl(materialResp.getId(), 0L));
            }
        });

        // isVisible toggles only the divider under this row.
        dividerLine.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
