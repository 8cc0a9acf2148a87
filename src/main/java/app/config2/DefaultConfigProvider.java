/*
 * Supplies default Markdown render settings; each createDefaultConfig call builds a new
 * MarkdownRenderConfig, so no two callers share one instance.
 */
package app.config2;

import org.jetbrains.annotations.NotNull;

/**
 * 提供默认配置的工厂类
 */
public final class DefaultConfigProvider {

    @NotNull
    public static final DefaultConfigProvider INSTANCE = new DefaultConfigProvider();

    private DefaultConfigProvider() {
    }

    /**
     * 创建默认配置
     *
     * @return 默认配置
     */
    @NotNull
    public static MarkdownRenderConfig createDefaultConfig() {
        return new MarkdownRenderConfig();
    }

}
