// Ersatz für die G4P-Bibliothek (g4p_controls): Ausrichtung des Kästchens der Checkbox
package g4p_controls;

/**
 * G4P's GAlign also has RIGHT, CENTER, TOP and BOTTOM.
 */
public enum GAlign {
	LEFT, MIDDLE
}
