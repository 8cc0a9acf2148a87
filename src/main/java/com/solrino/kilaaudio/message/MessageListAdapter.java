/*
 * Binds official message records to list rows. Each row gets the send time, text split into
 * segments by LinkParser and rendered as one string with clickable coloured spans, an optional
 * picture sized to the screen width, tap handlers that open the message link, and a long press
 * that copies the text. The links list is a single buffer shared by every row. convert clears and
 * refills it, and buildLinkText reads it within the same call, so it holds only the row currently
 * being bound. Taps on a link span go out through OnLinkClickListener, which the activity sets.
 */
package com.solrino.kilaaudio.message;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.base.imageloader.ImageHelper;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.SystemUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.ClickMovementMethod;
import com.solrino.basemodule.utils.TimeUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.LinkUtils;
import com.solrino.data.common.DataSuperLink;
import com.solrino.data.im.DataOfficalMessageDetail;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.baseadapter.recyclerview.CommonAdapter;
import com.solrino.ui.baseadapter.recyclerview.base.ViewHolder;
import com.solrino.ui.span.NoUnderlineSpan;
import com.solrino.base.log.Logger;
import com.solrino.base.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListAdapter extends CommonAdapter<DataOfficalMessageDetail> {
    private final String TAG = "MessageListAdapter";

    private DataLogin loginInfo;
    private OnLinkClickListener linkClickListener;

    /**
     * Reused for every bind rather than allocated per row; its contents mean something only during
     * one convert call.
     */
    private List<DataSuperLink> links = new ArrayList<>();

    public MessageListAdapter(Context context, int layoutId, List<DataOfficalMessageDetail> datas) {
        super(context, layoutId, datas);
    }



    @Override
    protected void convert(ViewHolder holder, final DataOfficalMessageDetail detail, int position) {
        // The row is read from mDatas by position, while the click handlers below capture the
        // detail argument.
        final DataOfficalMessageDetail item = mDatas.get(position);
        View llRoot = holder.getView(R.id.ll_root);
        if (llRoot != null) {
            // The last row gets 60 dp of bottom padding and every other row is reset to none,
            // because recycled views may still carry the padding from an earlier last row.
            if (position == getItemCount() - 1) {
                llRoot.setPadding(0, 0, 0, DisplayUtils.dpToPx(60));
            } else {
                llRoot.setPadding(0, 0, 0, 0);
            }
        }

        // Nothing else is bound until setLoginInfo has supplied login info; padding is the only
        // thing applied before this check.
        if (null == item || loginInfo == null) {
            return;
        }

        holder.setText(R.id.tv_message_date, TimeUtils.format(item.getSendTime()));
        if (links != null) {
            links.clear();
        }
        Logger.d(TAG, "msgContent: " + item.getContent());
        // Fills links with the parsed segments of the message text. The buffer was cleared just
        // above, so segments from the previous row are not kept.
        LinkParser.parse(item.getContent(), links, "", "", "");
        TextView linkTv = holder.getView(R.id.tv_message_content_txt);
        // ClickMovementMethod makes the spans react to taps. Setting a movement method turns on
        // the TextView's clickable, focusable and long-clickable flags, and the next three lines
        // switch them off again.
        linkTv.setMovementMethod(new ClickMovementMethod());
        linkTv.setClickable(false);
        linkTv.setFocusable(false);
        linkTv.setLongClickable(false);

        // If parsing produced no segments, the text is set to an empty string so a recycled view
        // does not show an earlier row's message.
        if (null != links && links.size() > 0) {
            holder.setSpanText(R.id.tv_message_content_txt, buildLinkText(links));
        } else {
            holder.setText(R.id.tv_message_content_txt, "");
        }

        // The picture view is sized and shown only when a picture url exists. Otherwise it is
        // hidden, so a recycled row drops its old image.
        if (!TextUtils.isEmpty(item.getPictureUrl())) {
            loadPicture(item, (ImageView)holder.getView(R.id.iv_message_content_img));
            holder.setVisible(R.id.iv_message_content_img, true);
        } else {
            holder.setVisible(R.id.iv_message_content_img, false);
        }

        // Taps on the text and on the picture both open the message's content url.
        holder.setOnClickListener(R.id.tv_message_content_txt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openDetail(detail);
            }
        });

        holder.setOnClickListener(R.id.iv_message_content_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(detail);
            }
        });

        holder.setOnLongClickListener(R.id.ll_msg_content, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //复制到剪切板
                SystemUtils.copyToClipboard(AppInitializer.getInstance().getContext(), detail.getContent());
                ToastUtils.showShort(AppInitializer.getInstance().getString(R.string.copy_uid_to_cliboad));
                AnalyticsUtils.trackEvent(AppInitializer.getInstance().getContext(), "click_myresume_mymessage_copysuccess");
                // Returning true marks the long press as handled, after the text is copied and a
                // toast and an event are sent.
                return true;
            }
        });
    }

    /**
     * Works in two passes. The first pass joins every non-empty segment text. The second walks the
     * segments again with a running offset and adds click, no-underline and colour spans over each
     * segment that has a uri. For segments "Hi " with no uri and "here" with one, the text is "Hi
     * here" and the spans cover 3 to 7.
     */
    private SpannableString buildLinkText(List<DataSuperLink> links) {
        StringBuilder strTxt = new StringBuilder();
        for (DataSuperLink link : links) {
            if (!TextUtils.isEmpty(link.getTxt())) {
                strTxt.append(link.getTxt());
            }
        }
        SpannableString spanTxt = new SpannableString(strTxt.toString());

        int start = 0;
        int end = 0;
        for (final DataSuperLink link : links) {
            if (!TextUtils.isEmpty(link.getUri())) {
                end = start + link.getTxt().length();
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The span forwards only the uri; with no listener set, the tap does
                        // nothing.
                        if (linkClickListener != null) {
                            linkClickListener.onLinkClick(link.getUri());
                        }
                    }
                };
                spanTxt.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                spanTxt.setSpan(noUnderlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.im_color_699BF9));
                spanTxt.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The offset grows for every segment, linked or not, so span positions stay aligned
            // with the joined text.
            start += link.getTxt().length();
        }
        return spanTxt;
    }

    /**
     * Opens the content url and records both a tracking event and a click report carrying that
     * url.
     */
    private void openDetail(DataOfficalMessageDetail detail) {
        String uri = detail.getContentUrl();
        LinkUtils.openLink(mContext, uri);
        AnalyticsUtils.trackEvent(AppInitializer.getInstance().getContext(), "click_myresume_mymessage_messageid");
        HashMap<String, String> params = new HashMap<>(2);
        params.put("link", uri);
        AnalyticsManager.getInstance().event(mContext, "relation", "click_official_notice_news").type("1").params(params).report();
    }


    /**
     * Sizes the image view before loading. Width is the smaller of the screen width and the
     * large-screen max width, minus 48 dp. With a 1080 px screen, a larger max width and 48 dp =
     * 144 px, the width is 936. A 600 x 300 picture then scales by 936 / 600 = 1.56 to a height of
     * 468. Nothing happens when the view or its layout params are null.
     */
    public void loadPicture(DataOfficalMessageDetail detail, ImageView ivContent) {
        if (null != ivContent && ivContent.getLayoutParams() != null) {
            float minWidth = Math.min(DensityUtils.getScreenWidth(mContext),
                    mContext.getResources().getDimension(R.dimen.dimen_large_screen_max_width))
                    - DisplayUtils.dpToPx(48);
            int defWidth = (int) minWidth;
            int defHeight;
            if (detail.getPictureWidth() > 0 && detail.getPictureHeight() > 0) {
                float rate = minWidth / detail.getPictureWidth();
                defHeight = (int) (rate * detail.getPictureHeight());
            } else {
                // 无图片尺寸时按默认宽高比显示
                defHeight = (int) (minWidth * 0.34666666F);
            }

            ivContent.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = ivContent.getLayoutParams();
            lp.width = defWidth;
            lp.height = defHeight;
            ivContent.setLayoutParams(lp);

            // The loader is asked for an image of exactly the computed size, with a placeholder
            // shown while it loads.
            ImageHelper.getInstance().display(ivContent, detail.getPictureUrl(),
                    ImageLoader.newOptions().placeholder(R.drawable.video_bg_middle_placeholder).override(defWidth, defHeight));
        }
    }

    /**
     * Must be set before rows can bind; convert skips every row while it is null.
     */
    public void setLoginInfo(DataLogin loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setOnLinkClickListener(OnLinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    /**
     * Receives the uri of a tapped link span; MessageListActivity implements it.
     */
    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

}
