package app.welvovik.widget

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * 圆形头像裁剪，即 Glide 的 CircleCrop
 */
class CircleTransform : CircleCrop()
