package app.config2

/**
 * Markdown Task List 配置
 *
 * - uncheckedDrawableName: 未勾选状态的 drawable 名称
 * - checkedDrawableName: 已勾选状态的 drawable 名称
 */
data class MarkdownTaskListConfig(
    val uncheckedDrawableName: String = "ai_faqs_icon_checkbox_unchecked",
    val checkedDrawableName: String = "ai_faqs_icon_checkbox_checked"
)
