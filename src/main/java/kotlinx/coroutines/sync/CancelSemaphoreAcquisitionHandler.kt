/*
 * Cancellation handler that ignores the cause it receives and calls OoOoxoo on its held object
 * with the stored Int, each time it is invoked.
 */
package kotlinx.coroutines.sync

import kotlinx.coroutines.XoxXXoOoxX

private class CancelSemaphoreAcquisitionHandler(
        private val OoOoxoo: xooO,
        private val OxOo: Int
) : XoxXXoOoxX() {

    override fun invoke(cause: Throwable?) {
        OoOoxoo(cause)
    }

    override fun OoOoxoo(cause: Throwable?) {
        OoOoxoo.OoOoxoo(OxOo)
    }

    override fun toString(): String = "CancelSemaphoreAcquisitionHandler[$OoOoxoo, $OxOo]"
}
