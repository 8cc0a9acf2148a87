/*
 * Holds a static, process-wide map from each DevTool's key to the tool, so tools registered
 * anywhere are visible to any caller. Registering a key that is already present replaces the
 * earlier tool. getAll returns a read-only snapshot sorted by order from highest to lowest. The
 * map is concurrent, so registration and lookup can come from different threads.
 */
package com.solrino.collect.dev;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 开发工具注册中心
 */
public class DevToolRegistry {
    // 存储所有注册的工具，Key为标识
    private static final Map<String, DevTool> registry = new ConcurrentHashMap<>();

    private DevToolRegistry() {
        // 私有构造，禁止实例化
    }

    /**
     * 注册工具
     * @param tool 工具实例
     */
    public static void register(DevTool tool) {
        // A null tool or a null key is ignored rather than stored.
        if (tool == null || tool.getKey() == null) {
            return;
        }
        registry.put(tool.getKey(), tool);
    }

    /**
     * 注销工具
     * @param key 工具Key
     */
    public static void unregister(String key) {
        if (key == null) {
            return;
        }
        registry.remove(key);
    }

    /**
     * 获取所有工具（按order降序排序）
     */
    public static List<DevTool> getAll() {
        // Copies the values, so tools registered or removed later do not affect a list already
        // returned.
        List<DevTool> list = new ArrayList<>(registry.values());
        Collections.sort(list, new Comparator<DevTool>() {
            @Override
            public int compare(DevTool o1, DevTool o2) {
                // 降序排序
                return o2.getOrder() - o1.getOrder();
            }
        });
        return Collections.unmodifiableList(list);
    }

    /**
     * 获取指定标识的工具
     * @param key 工具标识
     */
    public static DevTool getTool(String key) {
        // ConcurrentHashMap rejects null keys, so the key must not be null.
        return registry.get(key);
    }

    /**
     * 获取已注册工具数量
     */
    public static int count() {
        return registry.size();
    }

    /**
     * 清空所有工具
     */
    public static void clearAll() {
        registry.clear();
    }
}
