/*
 * Event object carrying one Bluetooth message string, with no behavior.
 */
package app.welvovik.bean

class ConnectBluetoothEvent(val bleMsg:String) {
}
