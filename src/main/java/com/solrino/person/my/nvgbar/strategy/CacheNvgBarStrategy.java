/*
 * Serves navigation tabs from values stored through SpUtils, as one link in an NvgBarLoadStrategy
 * chain. load reads the JSON saved for the tab type, and a non-empty parsed list goes straight to
 * the callback; anything else defers to the next strategy.
 */
package com.solrino.person.my.nvgbar.strategy;

import app.appinit.AppResources;

import com.google.gson.reflect.TypeToken;
import com.solrino.base.utils.GsonUtil;
import com.solrino.person.network.data.DataNvgBarResp;
import com.solrino.base.utils.SpUtils;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

/**
 * 从本地缓存读取导航栏数据
 */

public final class CacheNvgBarStrategy extends NvgBarLoadStrategy {
    public CacheNvgBarStrategy(int tabType, @Nullable String title, @Nullable Function1<? super List<DataNvgBarResp>, Unit> callback) {
        super(tabType, title, callback);
    }

    @Override
    public void load() {
         int tabType = super.getTabType();
        // The key carries the tab type, so tab type 2 reads "my_tab_bar_data2".
        Object obj = SpUtils.get(AppResources.Companion.getInstance().getContext(),"my_tab_bar_data" + tabType,"");
        if (!(obj instanceof String)) {
            super.loadNext();
        } else {
            List list =null;
            try {
               list = (List) GsonUtil.fromJsonType((String) obj, new TypeToken<List<DataNvgBarResp>>() {}.getType());
            }catch (Exception e ){
                // 解析失败按无缓存处理
            }
            // An empty list counts as a miss, so the chain goes on instead of reporting no tabs.
            if (list != null && !list.isEmpty()) {
                super.notifyLoaded(list);
                return;
            }
            super.loadNext();
            }
        }
    }
