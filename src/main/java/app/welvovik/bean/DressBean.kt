/*
 * Holds a fixed picture Int with a mutable color and type, compared by reference.
 */
package app.welvovik.bean

class DressBean(
    val picture : Int,
    var color : Int,
    var type : String
){
}
