package com.solrino.person.noble.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.noble.ContinueOpenMemberDialogFragment;
import com.solrino.person.noble.MemberBookAdapter;
import com.solrino.person.noble.MemberMoreActivity;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;

import java.util.HashMap;
import java.util.List;

/**
 * Horizontal book list with a "more" link that opens MemberMoreActivity. Also reports click and
 * exposure analytics and can close a hosting dialog.
 */
public class MemberScrollBookView extends ConstraintLayout {

    private MemberBookAdapter bookAdapter;
    private TextView moreText;
    private long bookSetId;
    private String bookSetTitle;
    private ScrollExposureTracker exposureHelper;
    private ContinueOpenMemberDialogFragment.CloseDialogListener closeDialogListener;
    /**
     * Shared by all three analytics events. Once an exposure is reported it also holds
     * novel_show_list, which later click reports carry as well.
     */
    private HashMap<String, Object> extraParams = new HashMap<>();

    public MemberScrollBookView(@NonNull Context context) {
        this(context, null);
    }

    public MemberScrollBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MemberScrollBookView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before initMoreClick: it inflates the layout and assigns moreText, which
        // initMoreClick uses.
        initRecycler(context);
        initMoreClick();
    }

    public void setCloseDialogListener(ContinueOpenMemberDialogFragment.CloseDialogListener closeDialogListener) {
        this.closeDialogListener = closeDialogListener;
    }

    private void initMoreClick() {
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
                    // bookSetId and bookSetTitle stay 0 and null until setData has run with a
                    // non-empty list.
                    MemberMoreActivity.launch(getContext(), bookSetId,bookSetTitle,dataLogin);

                    if (closeDialogListener != null) {
                        //关闭弹窗
                        closeDialogListener.onCloseDialog();
                    }
                    //打点埋点
                    AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "click_all_novel_button")
                            .setEventType("1")
                            .setPmObject(extraParams)
                            .report();
            }
        });
    }

    private void initRecycler(Context context){
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_member_scroll_book_view, this, true);
        // Converted once here and captured by the item decoration below.
        int dp12 = DensityUtils.dp2px(context,12);
        moreText = view.findViewById(R.id.tv_book_more);
        RecyclerView bookContainer =  view.findViewById(R.id.rv_book_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bookContainer.setLayoutManager(layoutManager);
        bookContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets no left gap and every later item gets 12dp, so gaps appear
                // only between books. A view not bound to the adapter has position -1
                // (NO_POSITION), which the pos <= 0 check also skips.
                int pos = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if(adapter == null){
                    return;
                }
                // Index of the last item. Positions beyond it get no offset.
                int itemCount = adapter.getItemCount()-1;
                if(pos <=0){
                    return;
                }
                if(pos >itemCount){
                    return;
                }
                outRect.left = dp12;
            }
        });
        bookAdapter = new MemberBookAdapter(context);
        bookAdapter.setOnItemClickListener2(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(bookAdapter ==null){
                    return;
                }
                Book item = bookAdapter.getItem(position);
                // A missing item opens nothing and reports no click.
                if(item ==null){
                    return;
                }
                JumpServiceLocator.getInstance().getReaderJumpService().openBookDetail(getContext(),item);
                //打点埋点
                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "novel_click")
                        .setEventType("1")
                        .setPmObject(extraParams)
                        .report();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });
        bookContainer.setAdapter(bookAdapter);

        // Exposure is reported whenever scrolling changes the visible range.
        exposureHelper = new ScrollExposureTracker();
        exposureHelper.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstVisible, int lastVisible) {
                reportShownBooks(firstVisible,lastVisible);
            }
        });
        exposureHelper.attachRecyclerView(bookContainer);
    }

    //曝光上报
    private void reportShownBooks(int fristVisible,int lastVisible) {
        if (bookAdapter == null) {
            return;
        }
        List<Book> items = bookAdapter.getItems();
        if (items == null) {
            return;
        }
        int itemSize = items.size();
        //过滤需要显示的项
        StringBuilder sb = new StringBuilder();

        // The itemSize check stops the loop at the end of the list when the visible range reaches
        // past it. Null books add nothing.
        for (int i = fristVisible; (i <= lastVisible) && (itemSize > i); i++) {
            Book book = items.get(i);
            if (book != null) {
                sb.append(book.getNovel_id()).append("-");
            }
        }
        // Reports only if at least one id was appended. Ids 12 and 34 build "12-34-", which
        // becomes "12-34" once the trailing dash is removed.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
            if(extraParams!=null){
                extraParams.put("novel_show_list",sb.toString());
                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "novel_show")
                        .setEventType("3")
                        .setPmObject(extraParams)
                        .report();
            }
        }
    }

    public void setData(DataMemberPartitionResp data, HashMap<String,Object> consumePageExtraParam){
        // Hidden first, so every early return below leaves the view GONE.
        this.setVisibility(GONE);
        if(data == null){
            return;
        }
        List<Book> bookList = data.getNovelV2RespList();
        if(bookList == null || bookList.isEmpty()){
            return;
        }
        this.setVisibility(VISIBLE);
        //页面额外数据
        if (consumePageExtraParam != null) {
            // Merged, never cleared. Keys from earlier calls persist unless overwritten.
            this.extraParams.putAll(consumePageExtraParam);
        }

        this.bookSetId = data.getId();
        this.bookSetTitle = data.getTitle();
        bookAdapter.setItems(bookList);
         // Runs after setItems, so the tracker starts over against the new list.
         if(exposureHelper!=null){
             exposureHelper.reset();
         }
    }
}
