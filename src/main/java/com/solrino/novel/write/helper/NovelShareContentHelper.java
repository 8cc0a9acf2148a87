/*
 * Builds DataShareContent for sharing a novel or one of its chapters to different targets. Each
 * builder picks a string resource depending on whether the title, the introduction, the sharer's
 * nickname or the first category tag is blank, and formats the present values into it. The
 * constructor takes content, title, cover URL and share URL in that order. Weibo-style builders
 * pass a null title and put everything into the content. targetId is a novel id for dialog URLs
 * and a chapter id for chapter URLs, which are built together with the novel's own id.
 */
package com.solrino.novel.write.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.solrino.base.utils.app.StringUtils;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.share.DataShareContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;

import app.config7.UrlConfig;

import java.util.List;

public class NovelShareContentHelper {
    /**
     * The title and the content each fall back independently to a fixed string when the matching
     * detail field is blank. The link is the novel dialog URL for targetId.
     */
    @NonNull
    public static DataShareContent buildOtherNovelShare(Context context, long targetId,
                                                        DataNovelDetailWithUserInfo novelDetail) {
        String title;
        if (StringUtils.isBlank(novelDetail.getTitle())) {
            title = context.getString(R.string.avg_novel_share_zhutai_other_no_novel_title);
        } else {
            title = String.format(context.getString(R.string.avg_novel_share_zhutai_other_title), novelDetail.getTitle());
        }
        String content;
        if (StringUtils.isBlank(novelDetail.getIntroduce())) {
            content = context.getString(R.string.novel_share_zhutai_other_no_introduce_content);
        } else {
            content = String.format(context.getString(R.string.novel_share_zhutai_other_content), novelDetail.getIntroduce());
        }
        return new DataShareContent(
                content,
                title,
                novelDetail.getCoverPicUrl(),
                UrlConfig.getNovelDialogUrl(targetId));
    }

    /**
     * Uses only the title, placed in the content. The share title is null and the link is the
     * novel dialog URL for targetId.
     */
    @NonNull
    public static DataShareContent buildWeiboNovelShare(Context context, long targetId,
                                                        DataNovelDetailWithUserInfo novelDetail) {
        String content;
        if (StringUtils.isBlank(novelDetail.getTitle())) {
            content = context.getString(R.string.avg_novel_share_zhutai_weibo_no_novel_content);
        } else {
            content = String.format(context.getString(R.string.avg_novel_share_zhutai_weibo_content), novelDetail.getTitle());
        }
        return new DataShareContent(
                content,
                null,
                novelDetail.getCoverPicUrl(),
                UrlConfig.getNovelDialogUrl(targetId));
    }

    /**
     * 构建分享内容，小说分享或章节分享通用
     * @param context 上下文
     * @param targetId 小说ID或章节ID
     * @param novelDetail 小说详情
     * @param isChapter 是否是章节分享
     * @return 分享
     */
    @NonNull
    public static DataShareContent buildNovelOrChapterShare(Context context, long targetId,
                                                        DataNovelDetailWithUserInfo novelDetail, boolean isChapter) {
        String shareUrl, title;
        if (isChapter) {
            shareUrl = UrlConfig.getNovelChapterUrl(novelDetail.getNovelId(), targetId);
            if (StringUtils.isBlank(novelDetail.getTitle())) {
                title = context.getString(R.string.novel_share_zhutai_other_chapter_no_novel_title);
            } else {
                title = String.format(context.getString(R.string.novel_share_zhutai_other_chapter_title), novelDetail.getTitle());
            }
        } else {
            shareUrl = UrlConfig.getNovelDialogUrl(targetId);
            if (StringUtils.isBlank(novelDetail.getTitle())) {
                title = context.getString(R.string.novel_share_zhutai_other_no_novel_title);
            } else {
                title = String.format(context.getString(R.string.novel_share_zhutai_other_novel_title), novelDetail.getTitle());
            }
        }
        String content;
        if (StringUtils.isBlank(novelDetail.getIntroduce())) {
            content = context.getString(R.string.novel_share_zhutai_other_no_introduce_content);
        } else {
            content = String.format(context.getString(R.string.novel_share_zhutai_other_content), novelDetail.getIntroduce());
        }
        return new DataShareContent(content, title, novelDetail.getCoverPicUrl(), shareUrl);
    }

