/*
 * Shows a full-width dialog pinned to the top of the screen, with a three-column grid of menu
 * buttons built from the fixed label and background pairs set up in the constructor. Callers go
 * through showMoreBtns, which creates the adapter if needed, swaps labels, removes hidden buttons,
 * and then shows the dialog, or dismisses it if it is already added, so one call toggles it.
 * initView attaches that adapter, so showMoreBtns must run before the view is built. Each button's
 * view id is its label's string resource id, and the adapter's onClick maps that id back to a
 * listener method and then dismisses.
 */
package com.solrino.novel.read.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config6.PrefsKeys;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.novel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AvgMoreBtnDialog extends DialogFragment {

    /**
     * Used as the fragment tag both when showing and when looking the dialog up, so a second
     * instance is not shown while one is attached under this tag.
     */
    private static final String TAG = "AvgMoreBtnDialog";
    private View mainView;
    private MoreBtnAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Master button list in grid order; filtering copies from it into the adapter's list and
     * leaves it unchanged, so hidden buttons can reappear on a later call.
     */
    private List<MoreBtnItem> items = new ArrayList<>();
    private MoreBtnListener listener;

    public AvgMoreBtnDialog() {
        // Thirteen buttons, filled left to right three per row, so the unfiltered grid has five
        // rows and the last row holds one button.
        Collections.addAll(items, new MoreBtnItem(R.string.novel_more_btn_save,
                        R.drawable.novel_bg_more_btn_save),
                new MoreBtnItem(R.string.novel_more_btn_load,
                        R.drawable.novel_bg_more_btn_load),
                new MoreBtnItem(R.string.novel_more_btn_info,
                        R.drawable.novel_bg_more_btn_info),
                new MoreBtnItem(R.string.novel_more_btn_feels,
                        R.drawable.novel_bg_more_btn_feelings),
                new MoreBtnItem(R.string.novel_more_btn_my_property,
                        R.drawable.novel_bg_more_btn_my_property),
                new MoreBtnItem(R.string.common_novel_comment,
                        R.drawable.icon_novel_comment),
                new MoreBtnItem(R.string.collect_novel,
                        R.drawable.novel_bg_more_btn_collection),
                new MoreBtnItem(R.string.novel_more_btn_shop,
                        R.drawable.novel_bg_more_btn_shop),
                new MoreBtnItem(R.string.novel_more_btn_restart,
                        R.drawable.novel_bg_more_btn_restart),
                new MoreBtnItem(R.string.novel_more_btn_end_collection,
                        R.drawable.novel_bg_more_btn_end_collection),
                new MoreBtnItem(R.string.novel_more_btn_chapter_comment,
                        R.drawable.novel_bg_more_btn_chapter_comment),
                new MoreBtnItem(R.string.novel_close_gift_effect,
                        R.drawable.kl_img_gift),
                new MoreBtnItem(R.string.auto_mode,
                        R.drawable.du_bg_autoplay_cut)
        );
    }

    private void initView(View view) {
        // Bottom gap placed under every row except the last, converted from 20dp to pixels for the
        // current screen.
        final int spacing = DensityUtils.dpToPx(getActivity(), 20.0f);
        View closeView = view.findViewById(R.id.space);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView = view.findViewById(R.id.rv_content);
        // Three columns; the item decoration below hard-codes the same count, so the two must
        // change together.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 除最后一行外，每行底部留出间距
                int itemCount = adapter.getItemCount();
                int rowsNum = 3;
                // rowsNum holds the items per row: remain adds a partial last row, so 13 items
                // give totalCount 4 + 1 = 5 rows.
                int remain = (itemCount % rowsNum == 0 ? 0 : 1);
                int totalCount = itemCount / rowsNum + remain;
                // pos is 1-based and targetCount is this item's row: layout position 11 gives pos
                // 12 and row 4, which gets the gap, while position 12 gives pos 13 and row 5, the
                // last row, with no gap.
                int pos = parent.getChildViewHolder(view).getLayoutPosition() + 1;
                int targetCount = pos / rowsNum + (pos % rowsNum == 0 ? 0 : 1);
                if (totalCount != targetCount) {
                    outRect.bottom = spacing;
                }
            }
        });
        // The adapter comes from showMoreBtns; the decoration above also reads its item count on
        // every layout pass.
        recyclerView.setAdapter(adapter);
    }

    public void setListener(MoreBtnListener listener) {
        this.listener = listener;
    }

    /**
     * textResIds maps a default label id to a replacement label id, and extraKeys lists default
     * label ids whose buttons are hidden; both are applied on every call, including a call that
     * only dismisses.
     */
    public void showMoreBtns(FragmentManager manager, SparseIntArray textResIds, int... extraKeys) {
        if (adapter == null) {
            adapter = new MoreBtnAdapter();
        }
        adapter.setTextResIds(textResIds);
        adapter.filterItems(items, extraKeys);
        // A second call while the dialog is attached closes it instead of showing it again.
        if (this.isAdded()) {
            dismissAllowingStateLoss();
        } else {
            if (null == manager.findFragmentByTag(AvgMoreBtnDialog.TAG)) {
                show(manager, AvgMoreBtnDialog.TAG);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams param = window.getAttributes();
            // Pins the window to the top, full width, with height wrapping the grid.
            param.gravity = Gravity.TOP;
            window.setAttributes(param);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            setCancelable(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.layout_dialog_avg_more, container, false);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // mainView is the same view that onCreateView returned and that is passed in here as view.
        initView(mainView);
    }

    public interface MoreBtnListener {
        /**
         * 保存
         */
        void onSave(View v);

        /**
         * 读取
         */
        void onLoad(View v);

        void onInfo(View v);

        void onFeelings(View v);

        void onExtra(View v);

        /**
         * 我的资产
         */
        void onMyProperty(View v);

        /**
         * 评论
         */
        void onComment();

        /**
         * 商城
         */
        void onShop(View v);

        /**
         * 重新开始
         */
        void onRestart(View v);

        void onEndCollection(View v);

        /**
         * 看章节评论
         */
        void onChapterComment(View v);

        /**
         * 收藏，取消收藏
         */
        void onCollect();

        /**
         * 开启或关闭礼物效果
         */
        void onGiftEffect(int id);

        /**
         * 切换自动/手动模式
         */
        void onAutoMode();
    }

    private class MoreBtnAdapter extends BaseRecyclerAdapter<MoreBtnItem> implements View.OnClickListener {
        /**
         * Must be non-null by the time rows bind, because onBindViewHolder calls size() on it;
         * showMoreBtns sets it before showing.
         */
        SparseIntArray textResIds;

        // 过滤掉文字资源 id 出现在 extraKeys 中的按钮
        public void filterItems(List<MoreBtnItem> list, int[] extraKeys) {
            // this.items is the adapter's own inherited list, not the dialog's items. It is
            // cleared and refilled here, and with extraKeys present, a null or empty source leaves
            // the grid empty.
            this.items.clear();
            if (extraKeys == null || extraKeys.length == 0) {
                this.items.addAll(list);
                notifyDataSetChanged();
                return;
            }
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    MoreBtnItem item = list.get(i);
                    boolean isEqual = false;
                    for (int extraKey : extraKeys) {
                        // Matching is against the default label id, so extraKeys must use default
                        // ids even for buttons whose label has been replaced.
                        if (extraKey == item.getTextRes()) {
                            isEqual = true;
                            break;
                        }
                    }
                    if (!isEqual) {
                        this.items.add(item);
                    }
                }
            }
            notifyDataSetChanged();
        }

        public void setTextResIds(SparseIntArray textResIds) {
            this.textResIds = textResIds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return MoreBtnViewHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // Payloads are ignored; every bind redraws the whole row.
            onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MoreBtnViewHolder) {
                MoreBtnViewHolder h = (MoreBtnViewHolder) holder;
                final MoreBtnItem item = this.items.get(position);
                // SparseIntArray.get returns 0 for a missing key, so a positive value means a
                // replacement exists. For example, mapping collect_novel to collected shows the
                // collected text and gives the view that id, which onClick also routes to
                // onCollect.
                if (textResIds.size() > 0 && textResIds.get(item.getTextRes()) > 0) {
                    h.textView.setText(textResIds.get(item.getTextRes()));
                    // The view id drives dispatch in onClick, so a replacement id must be one that
                    // onClick checks; otherwise a tap only dismisses the dialog.
                    h.textView.setId(textResIds.get(item.getTextRes()));
                } else {
                    h.textView.setText(item.getTextRes());
                    h.textView.setId(item.getTextRes());
                }
                h.textView.setBackgroundResource(item.getIconRes());
                h.textView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // With no listener a tap does nothing, and the dialog stays open because this returns
            // before dismiss.
            if (listener == null) {
                return;
            }
            int id = v.getId();
            if (id == R.string.novel_more_btn_save) {
                listener.onSave(v);
            } else if (id == R.string.novel_more_btn_load) {
                listener.onLoad(v);
            } else if (id == R.string.novel_more_btn_info) {
                listener.onInfo(v);
            } else if (id == R.string.novel_more_btn_feels) {
                listener.onFeelings(v);
            } else if (id == R.string.novel_more_btn_my_property) {
                listener.onMyProperty(v);
            } else if (id == R.string.common_novel_comment) {
                listener.onComment();
            } else if (id == R.string.novel_more_btn_shop) {
                listener.onShop(v);
            } else if (id == R.string.novel_more_btn_restart) {
                listener.onRestart(v);
            } else if (id == R.string.novel_more_btn_end_collection) {
                listener.onEndCollection(v);
            } else if (id == R.string.novel_more_btn_chapter_comment) {
                listener.onChapterComment(v);
            } else if (id == R.string.collect_novel || id == R.string.collected) {
                listener.onCollect();
            } else if (id == R.string.auto_mode || id == R.string.manual_mode) {
                listener.onAutoMode();
            } else if (id == R.string.novel_close_gift_effect || id == R.string.novel_open_gift_effect) {
                // Stores true when the tapped button showed the open label, so the preference
                // records the state the tap chose; the listener gets the tapped label id to tell
                // the two apart.
                SpUtils.put(AvgMoreBtnDialog.this.getContext(), PrefsKeys.novelShowGiftAnimationKey(), id == R.string.novel_open_gift_effect);
                listener.onGiftEffect(id);
            }
            // Runs after every tap with a listener, including ids that match no branch.
            dismiss();
        }
    }

    private static class MoreBtnViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        private MoreBtnViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a TextView, because it is cast directly and carries
            // both the text and the background.
            textView = (TextView) itemView;
        }

        static MoreBtnViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_view_novel_more_dialog, parent, false);
            return new MoreBtnViewHolder(view);
        }
    }

    /**
     * Default label id and background for one button; the label id also serves as the key for
     * filtering, replacement and click dispatch.
     */
    private static class MoreBtnItem {
        @StringRes
        private int textRes;
        @DrawableRes
        private int iconRes;

        public MoreBtnItem(int textRes, int iconRes) {
            this.textRes = textRes;
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTextRes() {
            return textRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setTextRes(int textRes) {
            this.textRes = textRes;
        }
    }
}
