/*
 * Reward status: a has_reward boolean and an Int completed_count.
 */
package app.welvovik.bean

data class HasRewardData(
    val has_reward: Boolean,
    val completed_count: Int
)
