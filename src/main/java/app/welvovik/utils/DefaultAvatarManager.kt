/*
 * Picks avatar URLs from a fixed list of ten default images, either freshly at random on each call
 * or once and then kept. getAvatarOrDefault falls back to a random pick whenever the given avatar
 * is null or empty. getFixedDefaultAvatar stores its pick through SharedPreferencesUtils under
 * KEY_DEFAULT_AVATAR and returns that stored value on later calls. resetDefaultAvatar clears the
 * stored value so that the next getFixedDefaultAvatar call picks again.
 */
package app.welvovik.utils

import kotlin.random.Random

/**
 * 默认头像管理器
 * 功能：统一管理默认头像列表，提供随机获取和固定头像获取功能
 * 特性：
 * - 支持随机获取新头像和固定头像
 * - 支持本地缓存和头像重置
 */
object DefaultAvatarManager {
    // 存储默认头像的键名
    private const val KEY_DEFAULT_AVATAR = "key_default_avatar"

    // 存储所有可用默认头像的数组
    private val defaultAvatars = arrayOf(
        "https://avatars.example/default_avatar/%E6%9C%AC%E5%9C%B0%E5%A4%B4%E5%83%8F/%E8%92%99%E7%89%88%E7%BB%84%201047%402x.png",
        "https://avatars.example/default_avatar/%E6%9C%AC%E5%9C%B0%E5%A4%B4%E5%83%8F/%E8%92%99%E7%89%88%E7%BB%84%201048%402x.png",
        "https://avatars.example/default_avatar/%E6%9C%AC%E5%9C%B0%E5%A4%B4%E5%83%8F/%E8%92%99%E7%89%88%E7%BB%84%201049%402x.png",
        "https://avatars.example/default_avatar/%E6%9C%AC%E5%9C%B0%E5%A4%B4%E5%83%8F/%E8%92%99%E7%89%88%E7%BB%84%201050%402x.png",
        "https://avatars.example/default_avatar/%E6%9C%AC%E5%9C%B0%E5%A4%B4%E5%83%8F/%E8%92%99%E7%89%88%E7%BB%84%201051%402x.png",
        "https://avatars.example/default_avatar/%E6%9C%AC%E5%9C%B0%E5%A4%B4%E5%83%8F/%E8%92%99%E7%89%88%E7%BB%84%201052%402x.png",
        "https://avatars.example/default_avatar/%E6%9C%AC%E5%9C%B0%E5%A4%B4%E5%83%8F/%E8%92%99%E7%89%88%E7%BB%84%201053%402x.png",
        "https://avatars.example/default_avatar/%E6%9C%AC%E5%9C%B0%E5%A4%B4%E5%83%8F/%E8%92%99%E7%89%88%E7%BB%84%201054%402x.png",
        "https://avatars.example/default_avatar/%E6%9C%AC%E5%9C%B0%E5%A4%B4%E5%83%8F/%E8%92%99%E7%89%88%E7%BB%84%201055%402x.png",
        "https://avatars.example/default_avatar/%E6%9C%AC%E5%9C%B0%E5%A4%B4%E5%83%8F/%E8%92%99%E7%89%88%E7%BB%84%201056%402x.png",
    )

    /**
     * 从默认头像列表中随机获取一个头像
     * @return 随机选择的默认头像URL
     */
    private fun getDefaultAvatar(): String {
        // nextInt(size) yields 0 until size, so with ten entries the index runs from 0 to 9 and
        // stays in bounds.
        val randomIndex = Random.nextInt(defaultAvatars.size)
        return defaultAvatars[randomIndex]
    }

    /**
     * 获取头像或默认头像
     * 功能：如果传入的头像不为空则使用传入的头像，否则使用随机默认头像
     * @param avatar 原始头像URL，可能为null或空
     * @return 有效的头像URL
     */
    fun getAvatarOrDefault(avatar: String?): String {
        // Only null and "" count as missing, so a blank value such as " " is returned unchanged.
        // Each missing case draws anew, so two calls with null can give different URLs.
        return if (avatar.isNullOrEmpty()) {
            getDefaultAvatar()
        } else {
            avatar
        }
    }

    /**
     * 获取固定的默认头像
     * 特性：
     * 1. 第一次调用时从缓存读取头像
     * 2. 如果缓存为空，随机选择一个头像并保存到缓存
     * 3. 后续调用都返回相同的头像，保证用户体验的一致性
     * @return 固定的默认头像URL
     */
    fun getFixedDefaultAvatar(): String {
        // 尝试从缓存中获取已保存的默认头像
        val cachedAvatar = SharedPreferencesUtils.getString(KEY_DEFAULT_AVATAR, "")
        // The default "" passed to getString, together with the isNotEmpty check, means an absent
        // key and an empty stored value both fall through to a new pick.
        return if (cachedAvatar.isNotEmpty()) {
            cachedAvatar
        } else {
            // 如果缓存为空，随机选择一个头像并保存
            val newAvatar = defaultAvatars[Random.nextInt(defaultAvatars.size)]
            SharedPreferencesUtils.putString(KEY_DEFAULT_AVATAR, newAvatar)
            newAvatar
        }
    }

    /**
     * 重置默认头像
     * 功能：清除缓存中保存的默认头像，下次调用getFixedDefaultAvatar时将生成新的头像
     * 使用场景：
     * - 用户手动重置头像时
     * - 需要更新默认头像时
     */
    fun resetDefaultAvatar() {
        // Writes "" rather than removing the key, and getFixedDefaultAvatar reads that as unset.
        SharedPreferencesUtils.putString(KEY_DEFAULT_AVATAR, "")
    }
    
}
