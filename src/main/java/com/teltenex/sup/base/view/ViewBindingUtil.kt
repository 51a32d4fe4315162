/*
 * Inflates ViewBinding classes by reflection, calling their static inflate methods. It can also
 * find the binding class from the type argument of an owner's generic superclass, so a base class
 * can build its binding without naming it.
 */
package com.teltenex.sup.base.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

fun <VB : ViewBinding> inflateBindingWithGeneric(clazz: Class<*>, layoutInflater: LayoutInflater): VB {
    val method = clazz.getMethod("inflate", LayoutInflater::class.java)
    // The receiver is null because inflate is static; a class without the matching inflate method
    // makes getMethod throw.
    return method.invoke(null, layoutInflater) as VB
}

fun <VB : ViewBinding> inflateBindingWithGeneric(clazz: Class<*>, layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): VB {
    // Boolean::class.java is the primitive boolean class, which matches the primitive parameter of
    // the static inflate(LayoutInflater, ViewGroup, boolean).
    val method = clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
    return method.invoke(null, layoutInflater, parent, attachToParent) as VB
}

// Calls block with the ViewBinding class named by the owner's generic superclass, e.g. BaseActivity<ActivityMainBinding>
fun <VB : ViewBinding> withGenericBindingClass(owner: Any, block: (Class<VB>) -> VB): VB {
    var type: Class<*>? = owner.javaClass
    // Walks up from the runtime class, so a binding argument declared on any ancestor is found;
    // the first ViewBinding class argument wins.
    while (type != null) {
        (type.genericSuperclass as? java.lang.reflect.ParameterizedType)?.actualTypeArguments?.forEach {
            if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return block(it as Class<VB>)
        }
        type = type.superclass
    }
    throw IllegalArgumentException("No ViewBinding type argument on ${owner.javaClass}")
}
