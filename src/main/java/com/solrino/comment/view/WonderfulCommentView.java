/*
 * Displays the first comment of a list as "nickname : content" with separate tap targets for the
 * name and the text, plus a mark view showing its like count. setData builds a
 * SpannableStringBuilder that places a ListenerClickSpan on the name and a ClickableSpan on the
 * content. A touch listener finds the span under the finger on ACTION_UP and calls it. The list is
 * kept so applySkin can rebuild the text and pick up the new skin color. An empty or null list
 * hides the whole view.
 */
package com.solrino.comment.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrino.base.R;
import com.solrino.data.comment.DataComment;
import com.solrino.base.utils.RouterUtils;
import com.solrino.base.view.span.ListenerClickSpan;
import com.solrino.base.view.span.NoUnderlineSpan;
import com.solrino.skin.ColorUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.round.RCFrameLayout;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.res.NumberUtils;

import java.util.List;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class WonderfulCommentView extends RCFrameLayout implements SkinCompatSupportable {

    private WonderfulCommentMarkView markView;
    private TextView contentView;
    private SkinCompatBackgroundHelper skinHelper;
    /**
     * Held only so applySkin can call setData again with the same data.
     */
    private List<DataComment> comments;
    private OnCommentViewClickListener commentClickListener;

    public WonderfulCommentView(Context context) {
        this(context, null);
    }

    public WonderfulCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WonderfulCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_wonderful_comment, this, true);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        contentView = findViewById(R.id.content_tv);
        markView = findViewById(R.id.mark_view);

        // 手动分发点击到对应的 ClickableSpan，并消费所有触摸事件
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch is consumed (the method returns true), so the TextView's own touch
                // handling and its movement method never see these events; spans fire only through
                // this code.
                int action = event.getAction();
                TextView widget = (TextView) v;
                Object text = widget.getText();
                // Only SpannableString text is searched for spans; any other text type gets no
                // span dispatch, but its touches are still consumed.
                if (text instanceof SpannableString) {
                    if (action == MotionEvent.ACTION_UP) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        // Converts view coordinates to text-layout coordinates, e.g. a tap at x=50
                        // with 10px total left padding and no scroll gives x=40 inside the layout.
                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();
                        x += widget.getScrollX();
                        y += widget.getScrollY();
                        Layout layout = widget.getLayout();
                        int line = layout.getLineForVertical(y);

                        // The line and horizontal position give the character offset under the
                        // touch, and getSpans(off, off) returns every ClickableSpan covering that
                        // offset.
                        int off = layout.getOffsetForHorizontal(line, x);
                        ClickableSpan[] links =
                                ((SpannableString) text).getSpans(off, off, ClickableSpan.class);

                        // Where spans overlap, only the first one returned is invoked.
                        if (links.length != 0) {
                            links[0].onClick(widget);
                        }
                    }
                }
                return true;
            }
        });
    }

    public void setData(List<DataComment> comments) {
        this.comments = comments;
        // A null or empty list hides the view instead of showing stale text.
        if (comments != null && comments.size() > 0) {
            setVisibility(VISIBLE);
            // Only the first comment is shown; the rest of the list is ignored here.
            DataComment hostLiked = comments.get(0);
            markView.setCommentVisibility(hostLiked.getLikeCount() > 0);
            markView.setCommentNum(hostLiked.getLikeCount());
            DataLogin userInfo = hostLiked.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(hostLiked.getContent())) {
                long uid = userInfo.getUid();
                // For nickname "ab" and content "xyz", allText is "ab : xyz", nickLength is 5, the
                // name spans cover 0–5 and the content spans cover 5–8.
                String nickName = userInfo.getNickname() + " : ";
                String allText = nickName + hostLiked.getContent();
                SpannableStringBuilder style = SpannableStringBuilder.valueOf(allText);
                int nickLength = nickName.length();

                ListenerClickSpan clickSpan = new ListenerClickSpan(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commentClickListener != null) {
                            commentClickListener.onUserClick();
                        }
                        // Runs after the listener callback, so the host is notified before the
                        // user page opens.
                        RouterUtils.openPage(getContext(), NumberUtils.toUserPageLink(uid));
                    }
                });
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps both ranges fixed, so the name and content spans
                // meet at nickLength without overlapping.
                style.setSpan(clickSpan, 0, nickLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new NoUnderlineSpan(), 0, nickLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#7FA6FA")), 0,
                        nickLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ClickableSpan contentSpan = new  ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (commentClickListener != null) {
                            commentClickListener.onContentClick();
                        }
                    }
                };
                style.setSpan(contentSpan, nickLength, allText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new NoUnderlineSpan(), nickLength,
                        allText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The content color is resolved through the skin here, which is why applySkin
                // rebuilds the text; the nickname color is a fixed literal.
                style.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_skin_000000)), nickLength,
                        allText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText((style));
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Without user info or with empty content, the text is set as is, with no spans or
                // tap targets.
                contentView.setText(hostLiked.getContent());
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void setMarkLeftMargin(int marginDP) {
        FrameLayout.LayoutParams markViewLp = (FrameLayout.LayoutParams) markView.getLayoutParams();
        // marginDP is converted to pixels, and the cast requires the mark view's layout params to
        // be FrameLayout.LayoutParams; setLayoutParams applies the change and requests a new
        // layout.
        markViewLp.leftMargin = DensityUtils.dip2px(getContext(), marginDP);
        markView.setLayoutParams(markViewLp);
    }

    public void setCommentLeftMargin(int marginDP) {
        FrameLayout.LayoutParams contentViewLp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        contentViewLp.leftMargin = DensityUtils.dip2px(getContext(), marginDP);
        contentView.setLayoutParams(contentViewLp);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // skinHelper is assigned only after the super constructor returns, so this check covers
        // any call made before then.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        // Rebuilding from the stored list refreshes the skin-dependent content color; with a null
        // or empty list this hides the view.
        if (contentView != null) {
            setData(comments);
        }
    }

    public void setOnCommentViewClick(OnCommentViewClickListener listener) {
        this.commentClickListener = listener;
    }

    public interface OnCommentViewClickListener {
        void onUserClick();
        void onContentClick();
    }
}
