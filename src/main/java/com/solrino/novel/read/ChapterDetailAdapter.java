/*
 * Renders a chapter as a RecyclerView list of dialog entries, plus the extra rows mixed into the
 * same list. getItemViewType sorts each entry into a row type by its role id, leader flag and
 * content type, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it.
 * Chapter-level values stored through the setters (counts, book status, related novels, thanks
 * users) are read only when the continue-reading and read-over rows bind, because the setters do
 * not notify. Later changes travel as partial rebinds: updateCommentCount and updatePlayingState
 * post an Integer payload, and the payload overload refreshes only the comment badge or the voice
 * icon.
 */
package com.solrino.novel.read;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.common.DataMediaRes;
import com.solrino.data.novel.DataNovelInfo;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNoticeThanksUsers;
import com.solrino.novel.read.view.NovelSpecialThanksView;
import com.solrino.base.utils.DensityUtils;
import listener.ClickListener;
import constant.NumberLimits;
import track.ReadTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so every holder arrives typed as RecyclerView.ViewHolder.
 * The bind, payload and lookup methods therefore dispatch on the concrete holder class with
 * instanceof chains, and a new row type needs a branch in each of them.
 */
public class ChapterDetailAdapter extends RecyclerView.Adapter {

    /**
     * Types 0 to 5 are content rows, derived from an entry's role id, leader flag and content
     * type.
     */
    public static final int VIEW_TYPE_ASIDE = 0;
    public static final int VIEW_TYPE_PROTAGONIST_TEXT = 1;
    public static final int VIEW_TYPE_SUPPORT_TEXT = 2;
    public static final int VIEW_TYPE_LEFT_IMAGE = 3;
    public static final int VIEW_TYPE_RIGHT_IMAGE = 4;
    public static final int VIEW_TYPE_CENTER_IMAGE = 5;

    /**
     * Types 20 to 24 are extra rows, picked when an entry's role id equals one of the
     * DialogRespsBean sentinel constants instead of a real role.
     */
    public static final int VIEW_TYPE_EMPTY = 20;
    public static final int VIEW_TYPE_CONTINUE_READ = 21;
    public static final int VIEW_TYPE_READ_OVER = 22;
    public static final int VIEW_TYPE_BLANK = 23;
    public static final int VIEW_TYPE_AD_PAGE = 24;

    /**
     * Created once from the constructor's context and reused for every inflate in
     * onCreateViewHolder.
     */
    private final LayoutInflater inflater;

    /**
     * onCreateViewHolder and AdPageHolder cast this to ReadNovelActivity, so building an
     * end-of-chapter or ad-page row throws ClassCastException unless the adapter was constructed
     * with that activity.
     */
    private Context context;
    /**
     * Held by reference. insertBlankDialog and removeBlankDialog mutate whatever list was last
     * passed to setDialogs, and getItemCount reads it directly, so it must not be set to null.
     */
    private ArrayList<DataChapterDetail.DialogRespsBean> dialogs = new ArrayList<>();
    /**
     * Optional receiver of row clicks and voice taps; the content, image and voice handlers check
     * it for null before calling.
     */
    private DialogActionListener dialogListener;
    private ReadTracker readTracker;
    /**
     * This group of fields is chapter-level state shared by the continue-reading and read-over
     * rows, read only when those rows bind.
     */
    private long chapterId;
    private String novelName;
    private long novelId;
    private int voteCount;
    private int giftCount;
    private int rewardCount;
    private int chapterNum;
    private int bookStatus;
    private boolean isSubscribed;
    private boolean isCollected;
    private List<DataNovelInfo> relatedNovels;
    /**
     * May stay null until bind time, when onBindViewHolder replaces it with an empty list before
     * handing it to the thanks view.
     */
    private List<DataNoticeThanksUsers> thanksUsers;

    /**
     * Static, so the bounds computed by the most recently constructed adapter apply to every
     * instance. bindDialogImage reads them when sizing pictures.
     */
    private static int maxImageWidth;
    private static int maxImageHeight;
    private static int minImageWidth;
    private static int minImageHeight;

    /**
     * Serves both as the index of the payload that is inspected and as the payload value meaning
     * "refresh the comment count".
     */
    private static final int DEFAULT_VALUE = 0;
    /**
     * Replaced with a fresh inflation each time an ad-page holder is created, and attached to an
     * ad-page row only while showAdView is true.
     */
    private View adView;
    private boolean showAdView;
    private boolean isAudioEnabled;

