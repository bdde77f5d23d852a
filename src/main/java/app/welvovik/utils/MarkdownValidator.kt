package app.welvovik.utils

/**
 * Markdown格式验证器
 * 用于验证内容是否为有效的Markdown格式
 */
object MarkdownValidator {
    
    /**
     * Markdown元素匹配规则
     * 定义常见的Markdown语法元素的正则表达式
     */
    private val markdownElements = listOf(
        Regex("^#{1,6}\\s+.*$", RegexOption.MULTILINE),      // 标题
        Regex("^[*-]\\s+.*$", RegexOption.MULTILINE),        // 无序列表
        Regex("^\\d+\\.\\s+.*$", RegexOption.MULTILINE),     // 有序列表
        Regex("^>\\s+.*$", RegexOption.MULTILINE),           // 引用
        Regex("^\\|.*\\|$", RegexOption.MULTILINE),          // 表格行
        Regex("^:?-+:?\\|", RegexOption.MULTILINE),          // 表格分隔行
        Regex("`[^`]+`", RegexOption.MULTILINE),             // 单行代码
        Regex("```[\\s\\S]*?```", RegexOption.MULTILINE),    // 代码块
        Regex("\\*\\*.*\\*\\*", RegexOption.MULTILINE),      // 粗体
        Regex("\\*.*\\*", RegexOption.MULTILINE),            // 斜体
        Regex("__.*__", RegexOption.MULTILINE),              // 下划线
        Regex("_.*_", RegexOption.MULTILINE)                 // 斜体（另一种语法）
    )

    /**
     * HTML标签匹配正则
     * 用于检测是否包含HTML标签
     */
    private val htmlTags = Regex("<[^>]+>", RegexOption.MULTILINE)
    
    /**
     * 连续换行检测
     * 检测是否有三个或更多连续的换行符
     */
    private val consecutiveNewlines = Regex("\n{3,}")
    
    /**
     * 验证内容是否为有效的Markdown格式
     * 
     * @param content 要验证的内容
     * @return 是否为有效的Markdown内容
     */
    fun isValidMarkdown(content: String): Boolean {
        // 检查是否包含Markdown元素
        val hasMarkdown = markdownElements.any { it.containsMatchIn(content) }
        
        // 检查是否包含不应该出现的HTML标签（单独的<br>除外）
        val hasInvalidHtml = htmlTags.containsMatchIn(content) && 
            !content.trim().matches(Regex("^<br\\s?/?>\\s*$", RegexOption.IGNORE_CASE))
        
        // 检查是否有过多连续换行
        val hasExcessiveNewlines = consecutiveNewlines.containsMatchIn(content)
        
        // 逻辑上，有效的Markdown应该：
        // 1. 包含一些Markdown特有的标记
        // 2. 不应该包含无关的HTML标签
        // 3. 不应该有过多的连续换行
        // 4. 有足够的内容长度
        return hasMarkdown 
            && !hasInvalidHtml 
            && !hasExcessiveNewlines
            && (content.trim().length >= 5 || hasMarkdown) // 内容过短时，必须包含Markdown标记
    }
}
