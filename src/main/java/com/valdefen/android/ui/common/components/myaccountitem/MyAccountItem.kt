/*
 * Builds an account menu row by inflating a layout into itself, filling its icon and title from
 * XML attributes, and forwarding taps on the inner ConstraintLayout to a listener. The listener is
 * read at tap time, so it may be set after construction; until then taps do nothing. Attribute
 * read failures are reported and leave the layout defaults.
 */
package com.valdefen.android.ui.common.components.myaccountitem

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valdefen.android.utility.crashlyticsutil.CrashlyticsUtil

import tr.com.drarenor.valdefen.R

/** Account menu row showing an icon and a title taken from its XML attributes. **/
class MyAccountItem constructor (context: Context, attr: AttributeSet?): RelativeLayout(context, attr, 0) {

    /**
     * A null lookup is stored too but retried on the next call, since only non-null entries count
     * as hits.
     */
    private val viewCache = HashMap<Int, View?>()
    var clickListener: MyAccountItemClickListener?= null

    interface MyAccountItemClickListener{
        fun onItemClick(view : View)
    }

    fun setMyAccountItemClickListener(listener: MyAccountItemClickListener){
        this.clickListener = listener
    }

    init {
        val parent = View.inflate(context,
                R.layout.my_account_item, this)
        (getAndCacheView(R.id.myAccountCL) as ConstraintLayout).setOnClickListener { clickListener?.onItemClick(parent) }

        attr?.let {
            var typedArray: TypedArray? = null
            val theme = context.theme
            if (theme != null) {
                typedArray = theme.obtainStyledAttributes(
                        attr,
                        R.styleable.MyAccountItem,
                        0, 0)
            }

            typedArray?.let {
                try {
                    // Read by raw index into the styleable array, so the values follow that
                    // array's attribute order.
                    val title = it.getString(1)
                    val icon = it.getDrawable(0)

                    (parent.findViewById<View>(R.id.itemIconIV) as ImageView).background = icon

                    (parent.findViewById<View>(R.id.titleTV) as TextView).text = title

                } catch (e: Exception) {
                    CrashlyticsUtil.reportException(e)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * This function caches your generated views
     * */
    private fun getAndCacheView(id:Int) : View? {
        var fetchedView = viewCache[id]
        if(fetchedView==null){
            fetchedView = findViewById<View>(id)
            viewCache[id] = fetchedView
        }
        return fetchedView
    }

}
