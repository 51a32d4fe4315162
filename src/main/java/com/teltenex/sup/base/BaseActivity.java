/*
 * Base class for screens built on a view binding. onCreate inflates the binding for the generic VB
 * type and sets its root as the content view. It then calls the initViews, setupContent and
 * startCheckNet hooks in that order, which subclasses override.
 */
package com.teltenex.sup.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.teltenex.sup.base.view.ViewBindingUtilKt;
import com.tools.base.ext.CoroutineHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Stays null until onCreate assigns it, and is meant to be read through getBinding.
     */
    public VB binding;

    public void initViews() {}

    public void setupContent() {}

    public void startCheckNet() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewBinding viewBinding = CoroutineHelper.createBinding(this, clazz -> ViewBindingUtilKt.inflateBindingWithGeneric(clazz, layoutInflater));
        this.binding = (VB) viewBinding;
        // The content view is set before the hooks run, because they may reach views through the
        // binding.
        setContentView(getBinding().getRoot());
        initViews();
        setupContent();
        startCheckNet();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public final VB getBinding() {
        VB vb = this.binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return vb;
    }
}
