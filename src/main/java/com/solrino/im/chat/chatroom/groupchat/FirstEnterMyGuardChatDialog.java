/*
 * Shows the rules of a room the user guards, as a one-time dialog without buttons. The constructor
 * inflates the layout, sets up the list and, when a rule object is given, fills the adapter and
 * configures the dialog. The list starts with one placeholder entry so that row 0 can show the
 * rule's intro text, and the sub-rules follow in order. onStart adds top and bottom margins to the
 * base dialog's root view.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.chat.DataChatRoomRule;
import com.solrino.data.chat.DataChatRoomSubRule;
import com.solrino.im.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次进入我守护的房间 弹窗 显示房间说明
 */
public class FirstEnterMyGuardChatDialog extends CommonUseDialog {
    private View contentView;
    /**
     * Source of the title, the intro and the sub-rule rows; it stays null-safe only in bindRules.
     */
    private DataChatRoomRule rule;
    private RecyclerView rv;
    private Context mContext;

    public FirstEnterMyGuardChatDialog(Context context, DataChatRoomRule rule) {
        super(context);
        mContext = context;
        this.rule = rule;

        contentView = LayoutInflater.from(context).inflate(R.layout.im_dialog_first_enter_guard_chat, null);
        initView(contentView);
        bindRules();
    }

    /**
     * With a null rule, nothing is set up: no adapter, title or center view.
     */
    private void bindRules() {
        if (rule != null) {
            RuleListAdapter adapter = new RuleListAdapter();
            List<DataChatRoomSubRule> temp = new ArrayList<>();
            // The empty entry at index 0 only holds that slot for the intro row; its fields are
            // never read. Example: three sub-rules give four rows, with sub-rule k at row k+1.
            temp.add(0, new DataChatRoomSubRule());
            // getChatRoomSubRule must not return null, since addAll rejects a null collection.
            temp.addAll(rule.getChatRoomSubRule());
            adapter.setItems(temp);
            rv.setAdapter(adapter);
            setTitle(rule.getTitle())
                    .setTitleTextBold(true)
                    .setCloseBtnVisibility(View.VISIBLE)
                    .hideButtonView()
                    .setCustomCenterView(contentView)
                    .setCancelable(false);
        }
    }

    private void initView(View view) {
        rv = view.findViewById(R.id.rv_rules);
        // The layout manager is set here, before bindRules attaches the adapter.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // rootView comes from the base dialog; if it is not built yet, the margins are skipped.
        if (null == rootView) {
            return;
        }
        // 80dp becomes pixels for the current density, for example 240px at density 3.
        int margin = DisplayUtils.dpToPx(mContext, 80F);
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        // A missing params object is replaced with match-parent width and wrap-content height so
        // the margins can still be applied.
        if (null == lp) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Any params that are not MarginLayoutParams are left unchanged.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) lp;
            lp2.topMargin = margin;
            lp2.bottomMargin = margin;
            rootView.setLayoutParams(lp2);
        }
    }

    /**
     * View types are the layout resource ids, so createViewHolder can compare a type with a layout
     * id directly.
     */
    protected class RuleListAdapter extends BaseRecyclerAdapter<DataChatRoomSubRule> {
        private final int ruleItemLayoutRes = R.layout.im_item_guard_chat_rule;
        private final int zeroTipsLayoutRes = R.layout.im_item_zero_tips_layout;

        @Override
        protected int getItemType2(int position) {
            if (position == 0) {
                return zeroTipsLayoutRes;
            }
            return ruleItemLayoutRes;
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int type) {
            // The intro row is a TextView built in code; its layout id serves only as the type key
            // and is never inflated.
            if (type == zeroTipsLayoutRes) {
                return new IntroViewHolder(IntroViewHolder.createIntroTextView(parent.getContext()));
            } else {
                return new RuleViewHolder(inflater.inflate(ruleItemLayoutRes, parent, false));
            }
        }

        @Override
        protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
            super.bindItemClick(holder, position, dataPosition);
            // The cast is safe only because getItemType2 gives position 0 the intro type, which
            // createViewHolder turns into an IntroViewHolder.
            if (position == 0) {
                IntroViewHolder introViewHolder = (IntroViewHolder) holder;
                introViewHolder.setIntro(rule.getIntro());
                return;
            }

            if (holder instanceof RuleViewHolder) {
                RuleViewHolder tempVH = (RuleViewHolder) holder;
                // A row whose item is null is left showing what it had before.
                DataChatRoomSubRule temp = getItem(position);
                if (temp == null) {
                    return;
                }
                tempVH.subTitleView.setText(temp.getSubTitle());
                tempVH.subDesView.setText(temp.getRule());
                // The numbered icon loads at its original size, not scaled to the view.
                UxinImageLoader.getInstance().displayWithOptions(tempVH.numIconView, temp.getSerialNumberPic(),
                        ImageLoadOptions.create().enableOriginalSize());
            }
        }
    }

    private class RuleViewHolder extends RecyclerView.ViewHolder {
        private ImageView numIconView;
        private TextView subTitleView;
        private TextView subDesView;

        public RuleViewHolder(View itemView) {
            super(itemView);
            numIconView = itemView.findViewById(R.id.iv_num_icon);
            subTitleView = itemView.findViewById(R.id.tv_content_sub_title);
            subDesView = itemView.findViewById(R.id.tv_content_sub_des);
        }
    }

    /**
     * Static, so it holds no reference to the dialog.
     */
    private static class IntroViewHolder extends RecyclerView.ViewHolder {

        public IntroViewHolder(View itemView) {
            super(itemView);
        }

        public static TextView createIntroTextView(Context context){
            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.black_27292B));
            // 15sp text with 6dp of extra spacing between lines.
            textView.setTextSize(15F);
            textView.setLineSpacing(DisplayUtils.dpToPx(context,6F),1F);
            return textView;
        }

        public void setIntro(String intro) {
            // Sets the text only when the item view is the TextView from createIntroTextView.
            if (itemView instanceof TextView) {
                ((TextView)itemView).setText(intro);
            }

        }
    }
}
