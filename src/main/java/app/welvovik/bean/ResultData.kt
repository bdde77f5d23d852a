/*
 * Carries an optional breed, a probability list, an emotion and advice text.
 */
package app.welvovik.bean

data class ResultData(
    val breed: String? = null,
    val prob: List<ProbabilityItem>? = null,
    val emotion: String? = null,
    val advice: String? = null
)
