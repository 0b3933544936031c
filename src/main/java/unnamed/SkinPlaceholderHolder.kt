/*
 * Declares an open, module-internal holder that adds nothing to DefaultLegacyHolder.
 */
package unnamed

internal open class SkinPlaceholderHolder : DefaultLegacyHolder()
