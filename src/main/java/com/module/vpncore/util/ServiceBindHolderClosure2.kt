package com.module.vpncore.util

/** Unbind callback that does nothing. */
class ServiceBindHolderClosure2 : (Any?) -> Unit {
    override fun invoke(binder: Any?) {
    }
}
