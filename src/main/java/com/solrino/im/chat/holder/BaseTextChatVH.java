/*
 * Renders a text chat row that may carry a clickable link sequence and an optional picture. bind
 * picks one of two paths. Messages flagged both parse and link type go through bindLinks, which
 * parses marker-delimited segments into the links list and builds styled clickable text with
 * buildLinkText; bindPicture then sizes and loads the picture. Every other message is linkified by
 * LinkHighlighter and its picture is hidden. Taps on link spans and on the picture both rewrite
 * the target with schemeOf and report it with reportLinkClick. Bind then clears any vertical
 * centring and may add it back, based on a StaticLayout line count from countLines.
 */
package com.solrino.im.chat.holder;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.log.AppLogger;
import app.appinit.AppResources;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.SystemUtils;
import com.solrino.basemodule.utils.LinkMovementMethod2;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatTxtMsgContent;
import com.solrino.data.common.DataSuperLink;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatAdapter.ChatActionListener;
import com.solrino.im.chat.base.ChatAdapter.RoomProvider;
import com.solrino.im.utils.LinkHighlighter;
import com.solrino.im.utils.MessageLinkParser;
import com.solrino.sharedbox.utils.DisplayUtils;
import ui.click.DebouncedClickListener;
import com.solrino.ui.span.NoUnderlineSpan;
import account.ServiceHub;
import textutil.TextConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 群聊天文本消息基础类
 */
public abstract class BaseTextChatVH extends AvatarMessageHolder {
    private static final String TAG = "BaseTextChatVH";
    public TextView messageText;
    protected LinearLayout messageLayout;
    private final ImageView statusIcon;
    protected LinearLayout contentLayout;
    private final ImageView pictureView;
    private LinkHighlighter textFormatter;
    /**
     * Fixed at construction; bind uses it so that only rows from other users take the single-line
     * centring step.
     */
    private final boolean isSelf;
    /**
     * Base prefix joined with each picture path in bindPicture; read once per holder from the
     * account service.
     */
    private String pictureBaseUrl2;
    /**
     * Link URIs that start with this prefix are rewritten by schemeOf before routing.
     */
    public static final String AUDIO_SCHEME_PREFIX = "*$$$*";//内部语音打开schemes

    BaseTextChatVH(View view, LayoutInflater layoutInflater, boolean isSelf, boolean isGroupOwner,
                   ChatActionListener listener, RoomProvider roomProvider) {
        super(view, layoutInflater, isSelf, isGroupOwner, listener, roomProvider);

        messageText = view.findViewById(R.id.tv_message);
        messageLayout = view.findViewById(R.id.ll_msg);
        statusIcon = view.findViewById(R.id.iv_status);
        contentLayout = view.findViewById(R.id.ll_content);
        pictureView = view.findViewById(R.id.iv_content);
        this.isSelf = isSelf;
        pictureBaseUrl2 = ServiceHub.getInstance().getAccountService().getPictureUrl();
        // An empty value from the account service would leave picture paths with no base, so a
        // built-in base is used instead.
        if (TextUtils.isEmpty(pictureBaseUrl2)) {
            pictureBaseUrl2 = "https://img.sampleapp.example/";
        }
        textFormatter = new LinkHighlighter();
    }

    /**
     * Reused across binds: bindLinks clears it before each parse so segments from a recycled row
     * never leak into the next message.
     */
    private final List<DataSuperLink> links = new ArrayList<>();

