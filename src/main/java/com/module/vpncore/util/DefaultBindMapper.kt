package com.module.vpncore.util

import android.os.IBinder

/** Hands the bound IBinder back unchanged. */
class DefaultBindMapper : (IBinder) -> IBinder {
    /**
     * It returns its argument, the same object that was passed in.
     */
    override fun invoke(binder: IBinder): IBinder = binder
}
