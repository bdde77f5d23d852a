package app.welvovik.adapter

/**
 * The chat's answer options are the same string list as the option popup's.
 */
typealias OptionAdapter = OptionPopupAdapter