    /**
     * Joins every segment's text into one string, runs it through TextConverter.convert, then
     * walks the segments again with a running offset. Each segment that has a URI gets a click
     * handler, an underline-removing span and the link colour. Offsets come from the unconverted
     * segment lengths. Example: segments "Hi " (no URI) and "open" (URI) give "Hi open"; start
     * goes 0 to 3, so the spans cover 3 to 7.
     */
    private SpannableStringBuilder buildLinkText(List<DataSuperLink> links, DataChatMsgContent data) {
        StringBuilder sb = new StringBuilder();
        for (DataSuperLink linkInfo : links) {
            if (!TextUtils.isEmpty(linkInfo.getTxt())) {
                sb.append(linkInfo.getTxt());
            }
        }
        String text = sb.toString();
        text = TextConverter.convert(text);
        SpannableStringBuilder spannableString = SpannableStringBuilder.valueOf(text);
        int start = 0;
        for (DataSuperLink linkInfo : links) {
            // 设置点击事件)
            if (!TextUtils.isEmpty(linkInfo.getUri())) {
                int length = linkInfo.getTxt().length();
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The URI is rewritten on each tap, and the tap is reported only when the
                        // message carries a sender; the reported id is that sender's uid.
                        String scheme = schemeOf(linkInfo.getUri());
                        RouteUtils.openRoute(messageText.getContext(), scheme);
                        if (data != null && data.getUserInfo() != null) {
                            reportLinkClick(messageText.getContext(), data.getUserInfo().getUid(), data.getMsgType(), scheme);
                        }
                    }
                };
                spannableString.setSpan(clickableSpan, start, start + length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new NoUnderlineSpan(), start, start + length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(
                        new ForegroundColorSpan(context.getResources().getColor(R.color.im_color_699BF9)),
                        start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Advanced for every segment, linked or not, so later spans stay aligned with their
            // text.
            start += linkInfo.getTxt().length();
        }
        return spannableString;
    }

    private StaticLayout createStaticLayout(TextView textView, int width) {
        return new StaticLayout(textView.getText(), 0, textView.getText().length(),
                textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(),
                textView.getIncludeFontPadding(), textView.getEllipsize(), width);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private StaticLayout createLayoutBuilder(TextView textView, int width) {
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(textView.getText(), 0,
                textView.getText().length(), textView.getPaint(), width)
                //设置对齐方式
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                //设置文本的方向算法
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                // 设置行间距
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                //设置字体顶部和底部是否包含填充
                .setIncludePad(textView.getIncludeFontPadding())
                //设置断字的策略
                .setBreakStrategy(textView.getBreakStrategy())
                //设置断字的频率
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                // 设置最大行数
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());
        if (Build.VERSION.SDK_INT >= 26) {
            //设置对齐模式
            builder.setJustificationMode(textView.getJustificationMode());
        }

        // Ellipsis settings are copied only when the view ellipsizes and has no key listener; the
        // ellipsized width equals the layout width.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            //设置文本缩小后的省略位置
            //在 TextView 中，当过于过上的时，我们也会习惯于在文本末尾点点点...来收尾符合强迫症一点的调整：
            //那我们构建 StaticLayout 时，也需要把 ellipsize 和 ellipsizedWidth 指定上.
            builder.setEllipsize(textView.getEllipsize()).setEllipsizedWidth(width);
        }
        return builder.build();
    }


    /**
     * Subtracts the view's compound left and right padding from the available width, lays the text
     * out at that width and returns the line count capped at the view's max lines. Example: 860 px
     * available with 20 px padding on each side gives a layout width of 820.
     */
    private int countLines(TextView message, int expectWidth) {
        int width = expectWidth
                - message.getCompoundPaddingLeft()
                - message.getCompoundPaddingRight();

        StaticLayout staticLayout = createLayoutBuilder(message, width);
        int linesCount = staticLayout.getLineCount();
        int maxLines = message.getMaxLines();
        return linesCount > maxLines ? maxLines : linesCount;
    }

