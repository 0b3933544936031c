// Stand-in for the renamed kotlinx.coroutines.internal op descriptor and list node named by selects/OXxxo0O.kt.
package kotlinx.coroutines.internal

/** An atomic operation descriptor. */
abstract class OxOo

/** A lock-free list node. */
open class Oxxxoxo0oX {
    /** Descriptor of a node about to be removed. */
    abstract class x0ooo
}
