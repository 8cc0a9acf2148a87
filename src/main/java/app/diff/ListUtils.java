package app.diff;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListUtils {

    /**
     * 创建列表的新拷贝
     *
     * @param source 原始列表，为null时按空列表处理
     * @return 新列表，不返回null
     */
    @NotNull
    public static <T> List<T> copyList(@Nullable List<T> source) {
        // A null source is treated as an empty list, so the result is never null.
        if (source == null) {
            source = new ArrayList<>();
        }
        return new ArrayList<>(CollectionsKt.toList(source));
    }

    /**
     * 从 source 的拷贝中去掉 excluded 中的元素，结果为新列表
     *
     * @param excluded  为null时按空列表处理
     * @param source 为null时返回null
     * @return 处理后的新列表，source 为null时返回null
     */
    @Nullable
    public static <T> List<T> subtractList(@Nullable List<T> excluded, @Nullable List<T> source) {
        // A null excluded counts as empty. A null source skips all work and returns null.
        if (excluded == null) {
            excluded = new ArrayList<>();
        }
        if (source != null) {
            // source goes in as a fresh copy, never as the caller's own list.
            return new ArrayList<>(CollectionsKt.minus(
                    copyList(source),
                    CollectionsKt.toSet(excluded)
            ));
        }
        return null;
    }

}
