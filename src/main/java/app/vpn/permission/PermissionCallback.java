/*
 * Turns the fragment's boolean permission result into the value a suspended coroutine is waiting
 * for, by resuming its continuation with that result.
 */
package app.vpn.permission;

import kotlinx.coroutines.CancellableContinuation;

/**
 * VPN权限回调
 *
 * 实现VpnPermissionFragment.ResultCallback并持有Continuation，
 * 在权限结果回调中恢复协程的执行
 */
public final class PermissionCallback implements VpnPermissionFragment.ResultCallback {
    // Kotlin协程续延，用于在onResult时resume结果
    public final CancellableContinuation<Boolean> continuation;

    @SuppressWarnings("unchecked")
    public PermissionCallback(CancellableContinuation<? super Boolean> continuation) {
        // The cast is sound because the continuation accepts any supertype of Boolean.
        this.continuation = (CancellableContinuation<Boolean>) continuation;
    }

    @Override
    public final void onResult(boolean result) {
        // 将权限结果传递给协程等待处理
        continuation.resumeWith(result);
    }
}
