package app.welvovik.bean

/**
 *
 * <b>@packageName：</b> app.welvovik.bean<br>
 */
class ExternalEvent(
    val petType: String,
    val list: List<String>
)
