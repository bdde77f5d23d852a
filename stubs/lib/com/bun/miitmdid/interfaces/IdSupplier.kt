// Stand-in for the MSA device-id SDK's interfaces (com.bun.miitmdid, a phone maker's service not
// served here), written from widget/DemoHelper and ui/SplashActivity: no maker service answers
// here, so DemoHelper never gets a supplier and reports the ids unsupported.
package com.bun.miitmdid.interfaces

interface IdSupplier {
    val oaid: String?
}
