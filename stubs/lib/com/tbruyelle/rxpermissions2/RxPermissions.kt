// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served here): the app's base
// activities only construct it and never ask through it (they use XXPermissions), so it holds
// nothing.
package com.tbruyelle.rxpermissions2

import androidx.fragment.app.FragmentActivity

class RxPermissions(activity: FragmentActivity)
