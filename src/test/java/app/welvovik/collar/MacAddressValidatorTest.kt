/*
 * Unit tests for MacAddressValidator that need no running app. One test lists the accepted forms:
 * colons, dashes, dotted groups of four, twelve bare hex digits, and padding with spaces. It also
 * lists rejected lines: collar replies, short, non-hex, over-long, empty and null. The other test
 * pins the conversions: dotted and bare forms gain colons with their case kept, a dashed form
 * keeps its dashes once trimmed, and too-short input gives null.
 */
package app.welvovik.collar

import app.welvovik.utils.MacAddressValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rule that tells the collar's MAC reply from its other lines during pairing and on the device list. */
class MacAddressValidatorTest {

    @Test
    fun theThreeWrittenFormsAreMacAddressesAndCollarRepliesAreNot() {
        for (mac in listOf("C0:11:22:33:44:55", "c0-11-22-33-44-55", " C0:11:22:33:44:55 ", "C011.2233.4455", "C01122334455")) {
            assertTrue(mac, MacAddressValidator.isValidMacAddress(mac))
        }
        for (line in listOf("WiFi_Connected", "binded", "C0:11:22:33:44", "C0:11:22:33:44:5G", "C0:11:22:33:44:55:66", "", null)) {
            assertFalse("$line", MacAddressValidator.isValidMacAddress(line))
        }
    }

    @Test
    fun otherFormsAreWrittenWithColons() {
        assertEquals("C0:11:22:33:44:55", MacAddressValidator.toStandardFormat("C011.2233.4455"))
        assertEquals("c0:11:22:33:44:55", MacAddressValidator.toStandardFormat("c01122334455"))
        assertEquals("C0-11-22-33-44-55", MacAddressValidator.toStandardFormat(" C0-11-22-33-44-55"))
        assertNull(MacAddressValidator.toStandardFormat("C0:11:22"))
        // Unlike toStandardFormat, this also upper-cases the address.
        assertEquals("C0:11:22:33:44:55", MacAddressValidator.getValidatedAndUppercaseMacAddress("c0:11:22:33:44:55"))
    }
}
