/*
 * The store screen for one novel. launch passes the novel id in the fragment arguments. After the
 * view is created, it adds a fixed-height header holding the balance and a recharge entry, turns
 * off pull refresh and load more, registers itself as the adapter's action listener, and asks the
 * presenter to load the store. Presenter results return through showStore, onGoodsBought and
 * reloadStore, and a waiting dialog is shown before each buy or use request. EventBus events
 * update the balance text and reload the store for the matching activity.
 */
package com.solrino.novel.read.page.store;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.novel.DataNovelGoods;
import com.solrino.data.novel.DataNovelStore;
import com.solrino.novel.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.ServiceHub;
import refresh.RefreshEvent;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import app.config7.SchemeUrls;

public class NovelStoreFragment extends BaseListMVPFragment<NovelStorePresenter, NovelGoodsListAdapter>
        implements NovelStoreView, NovelGoodsListAdapter.OnGoodsActionListener {
    private TextView balanceView;
    private TextView rechargeView;

    private long novelId;
    public static final String KEY_NOVEL_ID = "key_novel_id";


    public static void launch(Context context, long novelId) {
        Bundle extras = new Bundle();
        extras.putLong(KEY_NOVEL_ID, novelId);
        ContainerActivity.start(context, NovelStoreFragment.class, extras);
    }

    /**
     * Missing arguments leave novelId at 0, and the store is still requested.
     */
    private void initData() {
        if (getArguments() != null) {
            novelId = getArguments().getLong(KEY_NOVEL_ID);
        }
        getPresenter().loadStore(getPageName(), novelId);
    }


    @Override
    protected NovelGoodsListAdapter createAdapter() {
        return new NovelGoodsListAdapter();
    }

    @Override
    protected void onPostCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        // The header is a fixed 87 dp tall and spans the full width.
        int topViewHeight = DensityUtils.dpToPx(getContext(), 87f);
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topViewHeight);

        View view = View.inflate(getContext(), R.layout.novel_store_top_layout, null);
        addTopView(view, llp);
        balanceView = view.findViewById(R.id.tv_balance);
        rechargeView = view.findViewById(R.id.tv_recharge);
        rechargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录充值点击
                ConsumeReporter.getInstance().setSubScene("126");
                long novelId = getPresenter().getNovelId();
                RouteUtils.open(getContext(), SchemeUrls.chargeUrl(novelId, 10));
            }
        });

        // The whole store arrives in one response, which is why onRefresh and onLoadMore are
        // empty.
        setRefreshEnable(false);
        setLoadMoreEnable(false);
        getAdapter().setActionListener(this);
        initData();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the last item gets a 20 dp bottom gap. With 5 items, position 4 gives 4 + 1
                // = 5, which matches the count.
                if (getAdapter().getItemCount() == parent.getChildViewHolder(view).getAdapterPosition() + 1) {
                    outRect.bottom = DensityUtils.dpToPx(getContext(), 20F);
                }
            }
        };
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    public String getPageName() {
        return "Android_NovelStoreFragment";
    }

    @Override
    protected NovelStorePresenter createPresenter() {
        return new NovelStorePresenter();
    }


    @Override
    public void showStore(DataNovelStore resp) {
        // A null response changes nothing, and a null or empty goods list shows the empty view.
        if (resp != null) {
            List<DataNovelGoods> goods = resp.getResps();
            if (goods != null && goods.size() > 0) {
                boolean hasSuperPackage = resp.haveBoughtSuperPackage();
                // The flag is set before setItems, so the first bind of the new rows already uses
                // it.
                getAdapter().setHasSuperPackage(hasSuperPackage);
                getAdapter().setItems(goods);
                showOrHideEmptyView(false);
            } else {
                showOrHideEmptyView(true);
            }

        }
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.novel_store_empty_text;
    }


    @Override
    public void onBuyGoods(long goodsId) {
        showWaitingDialog();
        getPresenter().buyGoods(goodsId, getPageName());
    }

    @Override
    public void onUseGoods(long goodId) {
        showWaitingDialog();
        getPresenter().useGoods(getPageName(), goodId);
    }

    @Override
    public void onGoodsBought() {
        showToast(R.string.novel_good_buy_success);
        // After a purchase, the store reloads to show the new state and the account is refreshed.
        getPresenter().loadStore(getPageName(), novelId);
        getPresenter().refreshAccount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserBalanceEvent event) {

        try {
            // A negative balance shows as 0. Any exception is logged and the balance text is left
            // as it was.
            long gold = ServiceHub.getInstance().getAccountService().getAccountGold();
            if (gold < 0) {
                gold = 0;
            }
            if (balanceView != null) {
                balanceView.setText(NumberFormatUtil.formatNumber(gold));
            }
        } catch (Exception e) {
            AppLogger.common(NovelStoreFragment.class.getSimpleName(), "onEventMainThread UpdateUserBalanceEvent err :" + e);
        }

    }

    @Override
    public void reloadStore() {
        getPresenter().loadStore(getPageName(), novelId);
    }

    @Override
    protected boolean isBindEventBus() {
        // Turns on the EventBus subscription, so both onEventMainThread handlers receive events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent ev) {
        if (getActivity() == null) {
            return;
        }
        // Only events matching the host activity's hashCode reload the store. With no activity
        // attached, the event is ignored.
        if (ev.matches(getActivity().hashCode())) {
            getPresenter().loadStore(getPageName(), novelId);
        }
    }

}
