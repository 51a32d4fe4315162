// Stand-in for BaseRecyclerViewAdapterHelper 3 (com.github.CymChad:BaseRecyclerViewAdapterHelper, served only by JitPack):
// the view holder this app extends.
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
