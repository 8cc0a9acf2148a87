/*
 * Renders a favorited novel's summary inside a FrameLayout. Every constructor chains to the
 * three-argument one, which inflates the collect layout into this view and looks up the title, tag
 * and introduction views. setData fills these views from the item's novel response. setRequestPage
 * stores the page id given to each new tag adapter, so it only affects setData calls made after
 * it.
 */
package com.solrino.person.colection;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.person.R;
import com.solrino.sharedbox.group.GroupCategoryTagAdapter;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public class NovelCollectView extends FrameLayout {

    private Context context;
    private TextView titleView;
    private TextView introView;
    private FlowTagLayout tagLayout;
    /**
     * Passed to every GroupCategoryTagAdapter that setData creates; it is null until
     * setRequestPage is called.
     */
    private String requestPage;

    public NovelCollectView(@NonNull Context context) {
        this(context, null);
    }

    public void setData(TimelineItemResp data) {
        // data itself must not be null. When the item has no novel response, the views keep their
        // previous contents.
        DataNovelDetailWithUserInfo dataNovel = data.getNovelResp();
        if (dataNovel != null) {
            titleView.setText(dataNovel.getTitle());
            List<DataCategoryLabel> tagList = dataNovel.getAllLabelRespList();
            // A fresh adapter is created on each call, so tags from an earlier bind are replaced,
            // not merged.
            TagListAdapter<DataCategoryLabel> adapter = new GroupCategoryTagAdapter(requestPage);
            tagLayout.setTagAdapter(adapter);
            adapter.setItems(tagList);
            // A null or empty introduction hides the view. The VISIBLE branch matters because a
            // reused view may have been hidden by an earlier bind.
            if (TextUtils.isEmpty(dataNovel.getIntroduce())) {
                introView.setVisibility(GONE);
            } else {
                introView.setVisibility(VISIBLE);
                introView.setText(dataNovel.getIntroduce());
            }
        }
    }

    public void setRequestPage(String pageId) {
        requestPage = pageId;
    }

    public NovelCollectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelCollectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.radio_player_collect_right_layout, this, true);
        titleView = view.findViewById(R.id.tv_title);
        tagLayout = view.findViewById(R.id.ftl_tags);
        introView = view.findViewById(R.id.tv_introduce);
    }
}
