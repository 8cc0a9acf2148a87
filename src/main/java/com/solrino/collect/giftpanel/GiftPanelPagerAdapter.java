/*
 * Splits a flat goods list into fixed-size pages and serves one ReGiftPageFragment per page to a
 * ViewPager. The constructor builds the pages immediately. setGoods either refills the existing
 * fragments in place, when the page count is unchanged, or rebuilds them all and notifies the
 * pager. Every element is cast to DataGoods, so a list whose items are not DataGoods fails with
 * ClassCastException.
 */
package com.solrino.collect.giftpanel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.basemodule.adapter.UxinFragmentPagerAdapter;
import com.solrino.data.gift.goods.DataGoods;

import java.util.ArrayList;

/**
 * 礼物列表页面
 */
public class GiftPanelPagerAdapter<T> extends UxinFragmentPagerAdapter {

    private GiftPanelListener listener;
    private ArrayList<ReGiftPageFragment> pages;
    private ArrayList<? extends T> goods;

    public GiftPanelPagerAdapter(FragmentManager fm, ArrayList<? extends T> gifts,
                                 GiftPanelListener lis) {
        super(fm);
        listener = lis;
        goods = gifts;
        pages = new ArrayList<>();
        createPages();
    }

    private void createPages() {
        pages.clear();
        // Division is done in double so the count rounds up, not down. If PAGE_SIZE were 8, 17
        // goods would give ceil(2.125) = 3 pages, the last holding one item. An empty list gives
        // zero pages.
        int pageCount = (int) Math.ceil(goods.size() / (double) GiftPanelConfig.PAGE_SIZE);
        for (int i = 0; i < pageCount; i++) {
            ArrayList<DataGoods> gifts = new ArrayList<>();
            // Page i covers indexes i*PAGE_SIZE up to but not including (i+1)*PAGE_SIZE. The break
            // ends the slice early on the last, partly filled page.
            for (int j = i * GiftPanelConfig.PAGE_SIZE; j < i * GiftPanelConfig.PAGE_SIZE + GiftPanelConfig.PAGE_SIZE; j++) {
                if (j < goods.size()) {
                    gifts.add((DataGoods) goods.get(j));
                } else {
                    break;
                }
            }
            ReGiftPageFragment page = ReGiftPageFragment.newInstance(gifts);
            page.setGiftListener(listener);
            pages.add(page);
        }
    }

    public ArrayList<ReGiftPageFragment> getPages() {
        return pages;
    }

    /**
     * 重新加载礼物数据
     */
    public void setGoods(ArrayList<? extends T> gifts) {
        // A null list is ignored, so the previous goods and pages stay as they were.
        if (gifts == null || pages == null) {
            return;
        }

        goods = gifts;

        int pageCount = (int) Math.ceil(gifts.size() / (double) GiftPanelConfig.PAGE_SIZE);
        // A different page count needs new fragments. An equal count reuses the live fragments, so
        // they are not recreated and only their contents change.
        if (pageCount != pages.size()) {
            createPages();
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < pages.size(); i++) {
                ReGiftPageFragment page = pages.get(i);
                // Re-attaches the listener to each reused fragment before it is refilled.
                page.setGiftListener(listener);

                ArrayList<DataGoods> refreshGifts = new ArrayList<>();
                for (int j = i * GiftPanelConfig.PAGE_SIZE;
                     j < i * GiftPanelConfig.PAGE_SIZE + GiftPanelConfig.PAGE_SIZE; j++) {
                    if (j < gifts.size()) {
                        refreshGifts.add((DataGoods) gifts.get(j));
                    } else {
                        break;
                    }
                }
                page.setGoodsList(refreshGifts);
            }
        }

    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every item as changed on notifyDataSetChanged, so
        // rebuilt fragments actually replace the old ones.
        return POSITION_NONE;
    }
}
