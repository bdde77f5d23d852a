/*
 * Declares an empty abstract base class with no members or behavior.
 */
package app.welvovik.petmusic;

public abstract class PetMusicBase {
}
