/*
 * Picks random splash content: one of three fixed drawables, and a text that prefers a stored JSON
 * list over ten bundled strings.
 */
package unnamed

import android.content.Context
import android.text.TextUtils

import com.drarelin.nianzhu.R

import java.util.Random

class SplashRandomizer {

    private val drawableIds = intArrayOf(R.drawable.lm, R.drawable.ll, R.drawable.lk)

    private val textIds = intArrayOf(R.string.iv, R.string.ix, R.string.iy, R.string.iz, R.string.j0, R.string.j1, R.string.j2, R.string.j3, R.string.j4, R.string.iw)

    private var random = Random()

    fun getRandomDrawable(): Int {
        return drawableIds[random.nextInt(drawableIds.size)]
    }

    fun getRandomText(context: Context): String {
        // A non-empty stored value is parsed as a JSON string list; an empty value or an empty
        // list falls back to the bundled resources.
        val dailyZen = PreferenceStore.getString("polling_splash_daily_zen", "")
        if (!TextUtils.isEmpty(dailyZen)) {
            val list = JsonParser.jsonToList(dailyZen, String::class.java)
            if (list.isNotEmpty()) {
                return list[random.nextInt(list.size)]
            }
        }
        return context.resources.getString(textIds[random.nextInt(textIds.size)])
    }
}
