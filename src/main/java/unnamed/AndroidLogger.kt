/*
 * Forwards each Logger level to the matching android.util.Log call with tag and message unchanged;
 * the three-argument error also logs the throwable.
 */
package unnamed

class AndroidLogger : Logger {
  override fun info(tag: String, msg: String) {
    android.util.Log.i(tag, msg)
  }

  override fun debug(tag: String, msg: String) {
    android.util.Log.d(tag, msg)
  }

  override fun warn(tag: String, msg: String) {
    android.util.Log.w(tag, msg)
  }

  override fun error(tag: String, msg: String) {
    android.util.Log.e(tag, msg)
  }

  override fun error(tag: String, msg: String, error: Throwable) {
    android.util.Log.e(tag, msg, error)
  }
}