    @NonNull
    public static DataShareContent buildWeiboChapterShare(Context context, long targetId,
                                                          DataNovelDetailWithUserInfo novelDetail, boolean isChapter, int num) {
        // num is the chapter number inserted into chapter texts; 0 is shown as 1 while negative
        // values pass through unchanged. It is formatted as a String.
        if (num == 0) {
            num = 1;
        }
        String shareUrl, content;
        // Only the first tag is considered. It counts as present only if the list is non-empty,
        // the first element is non-null and its name is not blank. Together with a blank or
        // present title this selects one of four strings per branch.
        List<DataCategoryLabel> tags = novelDetail.getAllLabelRespList();
        if (isChapter) {
            shareUrl = UrlConfig.getNovelChapterUrl(novelDetail.getNovelId(), targetId);
            if (StringUtils.isBlank(novelDetail.getTitle())) {
                if (tags == null || tags.size() <= 0
                        || tags.get(0) == null || StringUtils.isBlank(tags.get(0).getName())) {
                    // Example: with a blank title, no usable tag and num 0, this formats the
                    // no-novel, no-tag chapter string with "1".
                    content = String.format(context.getString(R.string.novel_share_zhutai_weibo_chapter_no_novel_no_tag), String.valueOf(num));
                } else {
                    content = String.format(context.getString(R.string.novel_share_zhutai_weibo_chapter_no_novel_tag), String.valueOf(num), tags.get(0).getName());
                }
            } else {
                if (tags == null || tags.size() <= 0
                        || tags.get(0) == null || StringUtils.isBlank(tags.get(0).getName())) {
                    content = String.format(context.getString(R.string.novel_share_zhutai_weibo_chapter_notag), novelDetail.getTitle(), String.valueOf(num));
                } else {
                    content = String.format(context.getString(R.string.novel_share_zhutai_weibo_chapter_tag), novelDetail.getTitle(), String.valueOf(num), tags.get(0).getName());
                }
            }
        } else {
            // The novel branch ignores num and links to the dialog URL for targetId.
            shareUrl = UrlConfig.getNovelDialogUrl(targetId);
            if (StringUtils.isBlank(novelDetail.getTitle())) {
                if (tags == null || tags.size() <= 0
                        || tags.get(0) == null || StringUtils.isBlank(tags.get(0).getName())) {
                    content = context.getString(R.string.novel_share_zhutai_weibo_no_novel_notag);
                } else {
                    content = String.format(context.getString(R.string.novel_share_zhutai_weibo_no_novel_tag), tags.get(0).getName());
                }
            } else {
                if (tags == null || tags.size() <= 0
                        || tags.get(0) == null || StringUtils.isBlank(tags.get(0).getName())) {
                    content = String.format(context.getString(R.string.novel_share_zhutai_weibo_novel_notag), novelDetail.getTitle());
                } else {
                    content = String.format(context.getString(R.string.novel_share_zhutai_weibo_novel_tag), novelDetail.getTitle(), tags.get(0).getName());
                }
            }
        }
        return new DataShareContent(content, null,
                novelDetail.getCoverPicUrl(), shareUrl);
    }

    /**
     * Always builds a chapter link, with targetId as the chapter id. The sharer's nickname is
     * inserted into the content and is empty when no login data is given.
     */
    @NonNull
    public static DataShareContent buildKetaiChapterShareWithLogin(Context context, long targetId, DataNovelDetailWithUserInfo novelDetail, DataLogin dataLogin) {
        String shareUrl, title, nickName, content;
        shareUrl = UrlConfig.getNovelChapterUrl(novelDetail.getNovelId(), targetId);
        if (StringUtils.isBlank(novelDetail.getTitle())) {
            title = context.getString(R.string.novel_share_ketai_other_chapter_no_novel_title);
        } else {
            title = String.format(context.getString(R.string.novel_share_ketai_other_chapter_title), novelDetail.getTitle());
        }
        if (dataLogin == null) {
            nickName = "";
        } else {
            nickName = dataLogin.getNickname();
        }
        if (StringUtils.isBlank(novelDetail.getIntroduce())) {
            content = String.format(context.getString(R.string.novel_share_ketai_other_no_introduce_content), nickName);
        } else {
            content = String.format(context.getString(R.string.novel_share_ketai_other_content), nickName, novelDetail.getIntroduce());
        }
        return new DataShareContent(content, title, novelDetail.getCoverPicUrl(), shareUrl);
    }

    @NonNull
    public static DataShareContent buildKetaiChapterShare(Context context, long targetId,
                                                          DataNovelDetailWithUserInfo novelDetail) {
        String content;
        // tagName becomes empty when there is no first tag. The isBlank checks below then treat a
        // missing tag and a blank name the same way.
        List<DataCategoryLabel> tags = novelDetail.getAllLabelRespList();
        String tagName;
        if (tags == null || tags.size() <= 0
                || tags.get(0) == null) {
            tagName = "";
        } else {
            tagName = tags.get(0).getName();
        }
        // The title and tag presence choose one of four content strings. The share title is null
        // and the link is always the chapter URL.
        if (StringUtils.isBlank(novelDetail.getTitle())) {
            if (StringUtils.isBlank(tagName)) {
                content = context.getString(R.string.novel_share_ketai_weibo_notag_notitle_chapter_content);
            } else {
                content = String.format(context.getString(R.string.novel_share_ketai_weibo_no_title_chapter_content), tagName);
            }
        } else {
            if (StringUtils.isBlank(tagName)) {
                content = String.format(context.getString(R.string.novel_share_ketai_weibo_no_tag_chapter_content), novelDetail.getTitle());
            } else {
                content = String.format(context.getString(R.string.novel_share_ketai_weibo_chapter_content), novelDetail.getTitle(), tagName);
            }
        }
        return new DataShareContent(
                content,
                null,
                novelDetail.getCoverPicUrl(),
                UrlConfig.getNovelChapterUrl(novelDetail.getNovelId(), targetId));
    }
}
