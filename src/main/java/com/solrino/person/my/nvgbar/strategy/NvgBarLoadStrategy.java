/*
 * Base of a chain of navigation-bar loaders, each holding a tab type, a title, a result callback
 * and an optional next link set through setNext. A subclass's load either reports a list through
 * notifyLoaded or calls loadNext to pass the request down the chain.
 */
package com.solrino.person.my.nvgbar.strategy;

import com.solrino.person.network.data.DataNvgBarResp;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

/**
 * 导航栏数据加载策略，加载不到时交给下一个策略
 */
public abstract class NvgBarLoadStrategy {

    @Nullable
    private NvgBarLoadStrategy next;
    @Nullable
    private final String title;
    private final int tabType;
    @Nullable
    private final Function1<List<DataNvgBarResp>, Unit> callback;


    public NvgBarLoadStrategy(int tabType, @Nullable String title, @Nullable Function1<? super List<DataNvgBarResp>, Unit> callback) {
        // The wildcard callback is cast to an exact type so invoke can be called with a List of
        // DataNvgBarResp.
        final Function1<List<DataNvgBarResp>, Unit> s = (Function1<List<DataNvgBarResp>, Unit>) callback;
        this.title = title;
        this.tabType = tabType;
        this.callback = s;
    }


    /**
     * 加载下个请求
     */
    public final void loadNext() {
        // With no next link the chain ends here and the callback is never called.
        if (this.next != null) {
            this.next.load();
        }
    }

    @Nullable
    final public NvgBarLoadStrategy getNext() {
        return this.next;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final int getTabType() {
        return this.tabType;
    }

    public final void setNext(@Nullable NvgBarLoadStrategy next) {
        this.next = next;
    }

    /**
     * 通知加载结果
     */
    public final void notifyLoaded(@Nullable List<DataNvgBarResp> data) {
        // With a null callback the loaded list is dropped.
        if (this.callback != null) {
            this.callback.invoke(data);
        }
    }

    public abstract void load();
}
