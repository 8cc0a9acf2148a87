/*
 * Binds each official message row: a send time, content text whose linked segments become
 * clickable coloured spans, and an optional picture sized to the available width.
 * MessageLinkParser splits the content into segments in the shared superLinks list, then
 * buildLinkedText joins them and spans the parts that carry a URI. Taps on link spans go to the
 * registered OnLinkClickListener, taps on the text or picture open the content URL through
 * openDetail, and a long press copies the content. A non-null login must be set through setLogin,
 * or each row gets only its padding.
 */
package com.solrino.im.message.official;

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

import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SystemUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.LinkMovementMethod2;
import com.solrino.basemodule.utils.TimeFormatUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.common.DataSuperLink;
import com.solrino.data.im.DataOfficalMessageDetail;
import com.solrino.im.R;
import com.solrino.im.utils.MessageLinkParser;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.baseadapter.recyclerview.CommonAdapter;
import com.solrino.ui.baseadapter.recyclerview.base.ViewHolder;
import com.solrino.ui.span.NoUnderlineSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListAdapter extends CommonAdapter<DataOfficalMessageDetail> {
    private final String TAG = "MessageListAdapter";
    /**
     * Scratch list reused by every bind: it is cleared, refilled by the parser and read while
     * building that row's text, so it holds only the last bound row's segments.
     */
    private List<DataSuperLink> superLinks = new ArrayList<>();
    /**
     * Sender login from the last response; while it is null, convert stops right after setting the
     * padding.
     */
    private DataLogin login;

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    private OnLinkClickListener linkClickListener;

    public MessageListAdapter(Context context, int layoutId,
                              List<DataOfficalMessageDetail> datas) {
        super(context, layoutId, datas);
    }


    /**
     * Makes two passes over the same segments. The first joins all non-empty texts, and the second
     * walks them again with a running offset and spans each segment that has a URI. For example,
     * "See " without a URI and "here" with one give the text "See here" and spans from 4 to 8.
     */
    private SpannableString buildLinkedText(List<DataSuperLink> superLinks) {
        StringBuilder totalText = new StringBuilder();
        for (DataSuperLink link : superLinks) {
            if (!TextUtils.isEmpty(link.getTxt())) {
                totalText.append(link.getTxt());
            }
        }

        SpannableString spannableString = new SpannableString(totalText.toString());
        int currentPos = 0;

        for (DataSuperLink link : superLinks) {
            if (!TextUtils.isEmpty(link.getUri())) {
                int start = currentPos;
                int linkTextLength = link.getTxt().length();

                // Each span captures its own segment object, so clearing superLinks on a later
                // bind does not change the URI it reports.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (linkClickListener != null) {
                            linkClickListener.onLinkClick(link.getUri());
                        }
                    }
                };

                spannableString.setSpan(clickableSpan, start, start + linkTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置链接文本无下划线
                spannableString.setSpan(new NoUnderlineSpan(), start, start + linkTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置文本颜色
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.im_color_699BF9)), start, start + linkTextLength,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The offset advances for every segment, linked or not, which keeps it aligned with
            // the text joined in the first pass.
            currentPos += link.getTxt().length();
        }

        return spannableString;
    }

    /**
     * Opens the message's content URL and logs a page-start event. It also reports the same type-1
     * click event that the activity sends for inline links, with the URL under link.
     */
    private void openDetail(DataOfficalMessageDetail officialMessage) {
        String link = officialMessage.getContentUrl();
        RouteUtils.open(mContext, link);
        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext()
                , "click_myresume_mymessage_messageid");
        // 上报：点击官方通知消息详情
        HashMap<String, String> map = new HashMap<>(2);
        map.put("link", link);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(mContext, "relation", "click_official_notice_news")
                .setType("1")
                .setExtras(map)
                .report();
    }

    @Override
    protected void convert(ViewHolder viewHolder, final DataOfficalMessageDetail item, int position) {
        // Reads the row from mDatas by position; the click handlers below use the item parameter
        // instead.
        final DataOfficalMessageDetail officialMessage = mDatas.get(position);
        View root = viewHolder.getView(R.id.ll_root);
        if (root != null) {
            // Only the last row gets 60dp of bottom padding. Every other row is reset to zero
            // because recycled holders keep padding from earlier binds.
            if (position == getItemCount() - 1) {
                root.setPadding(0, 0, 0, DisplayUtils.dpToPxInt(60));
            } else {
                root.setPadding(0, 0, 0, 0);
            }
        }

        // Padding is set before this check, so it applies even to rows skipped here.
        if (officialMessage == null || login == null) {
            return;
        }
        viewHolder.setText(R.id.tv_message_date, TimeFormatUtils.formatLiveTime(officialMessage.getSendTime()));
        if (superLinks != null) {
            superLinks.clear();
        }
        AppLogger.common(TAG, "msgContent: " + officialMessage.getContent());
        // Splits the content into text segments, some with URIs, using the three marker strings;
        // the log line above records the content before parsing.
        MessageLinkParser.parseLinks(officialMessage.getContent(), superLinks, "<$", "*$$*", "$>", null);

        int tv_message_content_txt = R.id.tv_message_content_txt;
        TextView textView = (TextView) viewHolder.getView(tv_message_content_txt);

        // The movement method lets the ClickableSpans receive taps, while the text view itself is
        // set non-clickable, non-focusable and non-long-clickable.
        textView.setMovementMethod(new LinkMovementMethod2());
        textView.setClickable(false);
        textView.setFocusable(false);
        textView.setLongClickable(false);

        // When parsing yields no segments, the text is set empty rather than showing the unparsed
        // content.
        if (superLinks != null && superLinks.size() > 0) {
            viewHolder.setSpannedText(tv_message_content_txt, buildLinkedText(superLinks));
        } else {
            viewHolder.setText(tv_message_content_txt, "");
        }

        if (!TextUtils.isEmpty(officialMessage.getPictureUrl())) {
            int iv_message_content_img = R.id.iv_message_content_img;
            // loadPicture sizes the view and starts the image load before the view is marked
            // visible.
            loadPicture(officialMessage, (ImageView) viewHolder.getView(iv_message_content_img));
            viewHolder.setVisible(iv_message_content_img, true);
        } else {
            viewHolder.setVisible(R.id.iv_message_content_img, false);
        }

        viewHolder.setOnClickListener(tv_message_content_txt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(item);
            }
        });
        //点击view，跳转到详情页
        viewHolder.setOnClickListener(R.id.iv_message_content_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(item);
            }
        });

        // A long press on the content area copies the unparsed content string, and returning true
        // consumes the event.
        viewHolder.setOnLongClickListener(R.id.ll_msg_content, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                SystemUtils.copyToClipboard(AppResources.getInstance().getContext(), item.getContent());
                ToastUtils.show4(ResourceUtils.getString(R.string.copy_uid_to_cliboad));
                AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_myresume_mymessage_copysuccess");
                return true;
            }
        });

    }

    public void setLogin(DataLogin login) {
        this.login = login;
    }

    /**
     * Fits the image to the row: maxWidth is the screen width, capped by the large-screen maximum,
     * minus 48dp. The height keeps the picture's aspect ratio, so maxWidth 1000px and a 500x250
     * picture give a ratio of 2 and a height of 500. Without positive dimensions, a fixed default
     * fraction of the width is used. It returns early if the view or its layout params are null.
     */
    public void loadPicture(DataOfficalMessageDetail officialMessage, ImageView imageView) {
        if (imageView == null || imageView.getLayoutParams() == null) {
            return;
        }
        float maxWidth = Math.min(DensityUtils.getScreenWidth(mContext),
                mContext.getResources().getDimension(R.dimen.dimen_large_screen_max_width)) - DisplayUtils.dpToPxInt(48);
        float maxHeight = 0;
        if (officialMessage.getPictureWidth() > 0 && officialMessage.getPictureHeight() > 0) {
            float ratio = maxWidth / officialMessage.getPictureWidth();
            maxHeight = officialMessage.getPictureHeight() * ratio;
        } else {
            // 无图片尺寸时使用默认宽高比
            maxHeight = maxWidth * 0.34666666F;
        }

        imageView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams op = imageView.getLayoutParams();
        op.width = (int) maxWidth;
        op.height = (int) maxHeight;
        imageView.setLayoutParams(op);


        // The resize size matches the laid-out box, so the loaded image fits it.
        ImageLoadOptions options = ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.im_bg_middle_placeholder)
                .setResizeSizePx((int) maxWidth, (int) maxHeight);
        UxinImageLoader.getInstance().displayWithOptions(imageView, officialMessage.getPictureUrl(), options);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.linkClickListener = listener;
    }
}
