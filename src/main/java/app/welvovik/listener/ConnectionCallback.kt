package app.welvovik.listener

/**
 * Interface for handling connection events
 */
interface ConnectionCallback {
    /**
     * Called when connection attempt starts
     */
    fun onStartConnect()
    
    /**
     * Called when connection is successful
     */
    fun onConnectSuccess(deviceName: String)
    
    /**
     * Called when connection attempt fails
     */
    fun onConnectFail(errorMessage: String)
    
    /**
     * Called when connection is disconnected
     */
    fun onDisconnected()
}
