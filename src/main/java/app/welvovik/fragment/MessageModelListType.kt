package app.welvovik.fragment

import app.welvovik.bean.MessageModel

import com.google.gson.reflect.TypeToken

/**
 * 聊天消息模型列表类型 Type 辅助类
 * 用于 JSON 序列化和反序列化
 */
class MessageModelListType : TypeToken<List<MessageModel>>()
