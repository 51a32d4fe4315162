/*
 * Builds one CoroutineScope at construction from a Job made by CoroutineHelper.createJob, combined
 * with the given context. By CoroutineContext plus rules, an element in the given context replaces
 * one with the same key, including a Job.
 */
package app.vpn.runtime;

import com.tools.base.ext.CoroutineHelper;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ScopeHolder {
    public final CoroutineScope scope;

    public ScopeHolder(CoroutineContext coroutineContext) {
        // 以新建的 Job 加上传入的上下文创建作用域
        scope = CoroutineHelper.createCoroutineScope(
                CoroutineContext.Element.DefaultImpls.plus((Job) CoroutineHelper.createJob(null, 1), coroutineContext));
    }
}
