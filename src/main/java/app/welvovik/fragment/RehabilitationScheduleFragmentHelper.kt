/*
 * Shared helpers for the rehabilitation schedule fragment: a fixed table from agent ID to module
 * code, path name and deep-thinking flag, TTS controller setup from the Parameters values,
 * splitting of streamed text into prefixed lines around a thinking block, and corner radii for an
 * item's shape background. The functions keep no state of their own; the only shared data is the
 * read-only agent table.
 */
package app.welvovik.fragment

import android.content.Context
import app.welvovik.base.Parameters
import app.welvovik.utils.LogUtils
import app.welvovik.utils.ScreenUtils
import com.hjq.shape.layout.ShapeLinearLayout
import com.tencent.cloud.libqcloudtts.TtsController

object RehabilitationScheduleFragmentHelper {
    data class AgentConfig(
        val module: String,
        val toPath: String,
        val showDeepThinking: Boolean = true // 是否显示深度思考，默认为true
    )

    // 根据智能体ID获取配置
    private val agentConfigMap: Map<Int, AgentConfig> = mapOf(
        1 to AgentConfig("2-1", "Veterinarian", true),              // 宠物助理
        3 to AgentConfig("2-3", "VaccinationSpecialist", true),     // 疫苗管家
        4 to AgentConfig("2-4", "PetNutritionist", true),          // 营养专员
        5 to AgentConfig("2-5", "DewormingSpecialist", true),       // 驱虫专员
        6 to AgentConfig("2-6", "PetTrainer", true),                // 训宠协助
        7 to AgentConfig("2-7", "PetGroomer", true),                // 美容专管
        8 to AgentConfig("2-8", "FirstAidSpecialist", true),        // 应急小助手
        2 to AgentConfig("2-2", "UniversalKey", false),             // 通用key
        10 to AgentConfig("2-10", "Encyclopedia", false),           // 百科知识
        13 to AgentConfig("2-13", "MedicationSpecialist", true)     // 智能用药
    )

    /**
     * Lookup is by exact ID; IDs with no table entry, such as 9, 11 or 12, give null, so callers
     * must handle a missing config.
     */
    fun getAgentConfig(agentId: Int): AgentConfig? {
        return agentConfigMap[agentId]
    }

    /**
     * 配置TTS控制器参数
     */
    fun initTtsController(context: Context, controller: TtsController) {
        // 配置信息
        controller.secretId = "YOUR_TTS_SECRET_ID"
        controller.secretKey = "YOUR_TTS_SECRET_KEY"
        controller.onlineProjectId = 0
        // Speech settings come from Parameters as they stand when this runs; later changes there
        // need another call to reach the controller.
        controller.onlineVoiceSpeed = Parameters.speed
        controller.onlineVoiceVolume = Parameters.volume
        controller.onlineVoiceType = Parameters.voiceType
        controller.onlineVoiceLanguage = Parameters.language
        controller.onlineEmotionCategory = Parameters.emotionCategory
        controller.onlineEmotionIntensity = Parameters.emotionIntensity //情感程度
        controller.setConnectTimeout(15000)
        controller.setReadTimeout(30000)
        controller.checkNetworkIntervalTime = 300
        controller.setOnlineParam("EnableSubtitle", true)
    }

