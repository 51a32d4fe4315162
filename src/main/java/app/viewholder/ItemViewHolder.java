/*
 * Adapts an arbitrary view to the ViewBinding interface, returning that same view as its root.
 */
package app.viewholder;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemViewHolder implements ViewBinding {

    public final View itemView;

    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @Override
    public final View getRoot() {
        return this.itemView;
    }
}
