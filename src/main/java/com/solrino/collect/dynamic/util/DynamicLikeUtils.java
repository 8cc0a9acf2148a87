/*
 * Static helpers that send a like or unlike request for a comment, a star item, a content model or
 * a timeline item. On success each one updates the in-memory model and the icon and count views.
 * The action code is 1 to like and 2 to unlike. toggleCommentLike and toggleContentLike derive it
 * from the model's current state, while toggleStarLike and toggleTimelineLike take the state from
 * the caller. Nothing changes locally before the server replies, and every failure callback is
 * empty, so on error the views and model keep their old values.
 */
package com.solrino.collect.dynamic.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.network.ApiClient;
import app.time.PluralUtils;
import app.appinit.AppResources;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.unuse.DataStarBean;
import com.solrino.response.ResponseLikeInfo;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import timeline2.LikeStateListener;

public class DynamicLikeUtils {
    public static void toggleCommentLike(String requestPage, long parentId, DataComment comment, final SparkButton likeIv, final TextView likeCountTv) {
        // A comment whose isLiked is 1 gets code 2 (unlike); any other value gets code 1 (like).
        final int likeType = comment.getIsLiked() == 1 ? 2 : 1;
        ApiClient.getInstance().fetchLikeInfoSimple(parentId, 7,
                comment.getCommentId(), likeType, requestPage, new ApiResponseCallback<ResponseLikeInfo>() {
                    @Override
                    public void onSuccess(ResponseLikeInfo response) {
                        // If either view is null, the model is not updated either, even though the
                        // server accepted the change.
                        if (response != null && likeIv != null && likeCountTv != null) {
                            Context context = likeCountTv.getContext();
                            // The count is read when the reply arrives, not when the request was
                            // sent. Example: a liked comment at 5 becomes 4 after unliking.
                            int likeCount = comment.getLikeCount();
                            if (likeType == 1) {//点赞
                                likeIv.setChecked(true);
                                comment.setIsLiked(1);
                                likeCount += 1;
                            } else {//取消点赞
                                likeIv.setChecked(false);
                                comment.setIsLiked(0);
                                likeCount -= 1;
                            }
                            comment.setLikeCount(likeCount);
                            // A count of 0 or less shows the placeholder string instead of a
                            // number. Example: unliking at 1 stores 0 and shows the placeholder.
                            likeCountTv.setText(likeCount > 0 ? String.valueOf(likeCount) : StringResUtil.getString(context, com.solrino.collect.R.string.comment_common_zan));
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * likeType comes from the caller. Exactly 1 is treated as a like; any other value takes the
     * unlike branch.
     */
    public static void toggleStarLike(View likeLayout, ImageView likeIcon, TextView likeTv, int likeType, DataStarBean data, String requestPage) {
        // The dynamic id is sent as both the parent id and the target id.
        ApiClient.getInstance().fetchLikeInfoSimple(data.dynamicId, 3, data.dynamicId, likeType, requestPage, new ApiResponseCallback<ResponseLikeInfo>() {
            @Override
            public void onSuccess(ResponseLikeInfo response) {
                if (response != null) {
                    if (data != null && likeLayout != null) {
                        long likeCount = data.likeNumber;
                        if (likeType == 1) {
                            likeIcon.setImageResource(com.solrino.collect.R.drawable.selector_like_small);
                            // The tag becomes 2 after a like and 1 after an unlike, which are the
                            // codes that would reverse each step.
                            likeLayout.setTag(2);
                            data.isLiked = true;
                            // The pre-increment both displays and stores the new value. Example: 9
                            // becomes 10, shown through formatCount.
                            likeTv.setText(NumberFormatUtil.formatCount(++likeCount));
                            data.likeNumber = likeCount;
                        } else {
                            likeIcon.setImageResource(com.solrino.collect.R.drawable.selector_not_like_small);
                            likeLayout.setTag(1);
                            data.isLiked = false;
                            // Example: unliking at 1 stores 0 and shows the placeholder string,
                            // read through the app-wide context.
                            if (--likeCount > 0) {
                                likeTv.setText(NumberFormatUtil.formatCount(likeCount));
                            } else {
                                likeTv.setText(AppResources.getInstance().getContext().getString(com.solrino.collect.R.string.comment_common_zan));
                            }
                            data.likeNumber = likeCount;
                        }

                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    public static void toggleContentLike(String requestPage, int contentType, DynamicModel originModel, final SparkButton likeIv, final TextView likeCountTv, LikeStateListener listener) {
        // A null model sends no request and calls no listener.
        if (originModel == null) {
            return;
        }
        // Any state other than 0 counts as liked, so it sends code 2.
        final int likeState = originModel.getIsLike();
        ApiClient.getInstance().submitNoDataPaged(originModel.getId(), contentType,
                originModel.getId(), likeState == 0 ? 1 : 2, requestPage, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (response == null || likeIv == null || likeCountTv == null) {
                            return;
                        }
                        Context context = likeCountTv.getContext();
                        int likeCount = originModel.getLikeCount();
                        if (likeState == 0) {//非点赞态->点赞态
                            likeIv.setChecked(true);
                            // The tag mirrors the new state: 1 after a like, 0 after an unlike.
                            likeIv.setTag(1);//改变点赞状态
                            originModel.setIsLike(1);
                            originModel.setLikeCount(likeCount + 1);
                            likeCountTv.setText(String.valueOf(originModel.getLikeCount()));
                        } else {//点赞态->非点赞态
                            likeIv.setChecked(false);
                            likeIv.setTag(0);
                            originModel.setIsLike(0);
                            originModel.setLikeCount(likeCount - 1);
                            likeCountTv.setText(originModel.getLikeCount() > 0 ? String.valueOf(originModel.getLikeCount()) : StringResUtil.getString(context, com.solrino.collect.R.string.comment_common_zan));
                        }
                        if (listener != null) {
                            // Called only after a successful reply, with true when the item became
                            // liked.
                            listener.onLikeStateChanged(likeState == 0);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }


    /**
     * likeState comes from the caller rather than the item. The item's type is sent as the content
     * type, and its real id as both the parent and the target id.
     */
    public static void toggleTimelineLike(View llComment, View v5, SparkButton likeIv, TextView likeCountTv, int likeState, TimelineItemResp item, String requestPage) {
        ApiClient.getInstance().submitNoDataPaged(
                item.getRealId(),
                item.getItemType(),
                item.getRealId(),
                likeState == 0 ? 1 : 2,
                requestPage,
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (response == null || item == null || likeIv == null) {
                            return;
                        }
                        int likeCount = item.getLikeCount();
                        if (likeState == 0) {//非点赞态->点赞态
                            likeIv.setChecked(true);
                            likeIv.setTag(1);//改变点赞状态
                            item.setIsLiked(true);
                            // The plural form is chosen by the new count, and the formatted number
                            // is substituted into it. Example: 0 likes become 1, using the
                            // singular form.
                            String likeCountStr = PluralUtils.getQuantityStringInt(
                                    AppResources.getInstance().getContext(),
                                    com.solrino.collect.R.plurals.n_praises,
                                    likeCount + 1,
                                    NumberFormatUtil.formatCount(likeCount + 1));
                            likeCountTv.setText(likeCountStr);
                            item.setLikeCount(likeCount + 1);
                        } else {//点赞态->非点赞态
                            likeIv.setChecked(false);
                            likeIv.setTag(0);
                            item.setIsLiked(false);
                            // The text stays null when the new count would be 0 or less, which
                            // clears the view.
                            String likeCountStr = null;
                            if (likeCount - 1 > 0) {
                                likeCountStr = PluralUtils.getQuantityStringInt(
                                        AppResources.getInstance().getContext(),
                                        com.solrino.collect.R.plurals.n_praises,
                                        likeCount - 1,
                                        NumberFormatUtil.formatCount(likeCount - 1));
                            }
                            likeCountTv.setText(likeCountStr);
                            item.setLikeCount(likeCount - 1);
                        }

                        // The stored count then sets the final text and visibility: a positive
                        // count shows the plural string, anything else hides the view.
                        if (item.getLikeCount() > 0) {
                            String visitCountStr = PluralUtils.getQuantityStringInt(AppResources.getInstance().getContext(),
                                    com.solrino.collect.R.plurals.n_praises,
                                    item.getLikeCount(),
                                    NumberFormatUtil.formatCount(item.getLikeCount()));
                            likeCountTv.setVisibility(View.VISIBLE);
                            likeCountTv.setText(visitCountStr);
                        } else {
                            likeCountTv.setVisibility(View.GONE);
                        }
                        // The v5 view shows only when both counts are non-zero, while llComment
                        // hides only when both are zero. Example: 0 likes and 3 comments hide v5
                        // but keep llComment visible.
                        if (item.getLikeCount() != 0 && item.getCommentCount() != 0) {
                            v5.setVisibility(View.VISIBLE);
                        } else {
                            v5.setVisibility(View.GONE);
                        }
                        if (item.getLikeCount() == 0 && item.getCommentCount() == 0) {
                            llComment.setVisibility(View.GONE);
                        } else {
                            llComment.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

}