    /**
     * Null or empty input comes back unchanged. A value starting with AUDIO_SCHEME_PREFIX has that
     * prefix swapped for "sampleaudio", so the prefix followed by "abc" becomes "sampleaudioabc".
     * Anything else passes through.
     */
    private String schemeOf(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return scheme;
        }
        return scheme.startsWith(AUDIO_SCHEME_PREFIX) ? "sampleaudio" + scheme.substring(AUDIO_SCHEME_PREFIX.length()) : scheme;
    }

    /**
     * Sends a page click event with three string params; callers pass the sender's uid as roomId,
     * which lands under the "user" key.
     */
    private void reportLinkClick(Context context, long roomId, int messageType, String scheme) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("user", String.valueOf(roomId));
        params.put("messageType", String.valueOf(messageType));
        params.put("imScheme", scheme);
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "relation", "click_tuoke_message")
                .setEventType("1")
                .setParams(params)
                .send();
    }

    /**
     * Empty text hides the text view and sets the picture's top margin to 0 dp. Otherwise the
     * margin is 8 dp and the text is parsed into link segments. Text that yields no segments is
     * shown as an empty string, not as the raw text.
     */
    public void bindLinks(String text, DataChatMsgContent data) {
        if (TextUtils.isEmpty(text)) {
            messageText.setVisibility(View.GONE);
            getPreviousTime(0);
        } else {
            messageText.setVisibility(View.VISIBLE);
            getPreviousTime(8);
            if (links != null) {
                links.clear();
            }
            // Fills the shared links list, using the three marker strings as delimiters.
            MessageLinkParser.parseLinks(text, links, "<$", "*$$*", "$>", null);
            // The movement method lets the ClickableSpans receive taps.
            messageText.setMovementMethod(new LinkMovementMethod2());
            if (links != null && links.size() > 0) {
                messageText.setText(buildLinkText(links, data));
            } else {
                messageText.setText("");
            }
        }
    }

    /**
     * Does nothing when the picture view or its layout params are absent. The box is the screen
     * width minus 152 dp, and its height follows the picture's aspect ratio when both sizes are
     * positive. Example: a box width of 900 and a 600×400 picture give 900 / 600 × 400 = 600.
     * Without sizes the height is the width times a fixed factor, so a width of 1000 gives 346.
     */
    public void bindPicture(DataChatTxtMsgContent data, DataChatMsgContent chatData) {
        if (pictureView == null || pictureView.getLayoutParams() == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getPictureUrl())) {
            pictureView.setVisibility(View.GONE);
        } else {
            int maxWidth = DisplayUtils.SCREEN_WIDTH - DisplayUtils.dpToPxInt(152);
            int maxHeight;
            if (data.getPictureWidth() > 0 && data.getPictureHeight() > 0) {
                maxHeight = (int) ((float) maxWidth / data.getPictureWidth() * data.getPictureHeight());
            } else {
                maxHeight = (int) (maxWidth * 0.34666666F);
            }
            pictureView.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind so it captures the current message; a picture
            // with no scheme ignores taps.
            pictureView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (!TextUtils.isEmpty(data.getPicScheme())) {
                        String scheme = schemeOf(data.getPicScheme());
                        RouteUtils.openRoute(v.getContext(), scheme);
                        if (chatData != null && chatData.getUserInfo() != null) {
                            reportLinkClick(v.getContext(), chatData.getUserInfo().getUid(), chatData.getMsgType(), scheme);
                        }
                    }
                }
            });
            ViewGroup.LayoutParams ivParams = pictureView.getLayoutParams();
            ivParams.width = maxWidth;
            ivParams.height = maxHeight;
            pictureView.setLayoutParams(ivParams);
            // The resize size matches the box so the loaded image fills it.
            UxinImageLoader.getInstance().displayWithOptions(pictureView, pictureBaseUrl2 + data.getPictureUrl(),
                    ImageLoadOptions.create()
                            .setResizeSizePx(maxWidth, maxHeight)
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_375)
            );
        }
    }

    /**
     * Takes a value in dp, not a View visibility constant, and applies it as the picture's top
     * margin; it does nothing unless the params are margin params.
     */
    private void getPreviousTime(int visibility) {
        if (null != pictureView && null != pictureView.getLayoutParams() && pictureView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) pictureView.getLayoutParams();
            mlp.topMargin = DisplayUtils.dpToPxInt(visibility);
            pictureView.setLayoutParams(mlp);
        }

    }

    /**
     * Returns right after the base bind when the message has no text payload, leaving this row's
     * text, picture and centring as they were from the previous bind.
     */
    @Override
    public void bind(DataChatMsgContent data, int position, long userId) {
        super.bind(data, position, userId);
        DataChatTxtMsgContent txtMsgContent = data.getTxtData();
        if (null == txtMsgContent) {
            return;
        }

        String text = txtMsgContent.getContent();

        AppLogger.common(TAG, "msgContent: " + txtMsgContent.getContent());
        // Only messages flagged both parse and link type use the segment path; the two other cases
        // render the same way.
        if (data.isParse()) {
            if (data.isLinkType()) {
                bindLinks(text, data);
                bindPicture(txtMsgContent, data);
            } else {
                messageText.setText(textFormatter.linkify(context, messageText, TextConverter.convert(text), data));
                messageText.setVisibility(View.VISIBLE);
                pictureView.setVisibility(View.GONE);
            }
        } else {
            messageText.setText(textFormatter.linkify(context, messageText, TextConverter.convert(text), data));
            messageText.setVisibility(View.VISIBLE);
            pictureView.setVisibility(View.GONE);
        }
        // Long press copies the raw content, before TextConverter conversion, to the clipboard and
        // shows a toast.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SystemUtils.copyToClipboard(AppResources.getInstance().getContext(), text);
                ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.copy_uid_to_cliboad));
                return true;
            }
        });
        // A recycled row drops the centring that the branch below may have added for an earlier message.
        for (View layout : new View[]{contentLayout, messageLayout}) {
            if (layout != null && layout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams resetLp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                resetLp.removeRule(RelativeLayout.CENTER_VERTICAL);
                layout.setLayoutParams(resetLp);
            }
        }
        // Centring applies only to other users' messages that carry a picture. The available width
        // is the screen width minus the avatar's width and side margins and the container's side
        // margins; e.g. 1080 − 120 − 20 − 20 − 30 − 30 = 860. When the content layout has
        // RelativeLayout params it is the one centred; otherwise the message layout is, with the
        // status icon's width and margins also subtracted. Centring is added only if the text fits
        // on one line.
        if (!this.isSelf && !TextUtils.isEmpty(txtMsgContent.getPictureUrl())) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            RelativeLayout.LayoutParams avatarLp = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
            if (contentLayout != null && messageText != null
                    && contentLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                int w = metrics.widthPixels - avatarLp.width - avatarLp.leftMargin - avatarLp.rightMargin
                        - layoutParams.leftMargin - layoutParams.rightMargin;
                if (countLines(messageText, w) == 1) {
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    contentLayout.setLayoutParams(layoutParams);
                }
            } else if (messageLayout != null && messageLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageLayout.getLayoutParams();
                LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams) statusIcon.getLayoutParams();
                int w = metrics.widthPixels - avatarLp.width - avatarLp.leftMargin - avatarLp.rightMargin
                        - iconLp.width - iconLp.leftMargin - iconLp.rightMargin
                        - layoutParams.leftMargin - layoutParams.rightMargin;
                if (countLines(messageText, w) == 1) {
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    messageLayout.setLayoutParams(layoutParams);
                }
            }
        }

    }

}
