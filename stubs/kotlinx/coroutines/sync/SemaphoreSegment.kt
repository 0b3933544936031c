// Stand-in for the renamed kotlinx.coroutines semaphore segment named by sync/CancelSemaphoreAcquisitionHandler.kt.
package kotlinx.coroutines.sync

/** A segment of the semaphore's waiter queue; OoOoxoo(index) cancels the waiter in that cell. */
internal interface xooO {
    fun OoOoxoo(index: Int)
}
