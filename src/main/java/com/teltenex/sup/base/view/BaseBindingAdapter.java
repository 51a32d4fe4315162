package com.teltenex.sup.base.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import h.d0.ViewBinding;

import app.viewholder.ItemViewHolder;
import app.suite.ui.binding.CoroutineHelper;

public abstract class BaseBindingAdapter<T, VB extends ViewBinding> extends i.d.a.a.a.a {

    // bit 0 of defaultsMask selects the default layout id -1
    public BaseBindingAdapter(int layoutResId, int defaultsMask) {
        super((defaultsMask & 1) != 0 ? -1 : layoutResId, null, 2);
    }

    @Override
    public com.chad.library.adapter.base.viewholder.BaseViewHolder n(ViewGroup parent, int viewType) {
        ViewBinding binding = CoroutineHelper.createBinding(this, new ViewBindingUtilKt$inflateBindingWithGeneric$2(LayoutInflater.from(parent.getContext()), parent, false));
        return new BaseBindingHolder(binding);

    }

    public static final class BaseBindingHolder extends BaseViewHolder {

        public final ViewBinding binding;
        public static final int viewType;

        static {
            viewType = 0;
        }

        public BaseBindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public BaseBindingHolder(View view) {
            this(new ItemViewHolder(view));
        }
    }
}
