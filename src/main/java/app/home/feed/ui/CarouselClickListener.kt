/*
 * Reports a carousel tap as onItemClick with the model id, or -1 when the model or id is null;
 * with no listener nothing is called.
 */
package app.home.feed.ui

import android.view.View
import com.valdefen.android.data.remote.model.home.HomeCarouselModel

class CarouselClickListener(private val listener: HomeFeedListener?, val model: HomeCarouselModel?) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.let {
            it.onItemClick(model?.id ?: -1)
        }
    }
}
