// Stand-in for the MSA device-id SDK's interfaces (com.bun.miitmdid, a phone maker's service not
// served here): the answer to the OAID permission request.
package com.bun.miitmdid.interfaces

interface IPermissionCallbackListener {
    fun onGranted(grPermission: Array<out String>)

    fun onDenied(dePermissions: MutableList<String>)

    fun onAskAgain(asPermissions: MutableList<String>)
}
