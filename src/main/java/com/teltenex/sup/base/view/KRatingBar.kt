/*
 * A rating bar that passes only changes made by the user to ratingListener; ratings set in code
 * stay silent.
 */
package com.teltenex.sup.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

class KRatingBar(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs) {

    interface Listener {
        fun onRatingChanged(rating: Float)
    }

    var ratingListener: Listener? = null

    init {
        setOnRatingBarChangeListener { _, rating, fromUser -> if (fromUser) ratingListener?.onRatingChanged(rating) }
    }
}
