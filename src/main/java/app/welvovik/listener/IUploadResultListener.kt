/*
 * Callback pair that reports an upload's success or failure as a string.
 */
package app.welvovik.listener

interface IUploadResultListener {
    fun onUploadComplete(result: String)
    fun onUploadFailure(result: String)
}