    /**
     * 处理文本流式输出，支持thinking/内容逐行处理
     */
    fun processThinkingContent(content: String, viewId: Int, onLine: (String) -> Unit) {
        // 检查内容是否包含 thinking 标签
        if (content.contains("<thinking>") && content.indexOf("</thinking>", content.indexOf("<thinking>")) >= 0) {
            // 获取 thinking 标签的起始和结束位置
            val thinkingStartIndex = content.indexOf("<thinking>")
            // Only the first <thinking> and the first </thinking> after it are used, and later tags pass
            // through as plain lines. Every emitted line is prefixed with "$viewId:".
            val thinkingEndIndex = content.indexOf("</thinking>", thinkingStartIndex)
            
            // 获取 thinking 标签之前的内容
            if (thinkingStartIndex > 0) {
                // Text before the opening tag is trimmed and split on newlines, and empty lines
                // are dropped, so surrounding whitespace never yields an empty emitted line.
                val beforeThinking = content.substring(0, thinkingStartIndex).trim()
                if (beforeThinking.isNotEmpty()) {
                    // 逐行处理 thinking 标签前的内容
                    val toList = beforeThinking.split("\n")
                    toList.forEach { lineSegment ->
                        if(lineSegment.isNotEmpty())
                            onLine("$viewId:" + lineSegment)
                    }
                }
            }
            
            // 首先发送 <thinking> 标签本身
            onLine("$viewId:<thinking>")
            
            // 提取 thinking 标签内的内容
            val thinkingContent = content.substring(thinkingStartIndex + "<thinking>".length, thinkingEndIndex).trim()
            
            // The inner text is trimmed at both ends, but lines inside it are sent unfiltered, so
            // an empty line between thinking lines still reaches onLine; when the block is empty
            // only the two tags are sent.
            if (thinkingContent.isNotEmpty()) {
                // 将 thinking 内容按行分割
                val thinkingLines = thinkingContent.split("\n")
                
                // 确保全部内容全部发送，不遗漏任何行
                thinkingLines.forEachIndexed { index, line ->
                    // 添加调试日志
                    LogUtils.e("devlog 发送thinking行 $index: $line")
                    // 直接发送每行内容，不做任何过滤
                    onLine("$viewId:$line")
                }
                
                // 验证发送的行数
                if (thinkingLines.isNotEmpty()) {
                    LogUtils.e("devlog thinking内容共 ${thinkingLines.size} 行，最后一行: ${thinkingLines.last()}")
                }
            }
            
            // 发送结束标签
            onLine("$viewId:</thinking>")
            
            // 获取 </thinking> 标签之后的内容
            val afterThinking = content.substring(thinkingEndIndex + "</thinking>".length)
            // The closing tag is sent first, so the lines below are
            // emitted after it.
            if (afterThinking.isNotEmpty()) {
                // 逐行处理该段落
                val fullList = afterThinking.split("\n")
                // Unlike the text before the block, this tail is not trimmed and empty lines are
                // kept. Example with viewId 5 and content "a\n<thinking>b\nc</thinking>d": onLine
                // gets "5:a", "5:<thinking>", "5:b", "5:c", "5:</thinking>", "5:d".
                fullList.forEach { line ->
                    onLine("$viewId:$line")
                }
            }
        } else {
            // 非 thinking 内容直接分行处理
            val strings = content.split("\n")
            // Reached when there is no opening tag, or no closing tag after it; the whole text
            // goes out line by line, any tags included, with empty lines skipped.
            strings.forEach {line ->
                if(line.isNotEmpty())
                    onLine("$viewId:$line")
            }
        }
    }

    /**
     * Rebuilds the item's background with corner radii converted from dp: when isOptionRemoved is
     * true the first radius argument is 4dp and the other three 16dp; otherwise the first two are
     * 16dp and the last two are 0.
     */
    fun setLayoutRadius(
        layoutItem: ShapeLinearLayout,
        context: Context,
        isOptionRemoved: Boolean
    ) {
        if(isOptionRemoved) {
            layoutItem.getShapeDrawableBuilder()
                .setRadius(ScreenUtils.dp2px(context, 4.0f),
                    ScreenUtils.dp2px(context, 16.0f),
                    ScreenUtils.dp2px(context, 16.0f),
                    ScreenUtils.dp2px(context, 16.0f)
                )
                .intoBackground()
        } else {
            layoutItem.getShapeDrawableBuilder()
                .setRadius(
                    ScreenUtils.dp2px(context, 16.0f),
                    ScreenUtils.dp2px(context, 16.0f),
                    0f,
                    0f
                ).intoBackground()
        }
    }

}