    /**
     * Derives the image bounds from the screen size with integer division. For example, a 1080 by
     * 1920 pixel screen gives a maximum width of 720, a maximum height of 960, and a minimum width
     * and height of 270.
     */
    public ChapterDetailAdapter(Context context, boolean isAudioEnabled) {
        this.context = context;
        this.isAudioEnabled = isAudioEnabled;

        maxImageWidth = DensityUtils.getScreenWidth(context) * 2 / 3;
        maxImageHeight = DensityUtils.getScreenHeight(this.context) / 2;
        minImageWidth = minImageHeight = DensityUtils.getScreenWidth(this.context) / 4;

        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Stores the list without notifying the adapter, so the caller must trigger a refresh for the
     * new entries to appear.
     */
    public void setDialogs(ArrayList<DataChapterDetail.DialogRespsBean> dialogs) {
        this.dialogs = dialogs;
    }

    public void setReadTracker(ReadTracker readTracker) {
        this.readTracker = readTracker;
    }

    /**
     * Only stores the values. Rows that are already bound keep the old values until they are bound
     * again.
     */
    public void setChapterInfo(long chapterId, String novelName, int chapterNum,
                               int voteCount, int giftCount, int rewardCount, boolean isCollected,
                               int bookStatus, boolean isSubscribed) {
        this.chapterId = chapterId;
        this.novelName = novelName;
        this.chapterNum = chapterNum;
        this.voteCount = voteCount;
        this.giftCount = giftCount;
        this.rewardCount = rewardCount;
        this.isCollected = isCollected;
        this.bookStatus = bookStatus;
        this.isSubscribed = isSubscribed;
    }

    public void setRelatedNovels(List<DataNovelInfo> relatedNovels) {
        this.relatedNovels = relatedNovels;
    }

    public void setDialogListener(DialogActionListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Also overwrites novelName, which setChapterInfo sets too, so whichever of the two runs last
     * decides the name shown in the continue-reading and thanks views.
     */
    public void setThanksUsers(List<DataNoticeThanksUsers> thanksUsers, long novelId, String novelName) {
        this.thanksUsers = thanksUsers;
        this.novelId = novelId;
        this.novelName = novelName;
    }

    /**
     * Callbacks raised by the rows. onDialogContentClick receives isImage true from picture rows
     * and false from aside and text rows, and onPlayVoice receives the adapter position together
     * with the voice URL.
     */
    public interface DialogActionListener {
        void onCommentEntryClick(int showTips);

        void onDialogContentClick(DataChapterDetail.DialogRespsBean dialogRespsBean, int adapterPosition, boolean isImage);

        void onAvatarClick(int adapterPosition);

        void onPlayVoice(int adapterPos, String voiceUrl);

        void onContinueReadPanelClick();

        void onRelatedNovelClick(DataNovelInfo novelInfo);
    }

    /**
     * Hides the voice icon when the entry has no material, no voice resource or an empty URL.
     * Otherwise it shows the icon, routes taps to onPlayVoice, and syncs the animation with the
     * entry's playing flag. The position captured here is the one from bind time, which is why
     * inserts and removals re-notify the rows after them.
     */
    public void bindVoiceClick(final ImageView voiceView,
                               final DataChapterDetail.DialogRespsBean.DialogMaterialResp dialogMaterialResp,
                               final int position, boolean isPlaying, DataChapterDetail.DialogRespsBean.RoleRespBean roleResp) {
        if (dialogMaterialResp == null) {
            voiceView.setVisibility(View.GONE);
            return;
        }

        final DataMediaRes voiceResource = dialogMaterialResp.getVoiceResource();
        if (voiceResource == null || TextUtils.isEmpty(voiceResource.getUrl())) {
            voiceView.setVisibility(View.GONE);
            return;
        }

        voiceView.setVisibility(View.VISIBLE);
        voiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialogListener) {
                    dialogListener.onPlayVoice(position, voiceResource.getUrl());
                }
            }
        });

        updateVoiceAnim(voiceView, roleResp, isPlaying);
    }

    /**
     * Casts the icon's current drawable to AnimationDrawable, so the voice ImageView must hold one
     * or this throws ClassCastException. When playback stops, it stops the animation and reloads
     * the resource, which shows the animation from its first frame again. A role with a positive
     * id and isLeader equal to 1 gets the right-facing animation, and every other case gets the
     * left-facing one.
     */
    private void updateVoiceAnim(ImageView voiceView, DataChapterDetail.DialogRespsBean.RoleRespBean roleInfo,
                                 boolean isPlaying) {
        if (voiceView == null) {
            return;
        }

        AnimationDrawable animDrawable = (AnimationDrawable) voiceView.getDrawable();

        if (animDrawable == null) {
            return;
        }

        if (!isPlaying) {
            if (animDrawable.isRunning()) {
                animDrawable.stop();
            }

            if (roleInfo != null && roleInfo.getRoleId() > 0) {
                if (roleInfo.getIsLeader() == 1) {
                    voiceView.setImageResource(R.drawable.anim_novel_voice_right);
                } else {
                    voiceView.setImageResource(R.drawable.anim_novel_voice_left);
                }
            } else {
                voiceView.setImageResource(R.drawable.anim_novel_voice_left);
            }
        } else {
            animDrawable.start();
        }
    }

    /**
     * Like the other setters, stores values without notifying; the footer rows pick them up on
     * their next bind.
     */
    public void setBookStatus(int bookStatus, boolean isSubscribed) {
        this.bookStatus = bookStatus;
        this.isSubscribed = isSubscribed;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    /**
     * The reward count comes first in the arguments, but the body assigns by name, so the order is
     * harmless.
     */
    public void setGiftAndRewardCount(int rewardNum, int giftNum) {
        this.giftCount = giftNum;
        this.rewardCount = rewardNum;
    }

    /**
     * Counts the extra rows too, because blank, ad, continue and read-over rows live in the same
     * list as the dialog lines.
     */
    @Override
    public int getItemCount() {
        return dialogs.size();
    }

    /**
     * Checks role id 0 first, as narration. Content type 2 becomes a centred picture and anything
     * else an aside. The sentinel ids are checked next, before getRoleResp is touched, so extra
     * rows need no role object. For a real role, isLeader equal to 1 selects the right-picture or
     * protagonist-text row, and any other value selects the left-picture or supporting-text row.
     * An entry with a real role id but no role object returns -1, which onCreateViewHolder's
     * default case builds as an aside row.
     */
    @Override
    public int getItemViewType(int position) {
        DataChapterDetail.DialogRespsBean dialogRespsBean = dialogs.get(position);
        if (dialogRespsBean.getRoleId() == 0) {
            if (dialogRespsBean.getContentType() == 2) {
                return VIEW_TYPE_CENTER_IMAGE;
            }
            return VIEW_TYPE_ASIDE;
        } else if (dialogRespsBean.getRoleId() == DataChapterDetail.DialogRespsBean.EMPTY_DIALOG) {
            return VIEW_TYPE_EMPTY;
        } else if (dialogRespsBean.getRoleId() == DataChapterDetail.DialogRespsBean.READ_CONTINUE_DIALOG) {
            return VIEW_TYPE_CONTINUE_READ;
        } else if (dialogRespsBean.getRoleId() == DataChapterDetail.DialogRespsBean.READ_OVER_DIALOG) {
            return VIEW_TYPE_READ_OVER;
        } else if (dialogRespsBean.getRoleId() == DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG) {
            return VIEW_TYPE_BLANK;
        } else if (dialogRespsBean.getRoleId() == DataChapterDetail.DialogRespsBean.READ_AD_PAGE) {
            return VIEW_TYPE_AD_PAGE;
        } else {
            if (dialogRespsBean.getRoleResp() == null) {
                return -1;
            }
            if (dialogRespsBean.getRoleResp().getIsLeader() == 1) {
                if (dialogRespsBean.getContentType() == 2) {
                    return VIEW_TYPE_RIGHT_IMAGE;
                } else {
                    return VIEW_TYPE_PROTAGONIST_TEXT;
                }
            } else {
                if (dialogRespsBean.getContentType() == 2) {
                    return VIEW_TYPE_LEFT_IMAGE;
                } else {
                    return VIEW_TYPE_SUPPORT_TEXT;
                }
            }
        }
    }

    /**
     * Each listener captures the dialog and position from this bind. The avatar and name lines
     * dereference getRoleResp without a check; this is valid because getItemViewType yields the
     * protagonist and support types only when the role object exists.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DataChapterDetail.DialogRespsBean dialog = dialogs.get(position);

        if (holder instanceof AsideHolder) {
            ((AsideHolder) holder).asideTextView.setText(dialog.getContent());

            // Aside and supporting rows use the right-side bubble pair, while protagonist rows and
            // right pictures use the left-side pair; the payload path repeats the same pairing.
            bindCommentCount(((AsideHolder) holder).asideCommentView, dialog.getCommentCount(),
                    R.drawable.icon_novel_content_comments_bubbles_right_99,
                    R.drawable.icon_novel_content_comments_bubbles_right);

            ((AsideHolder) holder).asideTextView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (dialogListener != null) {
                        dialogListener.onDialogContentClick(dialog, position, false);
                    }
                }
            });
            bindVoiceClick(((AsideHolder) holder).asideVoiceView, dialog.getDialogMaterialResp(),
                    position, dialog.isAudioPlaying(), dialog.getRoleResp());
        } else if (holder instanceof ProtagonistTextHolder) {
            ImageLoader.getInstance().loadImage(((ProtagonistTextHolder) holder).avatarView, dialog.getRoleResp().getCoverPicUrl(),
                    ImageOptions.create()
                            .size(42).placeholder(R.drawable.pic_me_avatar));
            ((ProtagonistTextHolder) holder).nameView.setText(dialog.getRoleResp().getName());
            ((ProtagonistTextHolder) holder).contentView.setText(dialog.getContent());

            bindCommentCount(((ProtagonistTextHolder) holder).commentCountView, dialog.getCommentCount(),
                    R.drawable.icon_novel_content_comments_bubbles_left_99,
                    R.drawable.icon_novel_content_comments_bubbles_left);

            ((ProtagonistTextHolder) holder).contentView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (dialogListener != null) {
                        dialogListener.onDialogContentClick(dialog, position, false);
                    }

                }
            });

            bindVoiceClick(((ProtagonistTextHolder) holder).voiceView, dialog.getDialogMaterialResp(),
                    position, dialog.isAudioPlaying(), dialog.getRoleResp());
        } else if (holder instanceof SupportTextHolder) {
            ImageLoader.getInstance().loadImage(((SupportTextHolder) holder).avatarView, dialog.getRoleResp().getCoverPicUrl(),
                    ImageOptions.create()
                            .size(42).placeholder(R.drawable.pic_me_avatar));
            ((SupportTextHolder) holder).nameView.setText(dialog.getRoleResp().getName());
            ((SupportTextHolder) holder).contentView.setText(dialog.getContent());

            bindCommentCount(((SupportTextHolder) holder).commentCountView, dialog.getCommentCount(),
                    R.drawable.icon_novel_content_comments_bubbles_right_99,
                    R.drawable.icon_novel_content_comments_bubbles_right);

            ((SupportTextHolder) holder).contentView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (dialogListener != null) {
                        dialogListener.onDialogContentClick(dialog, position, false);
                    }
                }
            });
            bindVoiceClick(((SupportTextHolder) holder).voiceView, dialog.getDialogMaterialResp(),
                    position, dialog.isAudioPlaying(), dialog.getRoleResp());
        } else if (holder instanceof ContinueReadHolder) {
            ((ContinueReadHolder) holder).novelNameView.setText(novelName);
            ((ContinueReadHolder) holder).chapterNumView.setText(String.format(context.getString(R.string.novel_chapter_num), chapterNum + 1));

            ((ContinueReadHolder) holder).bindReadTracker(readTracker, chapterId);
            ((ContinueReadHolder) holder).bindCounts(voteCount, giftCount, rewardCount);
            ((ContinueReadHolder) holder).bindBookStatus(bookStatus, isSubscribed);
            ((ContinueReadHolder) holder).bindCollectState(isCollected, false);
            ((ContinueReadHolder) holder).bindRelatedNovels(false, relatedNovels, dialogListener);
            // The empty list is stored back into the field, so later binds reuse it instead of
            // allocating again.
            if (thanksUsers == null) {
                thanksUsers = new ArrayList<>();
            }
            ((ContinueReadHolder) holder).thanksView.setVisibility(View.VISIBLE);
            ((ContinueReadHolder) holder).thanksView.setData(thanksUsers);
            ((ContinueReadHolder) holder).thanksView.setNovelId(novelId);
            ((ContinueReadHolder) holder).thanksView.setNovelName(novelName);
            // The end-of-chapter ad area is hidden on every bind of this row.
            hideEndAd(((ContinueReadHolder) holder));
        } else if (holder instanceof ReadOverHolder) {
            ((ReadOverHolder) holder).bindReadTracker(readTracker, chapterId);
            ((ReadOverHolder) holder).bindBookStatus(bookStatus, isSubscribed);
            ((ReadOverHolder) holder).bindCounts(voteCount, giftCount, rewardCount);
            ((ReadOverHolder) holder).bindCollectState(isCollected, true);
            ((ReadOverHolder) holder).bindRelatedNovels(true, relatedNovels, dialogListener);
            if (thanksUsers == null) {
                thanksUsers = new ArrayList<>();
            }
            ((ReadOverHolder) holder).thanksView.setVisibility(View.VISIBLE);
            ((ReadOverHolder) holder).thanksView.setData(thanksUsers);
            ((ReadOverHolder) holder).thanksView.setNovelId(novelId);
            ((ReadOverHolder) holder).thanksView.setNovelName(novelName);
            // The read-over row hides its ad area on each bind, the same as the continue-reading
            // row, but it shows no novel name or chapter number.
            hideEndAd(((ReadOverHolder) holder));
        } else if (holder instanceof LeftImageHolder) {
            ((LeftImageHolder) holder).nicknameView.setText(dialog.getRoleResp().getName());
            // The nickname is set before the shared picture binding. Left and right rows have a
            // role object, because getItemViewType returns their types only when it exists.
            bindImageDialog(position, dialog, ((LeftImageHolder) holder));
            bindVoiceClick(((LeftImageHolder) holder).voiceView, dialog.getDialogMaterialResp(),
                    position, dialog.isAudioPlaying(), dialog.getRoleResp());
        } else if (holder instanceof RightImageHolder) {
            ((RightImageHolder) holder).nicknameView.setText(dialog.getRoleResp().getName());
            bindImageDialog(position, dialog, ((RightImageHolder) holder));
            bindVoiceClick(((RightImageHolder) holder).voiceView, dialog.getDialogMaterialResp(),
                    position, dialog.isAudioPlaying(), dialog.getRoleResp());
        } else if (holder instanceof CenterImageHolder) {
            // Centred pictures come from role id 0 entries, which is why bindImageDialog loads the
            // avatar only when a role object is present.
            bindImageDialog(position, dialog, ((CenterImageHolder) holder));
            bindVoiceClick(((CenterImageHolder) holder).voiceView, dialog.getDialogMaterialResp(),
                    position, dialog.isAudioPlaying(), dialog.getRoleResp());
        } else if (holder instanceof AdPageHolder) {
            bindAdPage((AdPageHolder) holder, dialog);
        }
    }

    /**
     * With no payload, super delegates to the two-argument onBindViewHolder for a full bind.
     * Otherwise only the first payload is read, so extra payloads merged into the same pass are
     * ignored, and a payload that is not an Integer causes no update at all.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // payload 0 refreshes the comment count, 1 and 2 refresh the voice animation
            Object payload = payloads.get(DEFAULT_VALUE);
            if (payload instanceof Integer) {
                int mode = (Integer) payload;
                DataChapterDetail.DialogRespsBean dialog = dialogs.get(position);
                // Rebinds only the comment badge, picking the same bubble pair that the full bind
                // uses for that holder type.
                if (mode == 0) {
                    if (dialog != null) {
                        int drawableRightId;
                        int drawableLeftId;
                        if (holder instanceof BaseTextHolder) {
                            if (holder instanceof ProtagonistTextHolder) {
                                drawableRightId = R.drawable.icon_novel_content_comments_bubbles_left_99;
                                drawableLeftId = R.drawable.icon_novel_content_comments_bubbles_left;
                            } else {
                                drawableRightId = R.drawable.icon_novel_content_comments_bubbles_right_99;
                                drawableLeftId = R.drawable.icon_novel_content_comments_bubbles_right;
                            }
                            bindCommentCount(((BaseTextHolder) holder).commentCountView, dialog.getCommentCount(),
                                    drawableRightId, drawableLeftId);
                        } else if (holder instanceof BaseImageHolder) {
                            if (holder instanceof RightImageHolder) {
                                drawableRightId = R.drawable.icon_novel_content_comments_bubbles_left_99;
                                drawableLeftId = R.drawable.icon_novel_content_comments_bubbles_left;
                            } else {
                                drawableRightId = R.drawable.icon_novel_content_comments_bubbles_right_99;
                                drawableLeftId = R.drawable.icon_novel_content_comments_bubbles_right;
                            }
                            bindCommentCount(((BaseImageHolder) holder).commentCountView, dialog.getCommentCount(),
                                    drawableRightId, drawableLeftId);
                        } else if (holder instanceof AsideHolder) {
                            drawableRightId = R.drawable.icon_novel_content_comments_bubbles_right_99;
                            drawableLeftId = R.drawable.icon_novel_content_comments_bubbles_right;

                            bindCommentCount(((AsideHolder) holder).asideCommentView, dialog.getCommentCount(),
                                    drawableRightId, drawableLeftId);
                        }
                    }
                } else if (mode == 1 || mode == 2) {
                    updateVoiceIcon(holder, dialog);
                }
            }
        }
    }

    /**
     * Returns the view holding the row's text or picture, or null for holders without one, such as
     * the empty, blank, footer and ad rows.
     */
    public View getContentView(RecyclerView.ViewHolder holder) {
        View contentView = null;
        if (holder instanceof AsideHolder) {
            contentView = ((AsideHolder) holder).asideTextView;
        } else if (holder instanceof BaseTextHolder) {
            contentView = ((BaseTextHolder) holder).contentView;
        } else if (holder instanceof BaseImageHolder) {
            contentView = ((BaseImageHolder) holder).picView;
        }
        return contentView;
    }

    /**
     * Returns the voice icon for aside, text and picture rows, and null for every other holder.
     */
    public View getVoiceView(RecyclerView.ViewHolder holder) {
        View voiceView = null;
        if (holder instanceof AsideHolder) {
            voiceView = ((AsideHolder) holder).asideVoiceView;
        } else if (holder instanceof BaseTextHolder) {
            voiceView = ((BaseTextHolder) holder).voiceView;
        } else if (holder instanceof BaseImageHolder) {
            voiceView = ((BaseImageHolder) holder).voiceView;
        }
        return voiceView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case must use the layout that holds the ids its holder looks up. Unknown types,
        // including the -1 from getItemViewType, fall back to an aside row.
        switch (viewType) {
            case VIEW_TYPE_ASIDE:
                return new ChapterDetailAdapter.AsideHolder(inflater.inflate(R.layout.item_novel_aside, parent, false));
            case VIEW_TYPE_EMPTY:
                return new ChapterDetailAdapter.EmptyHolder(inflater.inflate(R.layout.item_novel_empty, parent, false));
            case VIEW_TYPE_CONTINUE_READ:
                return new ChapterDetailAdapter.ContinueReadHolder((ReadNovelActivity) context, inflater.inflate(R.layout.item_novel_be_continued, parent, false));
            case VIEW_TYPE_READ_OVER:
                return new ChapterDetailAdapter.ReadOverHolder((ReadNovelActivity) context, inflater.inflate(R.layout.item_novel_read_over, parent, false));
            case VIEW_TYPE_PROTAGONIST_TEXT:
                return new ChapterDetailAdapter.ProtagonistTextHolder(inflater.inflate(R.layout.item_novel_protagonist_text, parent, false));
            case VIEW_TYPE_SUPPORT_TEXT:
                return new ChapterDetailAdapter.SupportTextHolder(inflater.inflate(R.layout.item_novel_support_text, parent, false));
            case VIEW_TYPE_LEFT_IMAGE:
                return new ChapterDetailAdapter.LeftImageHolder(inflater.inflate(R.layout.item_novel_left_image, parent, false));
            case VIEW_TYPE_RIGHT_IMAGE:
                return new ChapterDetailAdapter.RightImageHolder(inflater.inflate(R.layout.item_novel_right_image, parent, false));
            case VIEW_TYPE_CENTER_IMAGE:
                return new ChapterDetailAdapter.CenterImageHolder(
                        inflater.inflate(R.layout.item_novel_center_iamge, parent, false));
            case VIEW_TYPE_BLANK:
                return new ChapterDetailAdapter.BlankHolder(inflater.inflate(R.layout.item_novel_blank, parent, false));
            case VIEW_TYPE_AD_PAGE:
                // The ad view is inflated here rather than in bindAdPage, so every new ad-page
                // holder replaces the adView field with its own fresh inflation.
                adView = inflater.inflate(R.layout.layout_close_ad, parent, false);
                return new ChapterDetailAdapter.AdPageHolder(inflater.inflate(R.layout.item_novel_ad_page, parent, false));
            default:
                return new ChapterDetailAdapter.AsideHolder(inflater.inflate(R.layout.item_novel_aside, parent, false));
        }
    }

    /**
     * Shared by the left, right and centred picture rows. The avatar loads only when a role
     * exists, the comment badge gets the bubble pair for the row's side, and a picture tap reports
     * isImage as true.
     */
    private void bindImageDialog(final int position, final DataChapterDetail.DialogRespsBean dialog, BaseImageHolder holder) {

        if (dialog.getRoleResp() != null) {
            ImageLoader.getInstance().loadImage(holder.avatarView, dialog.getRoleResp().getCoverPicUrl(),
                    ImageOptions.create()
                            .size(42).placeholder(R.drawable.pic_me_avatar));
        }

        final int drawableLeftId;
        final int drawableRightId;
        if (holder instanceof RightImageHolder) {
            drawableLeftId = R.drawable.icon_novel_content_comments_bubbles_left_99;
            drawableRightId = R.drawable.icon_novel_content_comments_bubbles_left;
        } else {
            drawableLeftId = R.drawable.icon_novel_content_comments_bubbles_right_99;
            drawableRightId = R.drawable.icon_novel_content_comments_bubbles_right;
        }
        // The arguments are positional: the first resource, the _99 variant, fills the over-limit
        // slot of bindCommentCount, and the second fills the normal slot.
        bindCommentCount(holder.commentCountView, dialog.getCommentCount(), drawableLeftId, drawableRightId);

        bindDialogImage(holder.picView, dialog);
        holder.picView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (dialogListener != null) {
                    dialogListener.onDialogContentClick(dialog, position, true);
                }
            }
        });
    }

    /**
     * Sets the avatar and name only when the entry carries a role, but sets the content text
     * whenever the entry is non-null.
     */
    private void bindAdPage(AdPageHolder adPageHolder, DataChapterDetail.DialogRespsBean dialog) {
        if (dialog != null) {
            if (dialog.getRoleResp() != null) {
                DataChapterDetail.DialogRespsBean.RoleRespBean roleResp = dialog.getRoleResp();
                ImageLoader.getInstance().loadImage(adPageHolder.headView, roleResp.getCoverPicUrl(), ImageOptions.create()
                        .size(42).placeholder(R.drawable.pic_me_avatar));
                adPageHolder.nameView.setText(roleResp.getName());
            }
            adPageHolder.contentView.setText(dialog.getContent());
        }
        if (showAdView && adView != null) {
            // Clearing the container first keeps at most one ad child in it after each bind.
            adPageHolder.adContainer.removeAllViews();
            adPageHolder.adContainer.addView(adView);
        }
    }

    /**
     * Takes the shared base type, so it works for both footer holders.
     */
    private void hideEndAd(BaseReadEndAdHolder holder) {
        holder.endAdLayout.setVisibility(View.GONE);
    }

    /**
     * Returns early for a null view or entry. An empty URL gets a fixed 108 by 156 pixel box and
     * the empty-cover drawable, and no load is started.
     */
    private void bindDialogImage(ImageView picView, DataChapterDetail.DialogRespsBean dialogRespsBean) {
        if (picView == null || dialogRespsBean == null) {
            return;
        }
        int width = dialogRespsBean.getWidth();
        int height = dialogRespsBean.getHeight();
        String url = dialogRespsBean.getImageUrl();

        if (TextUtils.isEmpty(url)) {
            ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
            layoutParams.width = 108;
            layoutParams.height = 156;
            picView.setLayoutParams(layoutParams);
            picView.setImageResource(R.drawable.fictions_cover_empty);
            return;
        }

        // Positive dimensions are clamped into the screen-based bounds, while a missing or
        // non-positive dimension leaves the view to wrap its content.
        if (width > 0 && height > 0) {
            // keep the aspect ratio while fitting the image into the screen-relative bounds
            int fixWidth = width;
            int fixHeight = height;
            // Square images take this landscape branch. With a maximum of 720, a 1440 by 900 image
            // becomes 720 by 450. With a minimum of 270, a 200 by 100 image becomes 270 by 135. A
            // width already within bounds is left unchanged.
            if (width >= height) {
                if (width > maxImageWidth) {
                    fixWidth = maxImageWidth;
                    fixHeight = height * fixWidth / width;
                } else if (width < minImageWidth) {
                    fixWidth = minImageWidth;
                    fixHeight = height * minImageWidth / width;
                }
            } else {
                // Tall images are limited by height first. With a maximum height of 960, a 600 by
                // 2000 image becomes 288 by 960.
                if (height > maxImageHeight) {
                    fixHeight = maxImageHeight;
                    fixWidth = width * maxImageHeight / height;
                    // A second clamp handles images that are still too wide after the height
                    // limit. For example, 1000 by 1200 first becomes 800 by 960, then 720 by 864,
                    // which keeps the ratio under both maximums.
                    if (fixWidth > maxImageWidth) {
                        fixWidth = maxImageWidth;
                        fixHeight = height * maxImageWidth / width;
                    }
                } else if (height < minImageHeight) {
                    fixHeight = minImageHeight;
                    fixWidth = width * minImageHeight / height;
                }
            }
            ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
            layoutParams.width = fixWidth;
            layoutParams.height = fixHeight;
            picView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            picView.setLayoutParams(layoutParams);
        }
        // Clearing the drawable stops a recycled holder from showing the previous picture while
        // the new one loads. The loader receives the original dimensions rather than the clamped
        // ones.
        picView.setImageDrawable(null);
        ImageLoader.getInstance().loadImageWithSize(picView, url, R.drawable.img_novel_img_subtle, width, height);
    }

    /**
     * Finds the voice icon by holder type and leaves other holders untouched, then applies the
     * entry's stored playing state.
     */
    private void updateVoiceIcon(RecyclerView.ViewHolder holder, DataChapterDetail.DialogRespsBean dialog) {
        ImageView voiceView = null;
        if (holder instanceof BaseTextHolder) {
            voiceView = ((BaseTextHolder) holder).voiceView;
        } else if (holder instanceof BaseImageHolder) {
            voiceView = ((BaseImageHolder) holder).voiceView;
        } else if (holder instanceof AsideHolder) {
            voiceView = ((AsideHolder) holder).asideVoiceView;
        }

        if (voiceView == null) {
            return;
        }
        updateVoiceAnim(voiceView, dialog.getRoleResp(), dialog.isAudioPlaying());
    }

    /**
     * Hides the badge for zero or negative counts. A count at or above
     * NumberLimits.COMMENT_COUNT_MAX shows the capped string with the first resource, and any
     * smaller positive count shows its number with the second. For example, a count of 5 shows "5"
     * on the second resource.
     */
    private void bindCommentCount(TextView commentCountView, int commentCount,
                                  @DrawableRes int rightDrawableId, @DrawableRes int leftDrawableId) {
        if (commentCount <= 0) {
            commentCountView.setVisibility(View.GONE);
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            if (commentCount >= NumberLimits.COMMENT_COUNT_MAX) {
                commentCountView.setText(R.string.str_num_more_99);
                commentCountView.setBackgroundResource(rightDrawableId);
            } else {
                commentCountView.setText(String.valueOf(commentCount));
                commentCountView.setBackgroundResource(leftDrawableId);
            }
        }
    }

    /**
     * Independent of BaseTextHolder, which is why each instanceof chain tests it as its own case.
     */
    public class AsideHolder extends RecyclerView.ViewHolder {
        public TextView asideTextView;
        public TextView asideCommentView;
        public ImageView asideVoiceView;

        public AsideHolder(View itemView) {
            super(itemView);
            asideTextView = itemView.findViewById(R.id.tv_novel_dialog_aside);
            asideCommentView = itemView.findViewById(R.id.tv_dialog_comment_count);
            asideVoiceView = itemView.findViewById(R.id.iv_voice);
        }
    }

    /**
     * Only the voice icon is found here; the subclasses look up the other views. Both subclasses
     * use the same ids and differ only in the layout inflated for them.
     */
    public class BaseTextHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView avatarView;
        public TextView contentView;
        public TextView commentCountView;
        public ImageView voiceView;

        public BaseTextHolder(View itemView) {
            super(itemView);
            voiceView = itemView.findViewById(R.id.iv_voice);
        }
    }

    public class ProtagonistTextHolder extends BaseTextHolder {

        public ProtagonistTextHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_novel_dialog_name);
            avatarView = itemView.findViewById(R.id.iv_novel_dialog_head);
            contentView = itemView.findViewById(R.id.tv_novel_dialog_content_text);
            commentCountView = itemView.findViewById(R.id.tv_dialog_comment_count);
        }
    }

    public class SupportTextHolder extends BaseTextHolder {

        public SupportTextHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_novel_dialog_name);
            avatarView = itemView.findViewById(R.id.iv_novel_dialog_head);
            contentView = itemView.findViewById(R.id.tv_novel_dialog_content_text);
            commentCountView = itemView.findViewById(R.id.tv_dialog_comment_count);
        }
    }

    /**
     * Holds no views to bind, so onBindViewHolder has no branch for it.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The ad views are looked up here and shared by both footer rows. The bindReadTracker,
     * bindCounts, bindBookStatus, bindCollectState and bindRelatedNovels calls made on footer
     * holders are not declared here, so they come from its superclass.
     */
    public class BaseReadEndAdHolder extends BaseNovelUserInfoHolder {

        View endAdLayout;
        FrameLayout endAdContainer;
        TextView memberFreeAdView;
        TextView watchVideoAdView;

        public BaseReadEndAdHolder(ReadNovelActivity context, View itemView) {
            super(context, itemView);
            endAdLayout = itemView.findViewById(R.id.chapter_end_ad_layout);
            endAdContainer = itemView.findViewById(R.id.item_novel_end_ad_contain);
            memberFreeAdView = itemView.findViewById(R.id.tv_member_free_ad);
            watchVideoAdView = itemView.findViewById(R.id.tv_watch_video_free_ad);
        }
    }

    /**
     * The continue button's clicks go straight to the activity, which must implement
     * View.OnClickListener. A thanks-panel tap raises onContinueReadPanelClick.
     */
    public class ContinueReadHolder extends BaseReadEndAdHolder {

        private TextView novelNameView;
        private TextView chapterNumView;
        private TextView continueButton;
        private NovelSpecialThanksView thanksView;

        public ContinueReadHolder(ReadNovelActivity context, View itemView) {
            super(context, itemView);
            novelNameView = itemView.findViewById(R.id.tv_novel_name);
            chapterNumView = itemView.findViewById(R.id.tv_current_chapter_num);
            continueButton = itemView.findViewById(R.id.btn_continue_reading);
            thanksView = itemView.findViewById(R.id.view_special_novel);
            thanksView.setPanelListener(new NovelSpecialThanksView.PanelListener() {
                @Override
                public void onPanelClick() {
                    dialogListener.onContinueReadPanelClick();
                }
            });
            continueButton.setOnClickListener(((ReadNovelActivity) ChapterDetailAdapter.this.context));
        }
    }

    /**
     * Unlike ContinueReadHolder, it has no name, chapter or continue views, only the thanks panel.
     */
    public class ReadOverHolder extends BaseReadEndAdHolder {

        private NovelSpecialThanksView thanksView;

        public ReadOverHolder(ReadNovelActivity context, View itemView) {
            super(context, itemView);
            thanksView = itemView.findViewById(R.id.view_special_novel);
            thanksView.setPanelListener(new NovelSpecialThanksView.PanelListener() {
                @Override
                public void onPanelClick() {
                    dialogListener.onContinueReadPanelClick();
                }
            });
        }
    }

    public class LeftImageHolder extends BaseImageHolder {
        public LeftImageHolder(View itemView) {
            super(itemView);
            nicknameView = itemView.findViewById(R.id.tv_novel_dialog_nickname);
            avatarView = itemView.findViewById(R.id.iv_novel_dialog_avatar);
            picView = itemView.findViewById(R.id.iv_novel_dialog_pic);
            commentCountView = itemView.findViewById(R.id.tv_dialog_comment_count);
        }
    }

    public class RightImageHolder extends BaseImageHolder {
        public RightImageHolder(View itemView) {
            super(itemView);
            nicknameView = itemView.findViewById(R.id.tv_novel_dialog_nickname);
            avatarView = itemView.findViewById(R.id.iv_novel_dialog_avatar);
            picView = itemView.findViewById(R.id.iv_novel_dialog_pic);
            commentCountView = itemView.findViewById(R.id.tv_dialog_comment_count);
        }
    }

    /**
     * Finds no nickname view, so its nicknameView stays null; onBindViewHolder sets nicknames only
     * on left and right picture rows.
     */
    public class CenterImageHolder extends BaseImageHolder {
        public CenterImageHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_novel_dialog_avatar);
            picView = itemView.findViewById(R.id.iv_novel_dialog_pic);
            commentCountView = itemView.findViewById(R.id.tv_dialog_comment_count);
        }
    }

    public class BaseImageHolder extends RecyclerView.ViewHolder {

        public TextView nicknameView;
        public ImageView avatarView;
        public ImageView picView;
        public TextView commentCountView;
        public ImageView voiceView;

        public BaseImageHolder(View itemView) {
            super(itemView);
            voiceView = itemView.findViewById(R.id.iv_voice);
        }
    }

    /**
     * Sizes the blank row once at creation to the screen height minus 127dp. For example, a 1920
     * pixel screen at density 3 gives 1920 - 381 = 1539 pixels.
     */
    public class BlankHolder extends RecyclerView.ViewHolder {
        public BlankHolder(View itemView) {
            super(itemView);
            View blankView = itemView.findViewById(R.id.dialog_comment_blank_view);
            ViewGroup.LayoutParams layoutParams = blankView.getLayoutParams();
            layoutParams.height = DensityUtils.getScreenHeight(itemView.getContext()) - DensityUtils.dip2px(itemView.getContext(), 127.0F);
            blankView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Rejects a null entry or one whose role id is not the blank sentinel by throwing
     * IllegalStateException. An index outside 0 to size - 1 is silently ignored, so this call
     * cannot append to the end. After inserting, the following rows are re-notified so their click
     * listeners capture the shifted positions. For example, inserting at 3 in a list of 10
     * re-notifies rows 4 to 10.
     */
    public void insertBlankDialog(DataChapterDetail.DialogRespsBean blankDialogRespsBean, int position) {
        if (blankDialogRespsBean == null || blankDialogRespsBean.getRoleId() != DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG) {
            throw new IllegalStateException("dialog is null or roleId not BLANK");
        }
        if (position >= 0 && position < dialogs.size()) {
            dialogs.add(position, blankDialogRespsBean);
            notifyItemInserted(position);
            notifyItemRangeChanged(position + 1, dialogs.size() - position - 1);
        }
    }

    /**
     * Out-of-range positions are ignored. Posting payload 0 makes the payload overload redraw just
     * the comment badge instead of rebinding the whole row.
     */
    public void updateCommentCount(int commentNum, int position) {
        if (position >= 0 && position < dialogs.size()) {
            dialogs.get(position).setCommentCount(commentNum);
            notifyItemChanged(position, DEFAULT_VALUE);
        }
    }

    /**
     * Only playMode 1 marks the entry as playing; any other mode clears the flag. The mode itself
     * is posted as the payload, and the payload overload treats 1 and 2 as voice-icon refreshes.
     */
    public void updatePlayingState(int position, int playMode) {
        if (dialogs == null || dialogs.size() <= 0) {
            return;
        }
        if (position < dialogs.size()) {
            DataChapterDetail.DialogRespsBean dialogRespsBean = dialogs.get(position);
            if (dialogRespsBean != null) {
                dialogRespsBean.setAudioPlaying(playMode == 1);
                notifyItemChanged(position, playMode);
            }
        }
    }

    /**
     * Removes the entry only when it is the blank sentinel, so a stale position cannot delete a
     * real dialog line. The range after it is re-notified. For example, removing index 3 from 11
     * entries leaves 10 entries and re-notifies rows 3 to 9.
     */
    public void removeBlankDialog(int position) {
        if (position >= 0 && position < dialogs.size()) {
            DataChapterDetail.DialogRespsBean blankDialog = dialogs.get(position);
            if (blankDialog != null && blankDialog.getRoleId() == DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG) {
                dialogs.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, dialogs.size() - position);
            }
        }
    }

    /**
     * The comment badge is hidden once at creation, and bindAdPage never shows it. The continue
     * button forwards its clicks to the activity, which must implement View.OnClickListener.
     */
    public class AdPageHolder extends RecyclerView.ViewHolder {

        ImageView headView;
        TextView nameView;
        TextView contentView;
        TextView commentCountView;
        View adLayout;
        LinearLayout adContainer;
        TextView memberAdView;
        TextView watchVideoAdView;
        TextView continueButton;

        public AdPageHolder(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.iv_novel_dialog_head);
            nameView = itemView.findViewById(R.id.tv_novel_dialog_name);
            contentView = itemView.findViewById(R.id.tv_novel_dialog_content_text);
            commentCountView = itemView.findViewById(R.id.tv_dialog_comment_count);
            commentCountView.setVisibility(View.GONE);
            adLayout = itemView.findViewById(R.id.chapter_page_ad_layout);
            adContainer = itemView.findViewById(R.id.item_novel_ad_page_contain);
            memberAdView = itemView.findViewById(R.id.tv_member_free_ad);
            watchVideoAdView = itemView.findViewById(R.id.tv_watch_video_free_ad);
            continueButton = itemView.findViewById(R.id.btn_continue_reading);
            continueButton.setOnClickListener(((ReadNovelActivity) context));
        }
    }
}
