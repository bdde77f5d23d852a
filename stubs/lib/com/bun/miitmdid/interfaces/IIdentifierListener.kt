// Stand-in for the MSA device-id SDK's interfaces (com.bun.miitmdid, a phone maker's service not
// served here): told the id supplier, null when the device has none.
package com.bun.miitmdid.interfaces

interface IIdentifierListener {
    fun onSupport(idSupplier: IdSupplier?)
}
