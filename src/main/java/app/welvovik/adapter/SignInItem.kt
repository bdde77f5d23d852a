/*
 * Describes one day in a multi-type sign-in list. itemType picks the layout, and the three show
 * flags decide which icons the adapter displays. The two factories fix itemType and fill in the
 * reward, so callers choose a normal day or the seventh day instead of setting the type by hand.
 */
package app.welvovik.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SignInItem(
    val status: String,
    val isSigned: Boolean = false,
    override val itemType: Int = TYPE_NORMAL,
    val reward: String = "+2",
    val showFoodCouponsN: Boolean = false, // 是否显示n状态的食物券
    val showSignedIn: Boolean = false, // 是否显示签到状态
    val showCouponsDouble: Boolean = false // 是否显示双倍食物券
) : MultiItemEntity {
    /**
     * These values must stay equal to SignedInAdapter's own TYPE_NORMAL and TYPE_SEVENTH_DAY,
     * because the adapter registers its layouts and branches on its own copies.
     */
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_SEVENTH_DAY = 1

        // 创建普通签到项
        fun createNormal(
                title: String,
                isSigned: Boolean = false,
                isEnabled: Boolean = false,
                showSignedIn: Boolean = false,
                showCouponsDouble: Boolean = false
        ): SignInItem {
            // isEnabled is stored as showFoodCouponsN, and a normal day's reward is always "+2".
            return SignInItem(
                    status = title,
                    isSigned = isSigned,
                    itemType = TYPE_NORMAL,
                    reward = "+2",
                    showFoodCouponsN = isEnabled,
                    showSignedIn = showSignedIn,
                    showCouponsDouble = showCouponsDouble
            )
        }

        // 创建第7天签到项
        fun createSeventhDay(
                title: String,
                isSigned: Boolean = false,
                bonusAmount: String = "+10",
                showCouponsCard: Boolean = false,
                showSignedIn: Boolean = false,
                showCouponsDouble: Boolean = false
        ): SignInItem {
            return SignInItem(
                    status = title,
                    isSigned = isSigned,
                    itemType = TYPE_SEVENTH_DAY,
                    reward = bonusAmount,
                    showFoodCouponsN = showCouponsCard,
                    showSignedIn = showSignedIn,
                    showCouponsDouble = showCouponsDouble
            )
        }
    }
}
