/*
 * Shows the items of a story script in a RecyclerView for editing, and picks one of four row
 * layouts from each item's content type: text, image, option list or condition branch.
 * onBindViewHolder first binds the optional background material. Option lists and conditions then
 * go to their own binders, while a text or image row is placed at the center, right or left
 * depending on whether the item has a role and whether that role is the leader. Shared helpers
 * bind the ending, formula, jump and voice pieces and report taps to the StoryUpdateListener, and
 * row taps open a menu through StoryEditView. Playback state is kept on each item; setAudioPlaying
 * stores it and triggers a payload rebind that refreshes only the voice icon animation and click
 * handler.
 */
package com.solrino.novel.write.story.edit;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.common.DataMediaRes;
import com.solrino.data.common.DataOptions;
import com.solrino.data.novel.DataCondition;
import com.solrino.data.novel.DataDialogMaterial;
import com.solrino.data.novel.DataFormula;
import com.solrino.data.novel.DataNovelEnding;
import com.solrino.data.novel.DataStoryContentItemBean;
import com.solrino.data.novel.DataStoryRoleBean;
import com.solrino.novel.R;
import com.solrino.novel.write.story.StoryUpdateListener;
import com.solrino.novel.write.view.NoDispatchSelectRecyclerView;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.round.RCImageView;

import java.util.List;

/**
 * \description 剧本内容——Adapter
 */


public class StoryContentAdapter extends BaseRecyclerAdapter<DataStoryContentItemBean> {

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder. Content type 2
     * maps to TYPE_IMAGE, 4 to TYPE_OPTION_LIST, 5 to TYPE_CONDITION, and any other content type
     * falls back to TYPE_TEXT.
     */
    private static final int TYPE_TEXT = 0;//普通文本、文本(这个暂时还是用普通的TYPE_TEXT)
    private static final int TYPE_IMAGE = 1;//图片内容
    private static final int TYPE_OPTION_LIST = 2;//选项列表
    private static final int TYPE_CONDITION = 3;
    /**
     * These image bounds are static, so every adapter instance shares them, and each constructor
     * call overwrites them with values computed from its own context's screen size.
     */
    private static int maxImageWidth;//图片宽的最大值
    private static int maxImageHeight;//图片高的最大值
    private static int minImageWidth;//图片宽的最小值
    private static int minImageHeight;//图片高的最小值
    /**
     * Start padding, in pixels, applied only to the center voice view, so that it is inset while
     * side voices sit flush.
     */
    private int voicePaddingStart;
    /**
     * Passed to every StoryOptionAdapter created in bindOptionList; set it before binding, because
     * adapters built earlier keep the old value.
     */
    private StoryOptionAdapter.OnOptionClickListener optionSelectListener;
    private Context context;
    /**
     * Receives showItemMenu calls for row taps, and for taps on condition options; every call is
     * null-checked.
     */
    private StoryEditView contentClickCallback;
    /**
     * Receives ending, formula, jump, voice and material events. It is assigned after
     * construction, so every use checks it for null first, and events before it is set are
     * dropped.
     */
    private StoryUpdateListener storyEditCallback;

    /**
     * Derives the shared image bounds from the screen size and converts the voice inset from 25dp
     * to pixels.
     */
    public StoryContentAdapter(Context context, StoryEditView contentClickCallback) {
        super();
        this.context = context;
        this.contentClickCallback = contentClickCallback;
        // Worked example on a 1080x1920 screen: max width 1080*2/3 = 720, max height 1920/2 = 960,
        // and both minimums 1080/4 = 270.
        int widtPX = com.solrino.base.utils.DensityUtils.getScreenWidth(context);
        maxImageWidth = widtPX * 2 / 3;
        maxImageHeight = com.solrino.base.utils.DensityUtils.getScreenHeight(context) / 2;
        minImageWidth = minImageHeight = widtPX / 4;
        voicePaddingStart = DensityUtils.dpToPx(context, 25.0F);
    }


