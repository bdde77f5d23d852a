/*
 * Relative directory names, each ending in a slash for joining paths.
 */
package app.welvovik.base

object FilePath {
    //存放核心目录路径
    const val ROOT_PATH = "wxr/"
    //记录目录路径
    const val RECORD_DIR = "record/"


}
