package com.module.vpncore.util

/** Unbind callback that does nothing. */
class DefaultOnUnBind : (Any?) -> Unit {
    /**
     * The argument may be null, and it is ignored.
     */
    override fun invoke(binder: Any?) {
    }
}