    //获取剧本结束阶段对应的布局
    private void bindEndingView(TextView endingView, final int position, final DataNovelEnding inputNovelEnding) {
        // The ending label is shown only for a non-null ending whose id is positive; otherwise the
        // view is hidden, so a recycled row cannot keep a previous label.
        if (inputNovelEnding != null && inputNovelEnding.getId() > 0) {
            endingView.setVisibility(View.VISIBLE);
            endingView.setText(context.getString(R.string.ending_setting) + "：" + inputNovelEnding.getName());
            endingView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (storyEditCallback != null) {
                        // A subPosition of -1 marks the event as coming from the content row
                        // itself; bindOptionItem passes a real option index instead.
                        storyEditCallback.onEndingLoaded(position, -1, inputNovelEnding);
                    }
                }
            });
        } else {
            endingView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new layout manager and NovelFormulaListAdapter on every bind, so the nested list
     * always shows exactly the given formulas; an empty or null list hides it.
     */
    private void bindFormulaList(RecyclerView formulaRecyclerView, final List<DataFormula> formulaList, final int position) {
        if (formulaList != null && formulaList.size() > 0) {
            formulaRecyclerView.setVisibility(View.VISIBLE);
            formulaRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            BaseRecyclerAdapter<DataFormula> formulaAdapter = new NovelFormulaListAdapter(context);
            formulaRecyclerView.setAdapter(formulaAdapter);
            formulaAdapter.setItems(formulaList);
            formulaAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int itemPosition) {
                    if (storyEditCallback != null) {
                        // Any formula tap reports the whole list, not the tapped entry, together
                        // with the parent row position and -1 as sub-position.
                        storyEditCallback.onFormulasLoaded(position, -1, formulaList);
                    }
                }

                @Override
                public void onItemLongClick(View itemView, int itemPosition) {

                }
            });
        } else {
            formulaRecyclerView.setVisibility(View.GONE);
        }

    }

    //跳转到
    private void bindJumpView(TextView jumpView, final DataOptions targetResp, final int position) {
        // A null target or target type 0 hides the jump label; any other type shows the target
        // chapter rank formatted into the chapter-jump string.
        if (targetResp == null) {
            jumpView.setVisibility(View.GONE);
            return;
        }
        if (targetResp.getTargetType() == 0) {
            jumpView.setVisibility(View.GONE);
        } else {
            jumpView.setVisibility(View.VISIBLE);
            jumpView.setText(String.format(context.getString(R.string.novel_edit_chapter_jump), targetResp.getTargetChapterRank()));
            jumpView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (storyEditCallback != null) {
                        // Reports the target chapter id and rank for the row, with -1 marking a
                        // row-level jump rather than an option jump.
                        storyEditCallback.onRangeChanged(position, -1, targetResp.getTargetChapterId(), targetResp.getTargetChapterRank());
                    }
                }
            });
        }
    }


    /**
     * 绑定语音材料信息
     */
    private void bindVoiceView(View voiceView, DataDialogMaterial voiceMaterial, final int position, boolean audioPlay, int gravity) {
        // The voice view is shown only when the material has a voice resource with a non-empty
        // URL; in every other case it is hidden and no listeners are attached.
        if (voiceMaterial == null) {
            voiceView.setVisibility(View.GONE);
            return;
        }

        DataMediaRes media = voiceMaterial.getVoiceResource();
        if (media == null || TextUtils.isEmpty(media.getUrl())) {
            voiceView.setVisibility(View.GONE);
            return;
        }

        // Gravity here is the row side: 0 is center, 1 right, 2 left. Only the center voice gets
        // the start inset.
        if (gravity == 0) {
            voiceView.setPadding(voicePaddingStart, 0, 0, 0);
        } else {
            voiceView.setPadding(0, 0, 0, 0);
        }

        voiceView.setVisibility(View.VISIBLE);

        final TextView tvVoice = voiceView.findViewById(R.id.tv_voice_name);
        View voiceEdit = voiceView.findViewById(R.id.iv_voice_edit);

        tvVoice.setText(media.getName());

        //开始按键播放声音功能
        tvVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storyEditCallback != null) {
                    // Passes the playing flag captured at bind time. A payload rebind through
                    // bindVoiceHolder replaces this listener, so after setAudioPlaying the tap
                    // reports the updated state.
                    storyEditCallback.onTextSaved(position, media.getUrl(), audioPlay);
                }
            }
        });

        voiceEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit icon next to a voice only shows a centered toast; it opens no editor.
                ToastUtils.showCentered(voiceView.getResources().getString(R.string.novel_edit_voice_toast));
            }

        });

        // Starts or stops the speaker animation to match the item's current playing flag.
        updateVoiceAnimation(tvVoice, gravity, audioPlay);
    }

    // 用于更新语音播放和暂停
    private void bindVoiceHolder(RecyclerView.ViewHolder holder, final int position) {
        // Lightweight rebind used for payload updates: it picks the voice view of the row's side
        // and refreshes only its click handler and animation, without touching text, images or
        // material.
        final DataStoryContentItemBean bean = items.get(position);
        final int roleType;
        // Uses the same side rule as onBindViewHolder: no role is center (0), a leader role is
        // right (1), and any other role is left (2). This keeps the refreshed voice view the one
        // that was bound originally.
        if (bean.getRoleId() == 0) {
            roleType = 0;
        } else {
            //判断剧本角色位置：0-无角色（中间），1-主角（右侧），2-其他角色（左侧）
            if (bean.getRoleResp().isLeader() == 1) {
                roleType = 1;
            } else {
                roleType = 2;
            }
        }
        View mVoiceView;
        switch (roleType) {
            case 0:
                mVoiceView = ((BaseContentViewHolder) holder).centerVoice;
                break;
            case 1:
                mVoiceView = ((BaseContentViewHolder) holder).rightVoice;
                break;
            case 2:
                mVoiceView = ((BaseContentViewHolder) holder).leftVoice;
                break;
            default:
                mVoiceView = ((BaseContentViewHolder) holder).centerVoice;
                break;
        }
        // The view is looked up again instead of being cached on the holder, because each side's
        // voice layout contains its own tv_voice_name.
        TextView tvVoice = mVoiceView.findViewById(R.id.tv_voice_name);

        tvVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != storyEditCallback) {
                    // Unlike the full bind, this listener reads the material and the playing flag
                    // from the item when tapped, so it reports the latest state; a missing
                    // material or voice resource makes the tap do nothing.
                    DataDialogMaterial dataDialogMaterial = bean.getDialogMaterialResp();
                    if (null == dataDialogMaterial) {
                        return;
                    }
                    DataMediaRes media = dataDialogMaterial.getVoiceResource();
                    if (null == media) {
                        return;
                    }
                    storyEditCallback.onTextSaved(position, media.getUrl(), bean.isAudioPlaying());
                }
            }
        });

        // roleType doubles as the gravity argument, and updateVoiceAnimation treats only 1 as the
        // right side.
        updateVoiceAnimation(tvVoice, roleType, bean.isAudioPlaying());
    }

    //绑定图片宽高
    private void bindImageSize(final DataStoryContentItemBean item, ImageView imageView) {
        // Fits the item's pixel size between the shared bounds while keeping its aspect ratio,
        // then sets the ImageView's layout size and loads the image at that size.
        int width = item.getWidth();
        int height = item.getHeight();
        // When either dimension is zero or negative, the size is unknown, so the view wraps its
        // content and the loader receives those raw values.
        if (width > 0 && height > 0) {
            // UI拿到的图片最大最小宽高值大致、但不绝对
            if (width >= height) {//宽>高
                // Landscape or square, on the 1080x1920 bounds: 1440x720 exceeds the max width, so
                // height becomes 720*720/1440 = 360 and width 720. 200x100 is below the min width,
                // so height becomes 100*270/200 = 135 and width 270.
                if (width > maxImageWidth) {
                    height = height * maxImageWidth / width;
                    width = maxImageWidth;
                } else if (width < minImageWidth) {
                    // Only the width is checked against the bounds here, so a scaled-up height may
                    // exceed maxImageHeight.
                    height = height * minImageWidth / width;
                    width = minImageWidth;
                }
            } else {//高>宽
                int scaledWidth;
                int scaledHeight;
                // Portrait: first fit the height. For 600x1600, the height exceeds 960, so the
                // scaled width is 600*960/1600 = 360, giving 360x960. For 100x200, the height is
                // below 270, giving 135x270.
                if (height > maxImageHeight) {
                    scaledWidth = width * maxImageHeight / height;
                    scaledHeight = maxImageHeight;
                } else if (height < minImageHeight) {
                    scaledWidth = width * minImageHeight / height;
                    scaledHeight = minImageHeight;
                } else {
                    scaledWidth = width;
                    scaledHeight = height;
                }
                // If the height-fitted width is still too wide, the width is capped instead,
                // scaling from the original size. For 900x1000, the height fit gives 864x960; 864
                // > 720, so the result is 720 by 1000*720/900 = 800.
                if (scaledWidth > maxImageWidth) {
                    height = height * maxImageWidth / width;
                    width = maxImageWidth;
                } else {
                    height = scaledHeight;
                    width = scaledWidth;
                }
            }
            // The mutated layout params are set back so the view requests a new layout at the
            // computed size.
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = width;
            lp.height = height;
            imageView.setLayoutParams(lp);

        } else {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(lp);
        }

        // Clears the previous drawable first so a recycled view does not show the old image while
        // the new one loads.
        imageView.setImageDrawable(null);
        String imageUrl = item.getImageUrl();
        // The loader is asked for the fitted size so it decodes no larger than the view, and
        // fictions_cover_empty serves as the placeholder.
        UxinImageLoader.getInstance().displayWithSize(imageView, imageUrl, R.drawable.fictions_cover_empty, width, height);
    }

    /**
     * The speaker icon is the TextView's compound drawable, right-hand (index 2) when gravity is 1
     * and left-hand (index 0) otherwise. The layout's drawables must be AnimationDrawable for the
     * cast to hold.
     */
    private void updateVoiceAnimation(TextView tvVoice, int gravity, boolean isPlay) {

        Drawable[] drawables = tvVoice.getCompoundDrawables();
        AnimationDrawable animationDrawable;
        if (gravity == 1) {
            // 表示在右侧
            animationDrawable = (AnimationDrawable) drawables[2];
        } else {
            // 表示在左侧
            animationDrawable = (AnimationDrawable) drawables[0];
        }
        // No drawable on that side means there is nothing to animate.
        if (null == animationDrawable) {
            return;
        }
        if (isPlay) {
            animationDrawable.start();
        } else {
            // A running animation is stopped and the drawable is replaced by a new instance from
            // the resource with bounds set to its minimum size. Only the compound slot for that
            // side is filled, which clears any other compound drawables.
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
                if (gravity == 1) {
                    Drawable right = context.getResources().getDrawable(R.drawable.anim_novel_voice_right);
                    right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                    tvVoice.setCompoundDrawables(null, null, right, null);
                } else {
                    Drawable left = context.getResources().getDrawable(R.drawable.anim_novel_voice_left);
                    left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                    tvVoice.setCompoundDrawables(left, null, null, null);
                }
            }
        }
    }

    /**
     * Stores playing == 1 as the item's flag and requests a partial rebind with the Integer value
     * as payload, which the payload overload routes to bindVoiceHolder. Positions at or beyond the
     * list size are ignored.
     */
    public void setAudioPlaying(int position, int playing) {
        if (null != items && items.size() > 0 && position < items.size()) {
            DataStoryContentItemBean dataStoryContentItemBean = items.get(position);
            if (null != dataStoryContentItemBean) {
                dataStoryContentItemBean.setAudioPlaying(playing == 1);
                notifyItemChanged(position, playing);
            }
        }
    }


    /**
     * Must be called before items are bound, because bindOptionList copies the value into each new
     * option adapter.
     */
    public void setOptionSelectListener(StoryOptionAdapter.OnOptionClickListener optionSelectListener) {
        this.optionSelectListener = optionSelectListener;
    }

    /**
     * Also forwarded to each new StoryOptionAdapter in bindOptionList, so it should be set before
     * binding.
     */
    public void setStoryEditCallback(StoryUpdateListener storyEditCallback) {
        this.storyEditCallback = storyEditCallback;
    }

    /**
     * Maps the item's content type to one of the four view types.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_TEXT;
        DataStoryContentItemBean item = getItem(position);
        if (item == null) {
            // A null item gets the base class's view type, not one of the four codes.
            return super.getItemViewType(position);
        }
        int contentType = item.getContentType();
        switch (contentType) {
            case 2:
                viewType = TYPE_IMAGE;
                break;
            case 4:
                viewType = TYPE_OPTION_LIST;
                break;
            case 5:
                viewType = TYPE_CONDITION;
                break;
            default:
                break;
        }
        return viewType;
    }

    /**
     * Full bind. It always binds material first, and then binds by holder kind: option list and
     * condition rows return early, while text and image rows are placed by role side. Only those
     * rows, and null items, reach the base bind at the end.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DataStoryContentItemBean item = getItem(position);
        // The cast holds for every holder from onCreateViewHolder, since all four holder classes
        // extend MaterialViewHolder.
        final MaterialViewHolder materialViewHolder = ((MaterialViewHolder) holder);
        if (item != null) {
            //添加material
            DataDialogMaterial material = item.getDialogMaterialResp();
            bindMaterialView(materialViewHolder, material);

            //选项编辑点击事件
            DebouncedClickListener listener = new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (contentClickCallback != null) {
                        // The position is read from the holder when tapped rather than captured at
                        // bind time, so the menu targets the row's current position even after
                        // items move.
                        contentClickCallback.showItemMenu(materialViewHolder.itemView, v, item.getContentType(), materialViewHolder.getLayoutPosition(), -1);
                    }
                }
            };
            // Option list rows show no text, image, voice or role; they get only the list edit
            // button and the nested option list.
            if (materialViewHolder instanceof OptionListViewHolder) {
                OptionListViewHolder optionListViewHolder = (OptionListViewHolder) materialViewHolder;
                //显示选项编辑
                optionListViewHolder.editButton.setOnClickListener(listener);
                //绑定数据和剧本处理逻辑
                bindOptionList(item.getOptionsList(), optionListViewHolder.optionList, materialViewHolder.getLayoutPosition());
                return;
            }

            // 条件分支
            if (materialViewHolder instanceof ConditionViewHolder) {
                // Condition rows bind their meet and not-meet options, and their edit button opens
                // the same row menu as other content.
                ConditionViewHolder conditionViewHolder = (ConditionViewHolder) materialViewHolder;
                //绑定数据和剧本处理逻辑
                bindConditionItem(conditionViewHolder, item.getCondition());
                conditionViewHolder.editButton.setOnClickListener(listener);
                return;
            }


            final int viewType;
            DataStoryRoleBean roleResp;
            // The side is derived as in bindVoiceHolder: roleId 0 is center, a leader role is
            // right, and any other role is left. Any non-zero roleId is assumed to come with a
            // non-null role.
            if (item.getRoleId() == 0) {
                viewType = 0;
            } else {
                //判断剧本角色位置：0-无角色（中间），1-主角（右侧），2-其他角色（左侧）
                if (item.getRoleResp().isLeader() == 1) {
                    viewType = 1;
                } else {
                    viewType = 2;
                }
            }//获取角色信息
            // For center rows the role may be absent; it is only read in the right and left
            // branches.
            roleResp = item.getRoleResp();
            DataDialogMaterial dialogMaterialResp = item.getDialogMaterialResp();


            // Each branch shows one of the three side layouts and hides the other two, because a
            // recycled holder may have shown a different side before.
            if (materialViewHolder instanceof BaseContentViewHolder) {
                BaseContentViewHolder viewHolder = (BaseContentViewHolder) materialViewHolder;
                switch (viewType) {
                    case 0://center
                        viewHolder.centerLayout.setVisibility(View.VISIBLE);
                        viewHolder.leftLayout.setVisibility(View.GONE);
                        viewHolder.rightLayout.setVisibility(View.GONE);

                        // The edit icon and the content view share one listener, and the tag
                        // stores the bind-time layout position.
                        viewHolder.centerEdit.setOnClickListener(listener);
                        viewHolder.centerEdit.setTag(viewHolder.getLayoutPosition());
                        //添加公式
                        bindFormulaList(viewHolder.centerFormulaList, item.getFormulaList(), viewHolder.getLayoutPosition());
                        //绑定点击事件和剧本处理逻辑
                        bindEndingView(viewHolder.centerEnding, viewHolder.getLayoutPosition(), item.getNovelEnding());
                        // Ending, formula and jump report the holder's layout position, while the
                        // voice binding below receives the adapter position argument.
                        bindJumpView(viewHolder.centerJump, item.getTargetResp(), viewHolder.getLayoutPosition());

                        //语音处理
                        bindVoiceView(viewHolder.centerVoice, dialogMaterialResp, position, item.isAudioPlaying(), 0);
                        if (viewHolder instanceof TextContentViewHolder) {
                            //中间文本内容框
                            TextContentViewHolder textContent = (TextContentViewHolder) viewHolder;
                            // Text rows put the content string on the side's TextView, and tapping
                            // it opens the same row menu as the edit icon.
                            textContent.centerText.setText(item.getContent());
                            textContent.centerText.setOnClickListener(listener);
                        } else if (viewHolder instanceof ImageContentViewHolder) {
                            //中间图片内容框
                            ImageContentViewHolder imageContent = (ImageContentViewHolder) viewHolder;
                            // Image rows size and load the picture through bindImageSize, and
                            // tapping the image opens the row menu.
                            bindImageSize(item, imageContent.centerImage);
                            imageContent.centerImage.setOnClickListener(listener);
                        }
                        break;
                    // Right side is for the leader role and also shows the role's 42dp avatar and
                    // name.
                    case 1://right
                        viewHolder.centerLayout.setVisibility(View.GONE);
                        viewHolder.leftLayout.setVisibility(View.GONE);
                        viewHolder.rightLayout.setVisibility(View.VISIBLE);

                        //绑定点击事件和剧本处理逻辑
                        bindEndingView(viewHolder.rightEnding, viewHolder.getLayoutPosition(), item.getNovelEnding());
                        bindFormulaList(viewHolder.rightFormulaList, item.getFormulaList(), viewHolder.getLayoutPosition());
                        bindJumpView(viewHolder.rightJump, item.getTargetResp(), viewHolder.getLayoutPosition());

                        //右侧
                        UxinImageLoader.getInstance().displayWithSize(viewHolder.rightHead, roleResp.getCoverPicUrl(), R.drawable.pic_me_avatar,
                                DisplayUtils.dpToPxInt(42), DisplayUtils.dpToPxInt(42));
                        // Avatar and name come from the role, with pic_me_avatar as placeholder
                        // while the cover loads.
                        viewHolder.rightName.setText(roleResp.getName());
                        viewHolder.rightEdit.setOnClickListener(listener);
                        viewHolder.rightEdit.setTag(viewHolder.getLayoutPosition());

                        //语音处理
                        bindVoiceView(viewHolder.rightVoice, dialogMaterialResp, position, item.isAudioPlaying(), 1);

                        if (viewHolder instanceof TextContentViewHolder) {
                            //右侧文本内容
                            TextContentViewHolder textContent = (TextContentViewHolder) viewHolder;
                            textContent.rightText.setText(item.getContent());
                            textContent.rightText.setOnClickListener(listener);
                        } else if (viewHolder instanceof ImageContentViewHolder) {
                            //右侧图片内容框
                            ImageContentViewHolder imageContent = (ImageContentViewHolder) viewHolder;
                            imageContent.rightImage.setOnClickListener(listener);
                            bindImageSize(item, imageContent.rightImage);
                        }

                        break;
                    // Left side is for any non-leader role, with the same avatar, name, pendant
                    // and voice handling as the right side.
                    case 2://left
                        viewHolder.centerLayout.setVisibility(View.GONE);
                        viewHolder.leftLayout.setVisibility(View.VISIBLE);
                        viewHolder.rightLayout.setVisibility(View.GONE);

                        //绑定点击事件和剧本处理逻辑
                        bindEndingView(viewHolder.leftEnding, viewHolder.getLayoutPosition(), item.getNovelEnding());
                        bindFormulaList(viewHolder.leftFormulaList, item.getFormulaList(), viewHolder.getLayoutPosition());
                        bindJumpView(viewHolder.leftJump, item.getTargetResp(), viewHolder.getLayoutPosition());


                        //左侧
                        UxinImageLoader.getInstance().displayWithSize(viewHolder.leftHead, roleResp.getCoverPicUrl(), R.drawable.pic_me_avatar,
                                DisplayUtils.dpToPxInt(42), DisplayUtils.dpToPxInt(42));
                        viewHolder.leftName.setText(roleResp.getName());
                        viewHolder.leftEdit.setOnClickListener(listener);
                        viewHolder.leftEdit.setTag(viewHolder.getLayoutPosition());

                        //语音处理
                        bindVoiceView(viewHolder.leftVoice, dialogMaterialResp, position, item.isAudioPlaying(), 2);

                        if (viewHolder instanceof TextContentViewHolder) {
                            TextContentViewHolder textContent = (TextContentViewHolder) viewHolder;
                            //左侧文本内容框
                            textContent.leftText.setText(item.getContent());
                            textContent.leftText.setOnClickListener(listener);

                        } else if (viewHolder instanceof ImageContentViewHolder) {
                            //左侧图片内容框
                            ImageContentViewHolder imageContent = (ImageContentViewHolder) viewHolder;
                            bindImageSize(item, imageContent.leftImage);
                            imageContent.leftImage.setOnClickListener(listener);
                        }
                        break;
                    default:
                        break;

                }

            }
        }
        // Reached by text and image rows and by null items; option list and condition rows
        // returned above and skip this call.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Gives the nested RecyclerView a new StoryOptionAdapter on every bind, carrying the parent
     * row position so option events can name their row.
     */
    private void bindOptionList(List<DataOptions> optionsList, final RecyclerView optionRecyclerView, final int position) {
        if (null == optionsList || optionsList.size() <= 0) {
            // Clearing the adapter on an empty or null list keeps a recycled row from showing
            // another item's options.
            optionRecyclerView.setAdapter(null);
            return;
        }
        optionRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter is given the listeners before its items and before it is attached to the
        // list.
        StoryOptionAdapter optionAdapter = new StoryOptionAdapter(context, position);
        optionAdapter.setOptionClickListener(optionSelectListener);
        optionAdapter.setStoryEditCallback(storyEditCallback);
        optionAdapter.setItems(optionsList);
        optionRecyclerView.setAdapter(optionAdapter);
    }

    /**
     * Inflates the layout for the view type. TYPE_IMAGE, TYPE_OPTION_LIST and the literal 3
     * (TYPE_CONDITION) have their own layouts; anything else becomes a text row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_IMAGE) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_content_image, parent, false);
            return new ImageContentViewHolder(root);
        }
        if (viewType == TYPE_OPTION_LIST) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_content_option_list, parent, false);
            return new OptionListViewHolder(root);
        }

        if (3 == viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_content_condition, parent, false);
            return new ConditionViewHolder(root);
        }

        // The default covers TYPE_TEXT and any unexpected view type, such as one from the base
        // class for a null item.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_content, parent, false); //普通文本填充框
        return new TextContentViewHolder(root);
    }


    /**
     * Partial bind. An empty payload list falls back to the full bind; otherwise each Integer
     * payload on a content holder refreshes only the voice state.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object object : payloads) {
                // The Integer payload comes from setAudioPlaying. Option list and condition
                // holders are skipped, and since the full bind is not run either, such rows are
                // left unchanged.
                if (object instanceof Integer && holder instanceof BaseContentViewHolder) {
                    bindVoiceHolder(holder, position);
                }
            }
        }
    }

    /**
     * Shows a strip for the item's background music and background picture, and hides the whole
     * strip when neither is present.
     */
    private void bindMaterialView(MaterialViewHolder holder, DataDialogMaterial dataMaterial) {
        if (dataMaterial == null) {
            holder.materialLayout.setVisibility(View.GONE);
            return;
        }
        DataMediaRes resource;
        // The strip starts hidden and each present resource turns it back on, so it is visible if
        // at least one of the two applies.
        holder.materialLayout.setVisibility(View.GONE);

        //背景乐
        resource = dataMaterial.getBackMusicResource();
        // A resource counts as present when it is non-null and its source type differs from
        // DataOptions.TARGETTYPE_NONE.
        if (resource != null && resource.getSourceType() != DataOptions.TARGETTYPE_NONE) {
            holder.materialName.setVisibility(View.VISIBLE);
            holder.materialLayout.setVisibility(View.VISIBLE);
            holder.blankView.setVisibility(View.VISIBLE);
            // The leading asterisk is a placeholder character that the ImageSpan below draws over
            // with the music icon. The two spaces separate the icon from the name.
            String content = "*  " + resource.getName();
            SpannableString string = new SpannableString(content);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_music_small);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The span covers only the first character, the asterisk, and is aligned to the text
            // baseline.
            string.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.materialName.setText(string);
        } else {
            holder.materialName.setVisibility(View.GONE);
            holder.blankView.setVisibility(View.GONE);
        }

        //背景img
        resource = dataMaterial.getBackPicResource();
        // Background picture follows the same presence test as the music. It uses the placeholder
        // when the URL is empty and loads the URL otherwise.
        if (resource != null && resource.getSourceType() != DataOptions.TARGETTYPE_NONE) {
            holder.materialImage.setVisibility(View.VISIBLE);
            holder.materialLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(resource.getUrl())) {
                holder.materialImage.setImageResource(R.drawable.fictions_cover_empty);
            } else {
                // Loads with bg_bad_pic as error image and a 100 ms fade, using cache strategy
                // option 1.
                UxinImageLoader.getInstance().displayWithOptions(holder.materialImage, resource.getUrl(), ImageLoadOptions.create().setErrorDrawable(R.drawable.bg_bad_pic).setFadeDuration(100).setCacheStrategy(1));
            }
        } else {
            holder.materialImage.setVisibility(View.GONE);
        }

        // The listener is attached even when the strip is hidden, and reads the holder's position
        // when tapped so the reported row stays current.
        holder.materialLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (storyEditCallback != null) {
                    storyEditCallback.onMaterialLoaded(holder.getLayoutPosition(), dataMaterial);
                }
            }
        });
    }

    /**
     * Each option goes into one of two fixed view groups according to isMeet, so a condition shows
     * at most one meet and one not-meet option. If several options share a kind, the last one's
     * values remain.
     */
    private void bindConditionItem(ConditionViewHolder conditionViewHolder, DataCondition dataCondition) {
        if (null != dataCondition) {
            conditionViewHolder.conditionDesc.setText(dataCondition.getConditionDesc());
            conditionViewHolder.meetName.setHint(context.getString(R.string.meet_condition_plot));
            conditionViewHolder.notMeetName.setHint(context.getString(R.string.not_meet_condition_plot));
            List<DataOptions> options = dataCondition.getOptionsList();
            if (null != options && options.size() > 0) {
                // The index i is the option's position in the condition's list, which
                // bindOptionItem reports as subPosition.
                for (int i = 0; i < options.size(); ++i) {
                    DataOptions dataOptions = options.get(i);
                    if (dataOptions.isMeet()) {
                        bindOptionItem(conditionViewHolder.getLayoutPosition(), i, dataOptions,
                                conditionViewHolder.meetLayout,
                                conditionViewHolder.meetNameLayout,
                                conditionViewHolder.meetName,
                                conditionViewHolder.meetJump,
                                conditionViewHolder.meetEdit,
                                conditionViewHolder.meetBranch,
                                conditionViewHolder.meetEnding,
                                conditionViewHolder.meetFormulaList);
                    } else {
                        bindOptionItem(conditionViewHolder.getLayoutPosition(), i, dataOptions,
                                conditionViewHolder.notMeetLayout,
                                conditionViewHolder.notMeetNameLayout,
                                conditionViewHolder.notMeetName,
                                conditionViewHolder.notMeetJump,
                                conditionViewHolder.notMeetEdit,
                                conditionViewHolder.notMeetBranch,
                                conditionViewHolder.notMeetEnding,
                                conditionViewHolder.notMeetFormulaList);
                    }

                }
            }
        }
    }

    /**
     * Binds one option into a given set of views. Its target type picks the chapter jump label or
     * the branch icon, an ending and formulas are shown when present, and both the name row and
     * the edit icon open the item menu for content type 5.
     */
    private void bindOptionItem(final int position, final int subPosition, final DataOptions dataOptions,
                                final View itemView,
                                LinearLayout ll,
                                TextView optionName,
                                TextView optionJump,
                                ImageView optionEdit,
                                ImageView optionBranch,
                                TextView optionEnding,
                                RecyclerView optionFormulaList) {
        // A chapter target shows the jump label with the chapter rank, and tapping it reports the
        // option's sub-position together with the chapter id and rank.
        if (dataOptions.getTargetType() == DataOptions.TARGETTYPE_CHAPTER) {
            optionBranch.setVisibility(View.GONE);
            optionJump.setVisibility(View.VISIBLE);
            optionJump.setText(String.format(context.getString(R.string.novel_edit_chapter_jump), dataOptions.getTargetChapterRank()));
            optionJump.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (storyEditCallback != null) {
                        storyEditCallback.onRangeChanged(position, subPosition, dataOptions.getTargetChapterId(), dataOptions.getTargetChapterRank());
                    }
                }
            });
        } else if (dataOptions.getTargetType() == DataOptions.TARGETTYPE_BRANCH) {//选项分支
            // A branch target shows only the branch icon, and any other target type hides both
            // indicators.
            optionJump.setVisibility(View.GONE);
            optionBranch.setVisibility(View.VISIBLE);
        } else {
            optionBranch.setVisibility(View.GONE);
            optionJump.setVisibility(View.GONE);
        }

        //剧本结束阶段
        if (dataOptions.getNovelEnding() != null) {
            // Unlike bindEndingView, any non-null ending is shown here, whatever its id.
            optionEnding.setVisibility(View.VISIBLE);
            final DataNovelEnding novelEnding = dataOptions.getNovelEnding();
            optionEnding.setText(context.getString(R.string.ending_setting) + "：" + novelEnding.getName());
            optionEnding.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (storyEditCallback != null) {
                        storyEditCallback.onEndingLoaded(position, subPosition, novelEnding);
                    }
                }
            });
        } else {
            optionEnding.setVisibility(View.GONE);
        }

        //选项公式
        if (dataOptions.getFormulaList() != null && dataOptions.getFormulaList().size() > 0) {
            // No layout manager is set here; ConditionViewHolder sets one on both formula lists
            // when the holder is created.
            optionFormulaList.setVisibility(View.VISIBLE);
            final List<DataFormula> formulaList = dataOptions.getFormulaList();
            BaseRecyclerAdapter<DataFormula> formulaAdapter = new NovelFormulaListAdapter(context);
            optionFormulaList.setAdapter(formulaAdapter);
            formulaAdapter.setItems(formulaList);
            formulaAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int itemPosition) {
                    if (storyEditCallback != null) {
                        storyEditCallback.onFormulasLoaded(position, subPosition, formulaList);
                    }
                }

                @Override
                public void onItemLongClick(View v, int itemPosition) {

                }
            });
        } else {
            optionFormulaList.setVisibility(View.GONE);
        }

        // The name is drawn in the fixed grey color; the constructor only set hints, which appear
        // when the content is empty.
        optionName.setTextColor(context.getResources().getColor(R.color.color_989A9B));
        optionName.setText(dataOptions.getContent());
        //5 为条件分支条目的内容类型
        ll.setOnClickListener(new DebouncedClickListener() {
            // Tapping the name row or the edit icon gives the same result: a menu for content type
            // 5 at the row and option index, anchored on the option's own view.
            @Override
            public void onDebouncedClick(View v) {
                if (contentClickCallback != null) {
                    contentClickCallback.showItemMenu(itemView, v, 5, position, subPosition);
                }
            }
        });
        optionEdit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (contentClickCallback != null) {
                    contentClickCallback.showItemMenu(itemView, v, 5, position, subPosition);
                }
            }
        });

    }


    /**
     * Looks up the center, left and right layouts of a text or image row once. Each side has a
     * pendant containing the same jump, ending and formula ids, so those lookups are scoped to the
     * pendant to get that side's views.
     */
    static class BaseContentViewHolder extends MaterialViewHolder {
        View centerLayout;
        ImageView centerEdit;
        LinearLayout centerPendant;
        TextView centerJump;
        TextView centerEnding;
        RecyclerView centerFormulaList;

        View leftLayout;
        TextView leftName;
        ImageView leftHead;
        ImageView leftEdit;
        LinearLayout leftPendant;

        TextView leftJump;
        TextView leftEnding;
        RecyclerView leftFormulaList;

        View rightLayout;
        TextView rightName;
        ImageView rightHead;
        ImageView rightEdit;
        TextView rightJump;

        LinearLayout rightPendant;
        TextView rightEnding;
        RecyclerView rightFormulaList;

        View centerVoice;
        View leftVoice;
        View rightVoice;

        BaseContentViewHolder(View itemView) {
            super(itemView);
            //中间样式布局
            centerLayout = itemView.findViewById(R.id.rl_story_content_center);
            centerEdit = itemView.findViewById(R.id.iv_story_content_center_edit);
            centerPendant = itemView.findViewById(R.id.ll_story_content_center_pendant);
            // The pendant lookups are guarded, so a layout without a given pendant leaves that
            // side's jump, ending and formula fields null.
            if (centerPendant != null) {
                centerPendant.setGravity(Gravity.CENTER);
                centerJump = centerPendant.findViewById(R.id.tv_novel_edit_jump);
                centerEnding = centerPendant.findViewById(R.id.tv_novel_edit_ending);
                centerFormulaList = centerPendant.findViewById(R.id.rv_novel_edit_formula);
            }

            //左侧样式布局
            leftLayout = itemView.findViewById(R.id.story_content_left);
            leftName = itemView.findViewById(R.id.tv_story_content_left_name);
            leftHead = itemView.findViewById(R.id.iv_story_content_left_head);
            leftEdit = itemView.findViewById(R.id.iv_story_content_left_edit);
            leftPendant = itemView.findViewById(R.id.ll_story_content_left_pendant);
            if (leftPendant != null) {
                leftPendant.setGravity(Gravity.START);
                leftJump = leftPendant.findViewById(R.id.tv_novel_edit_jump);
                leftEnding = leftPendant.findViewById(R.id.tv_novel_edit_ending);
                leftFormulaList = leftPendant.findViewById(R.id.rv_novel_edit_formula);
            }

            //右侧样式布局
            rightLayout = itemView.findViewById(R.id.rl_story_content_right);
            rightName = itemView.findViewById(R.id.tv_story_content_right_name);
            rightHead = itemView.findViewById(R.id.iv_story_content_right_head);
            rightEdit = itemView.findViewById(R.id.iv_story_content_right_edit);
            // This itemView-wide lookup returns the first view with that id and serves only as a
            // fallback; it is replaced by the right pendant's view when that pendant exists.
            rightJump = itemView.findViewById(R.id.tv_novel_edit_jump);
            rightPendant = itemView.findViewById(R.id.ll_story_content_right_pendant);
            if (rightPendant != null) {
                rightPendant.setGravity(Gravity.END);
                rightJump = rightPendant.findViewById(R.id.tv_novel_edit_jump);
                rightEnding = rightPendant.findViewById(R.id.tv_novel_edit_ending);
                rightFormulaList = rightPendant.findViewById(R.id.rv_novel_edit_formula);
            }

            // One voice container per side, chosen by bindVoiceView and bindVoiceHolder according
            // to role side.
            centerVoice = itemView.findViewById(R.id.ll_story_content_center_voice);
            leftVoice = itemView.findViewById(R.id.ll_story_content_left_voice);
            rightVoice = itemView.findViewById(R.id.ll_story_content_right_voice);
        }
    }

    /**
     * Adds the three side TextViews for text content; the base class supplies everything else.
     */
    static class TextContentViewHolder extends BaseContentViewHolder {
        TextView centerText;
        TextView leftText;
        TextView rightText;

        TextContentViewHolder(View itemView) {
            super(itemView);
            //中间样式布局
            centerText = itemView.findViewById(R.id.tv_story_content_center);
            //左侧样式布局
            leftText = itemView.findViewById(R.id.tv_story_content_left_story);
            //右侧样式布局
            rightText = itemView.findViewById(R.id.tv_story_content_right_story);
        }
    }

    /**
     * Uses the same view ids as the text holder, but the image layout declares them as ImageViews.
     */
    static class ImageContentViewHolder extends BaseContentViewHolder {
        ImageView centerImage;
        ImageView leftImage;
        ImageView rightImage;

        ImageContentViewHolder(View itemView) {
            super(itemView);
            centerImage = itemView.findViewById(R.id.tv_story_content_center);
            leftImage = itemView.findViewById(R.id.tv_story_content_left_story);
            rightImage = itemView.findViewById(R.id.tv_story_content_right_story);
        }
    }

    /**
     * Base for all four holders, so onBindViewHolder can bind the background material strip before
     * it knows the row kind.
     */
    static class MaterialViewHolder extends RecyclerView.ViewHolder {
        LinearLayout materialLayout;
        RCImageView materialImage;
        TextView materialName;
        View blankView;

        MaterialViewHolder(View itemView) {
            super(itemView);
            materialLayout = itemView.findViewById(R.id.ll_story_content_material);
            materialImage = itemView.findViewById(R.id.iv_story_content_material);
            materialName = itemView.findViewById(R.id.tv_story_content_material);
            blankView = itemView.findViewById(R.id.story_content_blank);
        }
    }

    /**
     * Holds one row for met and one for unmet options, each found inside its own container because
     * both contain the same child ids.
     */
    static class ConditionViewHolder extends MaterialViewHolder {
        ImageView editButton;

        TextView conditionDesc;
        View meetLayout;
        View notMeetLayout;

        ImageView meetEdit;
        TextView meetName;
        LinearLayout meetNameLayout;
        ImageView meetBranch;
        TextView meetJump;
        TextView meetEnding;
        RecyclerView meetFormulaList;

        ImageView notMeetEdit;
        TextView notMeetName;
        LinearLayout notMeetNameLayout;
        ImageView notMeetBranch;
        TextView notMeetJump;
        TextView notMeetEnding;
        RecyclerView notMeetFormulaList;


        ConditionViewHolder(View itemView) {
            super(itemView);
            conditionDesc = itemView.findViewById(R.id.tv_goods_condition);
            meetLayout = itemView.findViewById(R.id.rl_meet_condition);
            notMeetLayout = itemView.findViewById(R.id.rl_not_meet_condition);
            // Same edit button id as OptionListViewHolder, so both row kinds share the edit icon
            // setup.
            editButton = itemView.findViewById(R.id.iv_story_content_option_list_edit);

            if (null != meetLayout) {
                meetEdit = meetLayout.findViewById(R.id.iv_story_content_option_edit);
                meetName = meetLayout.findViewById(R.id.tv_story_content_option_name);
                meetNameLayout = meetLayout.findViewById(R.id.ll_story_content_option_name);
                meetBranch = meetLayout.findViewById(R.id.iv_story_content_option_branch);
                meetJump = meetLayout.findViewById(R.id.tv_novel_edit_jump);
                meetEnding = meetLayout.findViewById(R.id.tv_novel_edit_ending);

                meetFormulaList = meetLayout.findViewById(R.id.rv_novel_edit_formula);
                // The layout manager is set once here, so bindOptionItem can attach a new formula
                // adapter on each bind without creating another manager.
                if (null != meetFormulaList) {
                    meetFormulaList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                }
            }

            if (null != notMeetLayout) {
                notMeetEdit = notMeetLayout.findViewById(R.id.iv_story_content_option_edit);
                notMeetName = notMeetLayout.findViewById(R.id.tv_story_content_option_name);
                notMeetNameLayout = notMeetLayout.findViewById(R.id.ll_story_content_option_name);
                notMeetBranch = notMeetLayout.findViewById(R.id.iv_story_content_option_branch);
                notMeetJump = notMeetLayout.findViewById(R.id.tv_novel_edit_jump);
                notMeetEnding = notMeetLayout.findViewById(R.id.tv_novel_edit_ending);

                notMeetFormulaList = notMeetLayout.findViewById(R.id.rv_novel_edit_formula);
                if (null != notMeetFormulaList) {
                    notMeetFormulaList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                }
            }
        }
    }

    /**
     * Holds the list edit button and the nested list that bindOptionList fills with a
     * StoryOptionAdapter.
     */
    static class OptionListViewHolder extends MaterialViewHolder {
        ImageView editButton;
        NoDispatchSelectRecyclerView optionList;

        OptionListViewHolder(View itemView) {
            super(itemView);
            editButton = itemView.findViewById(R.id.iv_story_content_option_list_edit);
            optionList = itemView.findViewById(R.id.rc_story_content_option_list);
        }
    }
}
