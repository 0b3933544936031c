/*
 * Interface that extends BaseCallback without adding any members.
 */
package unnamed

interface AppCallback : BaseCallback
