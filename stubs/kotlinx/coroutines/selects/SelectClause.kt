// Stand-in for the renamed kotlinx.coroutines select clause named by selects/OoOoxoo.kt.
package kotlinx.coroutines.selects

/** A clause of a select expression that yields a Q. */
interface oxoX0xo<out Q>
