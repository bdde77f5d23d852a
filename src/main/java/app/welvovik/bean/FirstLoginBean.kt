/*
 * Holds one mutable integer, imageCenter, which starts at zero until a caller sets it.
 */
package app.welvovik.bean

class FirstLoginBean {
    var imageCenter = 0
}
