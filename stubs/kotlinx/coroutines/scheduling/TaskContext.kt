// Stand-in for the renamed kotlinx.coroutines scheduler task context named by scheduling/OXxxo0O.kt.
package kotlinx.coroutines.scheduling

/** OoOoxoo() is the task mode; OxOo() runs after the task. */
internal interface xooO {
    fun OoOoxoo(): Int

    fun OxOo()
}
