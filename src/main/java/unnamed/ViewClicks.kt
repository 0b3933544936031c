package unnamed

import android.os.SystemClock
import android.view.View

/** Like setOnClickListener, but a tap within 500 ms of the last one taken is ignored. */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            action(it)
        }
    }
}
