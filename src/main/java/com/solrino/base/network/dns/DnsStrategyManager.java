/*
 * Keeps a single shared set of DNS strategies and the host-to-IP results they produce, and rotates
 * between strategies when requests fail. init sets up the strategies and their order;
 * DnsInterceptor records ids of requests sent while every strategy is idle and reports failures,
 * and a failure whose id was recorded runs the next or the fallback strategy. Each strategy
 * reports through resultCallback, which merges its map into resolvedIps, read through
 * getResolvedIp. init must run before containsHost or onUnknownHostFailure, since they read the
 * host map it sets.
 */
package com.solrino.base.network.dns;

import android.annotation.SuppressLint;

import app.log.AppLogger;

import com.solrino.base.utils.app.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;
import okhttp3.Interceptor;

public class DnsStrategyManager {

    public static final String TAG = "DnsStrategyManager";

    private boolean enabled;
    private ConcurrentHashMap<String, String> hostToIp;
    private String localIp;
    /**
     * 域名与ip映射（外部以此数据为依据进行请求ip解析）
     */
    private final ConcurrentHashMap<String, String> resolvedIps = new ConcurrentHashMap<>();
    /**
     * 当前策略集合
     */
    private ConcurrentHashMap<Integer, DnsStrategy> strategies;
    /**
     * 策略执行顺序
     */
    private Vector<Integer> strategyOrder;
    /**
     * 当前的strategyOrder下标
     */
    private int currentIndex;
    /**
     * 保存策略空闲时发出的请求id，请求失败时据此决定是否切换策略
     */
    private final Vector<Integer> failedIds = new Vector<>();
    /**
     * 策略结果回调接口
     */
    private final DnsStrategy.StrategyCallback resultCallback = new DnsStrategy.StrategyCallback() {
        @Override
        public void onStrategyResult(ConcurrentHashMap<String, String> map) {
            // Entries are only added or overwritten per host, never removed; a blank IP is stored
            // as an empty string.
            if (null == map) {
                return;
            }
            for (String key : map.keySet()) {
                String ip = map.get(key);
                resolvedIps.put(key, StringUtils.isBlank(ip) ? "" : ip);
            }
            AppLogger.common("dns strategy onSuccess  , strategyServerIp = " + map);
        }
    };

    private DnsStrategyManager() {
    }


    /**
     * Holder idiom: the instance is built when getInstance first loads this class, and class
     * loading makes that thread-safe.
     */
    private static final class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final DnsStrategyManager INSTANCE = new DnsStrategyManager();

        static DnsStrategyManager getInstance() {
            return INSTANCE;
        }
    }

    public static DnsStrategyManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public boolean containsHost(String host) {
        return hostToIp.containsKey(host);
    }

    public Dns createDns() {
        return new StrategyDns();
    }

    public Interceptor createInterceptor() {
        return new DnsInterceptor();
    }

    public String getLocalIp() {
        return localIp;
    }

    public ConcurrentHashMap<String, String> getHostToIp() {
        return hostToIp;
    }

    public String getResolvedIp(String host) {
        return resolvedIps.get(host);
    }

    /**
     * Needs both a configured host and a recorded id; after one switch the recorded ids are
     * cleared, so further failures from the same batch do not switch again.
     */
    public synchronized void onUnknownHostFailure(String oldHost, int id) {
        if (hostToIp.containsKey(oldHost) && failedIds.contains(id)) {
            switchToFallback();
            failedIds.clear();
        }
    }

    public synchronized void onSocketTimeout(int id) {
        if (failedIds.contains(id)) {
            switchToNextStrategy();
            failedIds.clear();
        }
    }

    public void init(boolean enabled, ConcurrentHashMap<String, String> hostToIp, String localIp) {
        this.hostToIp = hostToIp;
        this.localIp = localIp;
        this.enabled = enabled;
        this.strategies = new ConcurrentHashMap<>(4);
        this.strategyOrder = new Vector<>(4);

        // 初始化policy， 策略1 hosts -> 策略3 httpdns
        strategies.put(1, new LocalHostStrategy());
        strategyOrder.add(1);
        strategies.put(3, new AliHttpDnsStrategy());
        strategyOrder.add(3);
        // Pinging is asynchronous: until every configured IP answers, the order is [1, 3]; on
        // success strategy 2 is inserted at position 1, giving [1, 2, 3]. If any IP fails,
        // strategy 2 is never added.
        IpPinger.pingAll(hostToIp, new IpPinger.PingResultListener() {
            @Override
            public void onPingResult(boolean available, ConcurrentHashMap<String, String> map) {
                if (!available) {
                    return;
                }
                strategies.put(2, new LocalIpStrategy());
                strategyOrder.add(1, 2);
            }
        });
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean allStrategiesIdle() {
        if (null == strategies) {
            // Before init this reports not idle, so markFailed records nothing and
            // switchToNextStrategy returns early.
            return false;
        }
        Map<Integer, DnsStrategy> clone = new HashMap<>(strategies);
        for (DnsStrategy strategy : clone.values()) {
            if (strategy.isRunning()) {
                return false;
            }
        }
        return true;
    }

    public void markFailed(int id) {
        // 仅在没有策略执行时记录请求id
        if (allStrategiesIdle()) {
            failedIds.add(id);
        }
    }

    public synchronized void switchToNextStrategy() {
        if (null == strategyOrder || null == strategies || !allStrategiesIdle()) {
            return;
        }
        // currentIndex starts at 0; with order [1, 2, 3] and index 2, it becomes 3, wraps to 0 and
        // runs strategy 1 again.
        currentIndex++;
        if (currentIndex >= strategyOrder.size()) {
            currentIndex = 0;
        }
        int index = strategyOrder.get(currentIndex);
        DnsStrategy strategy = strategies.get(index);
        if (null != strategy) {
            strategy.runStrategy(resultCallback);
        }
    }

    public synchronized void switchToFallback() {
        // Always picks position 1: strategy 2 when the ping in init succeeded, otherwise strategy
        // 3. Unlike switchToNextStrategy it does not wait for running strategies to go idle.
        currentIndex = 1;
        int index = strategyOrder.get(currentIndex);
        DnsStrategy strategy = strategies.get(index);
        if (null != strategy) {
            strategy.runStrategy(resultCallback);
        }
    }
}
