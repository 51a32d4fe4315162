package com.teltenex.sup.base.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

fun <VB : ViewBinding> inflateBindingWithGeneric(clazz: Class<*>, layoutInflater: LayoutInflater): VB {
    val method = clazz.getMethod("inflate", LayoutInflater::class.java)
    return method.invoke(null, layoutInflater) as VB
}

fun <VB : ViewBinding> inflateBindingWithGeneric(clazz: Class<*>, layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): VB {
    val method = clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
    return method.invoke(null, layoutInflater, parent, attachToParent) as VB
}
