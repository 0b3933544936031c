/*
 * Width and height pair, readable by anyone but settable only inside the class.
 */
package unnamed

class ImageSize {
    var width = 0
        private set
    var height = 0
        private set
}
