/*
 * Base for BaseQuickAdapter lists whose rows come from a ViewBinding, created from the adapter's
 * generic type argument rather than a layout id. Each created holder keeps its binding for
 * subclasses to bind data into. The constructor mask decides whether the given layout id is passed
 * on or replaced with -1.
 */
package com.teltenex.sup.base.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.viewbinding.ViewBinding;

import app.viewholder.ItemViewHolder;
import com.tools.base.ext.CoroutineHelper;

public abstract class BaseBindingAdapter<T, VB extends ViewBinding> extends BaseQuickAdapter<T, BaseBindingAdapter.BaseBindingHolder> {

    // bit 0 of defaultsMask selects the default layout id -1
    public BaseBindingAdapter(int layoutResId, int defaultsMask) {
        // For example, a mask of 1 passes -1, while a mask of 2 passes layoutResId.
        super((defaultsMask & 1) != 0 ? -1 : layoutResId, null);
    }

    @Override
    public BaseBindingHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The lambda receives a binding class and inflates it with parent as the layout parent
        // without attaching it (false), because the RecyclerView adds the row view itself.
        ViewBinding binding = CoroutineHelper.createBinding(this, clazz -> ViewBindingUtilKt.inflateBindingWithGeneric(clazz, inflater, parent, false));
        return new BaseBindingHolder(binding);

    }

    public static final class BaseBindingHolder extends BaseViewHolder {

        public final ViewBinding binding;
        public static final int viewType;

        static {
            viewType = 0;
        }

        public BaseBindingHolder(ViewBinding binding) {
            // The binding's root view becomes the row view the base holder manages.
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Wraps a plain view in ItemViewHolder and uses that as the binding.
         */
        public BaseBindingHolder(View view) {
            this(new ItemViewHolder(view));
        }
    }
}
