// Ersatz für die G4P-Bibliothek (g4p_controls): Ereignisse, die die Steuerelemente auslösen
package g4p_controls;

/**
 * Three events only; G4P's GEvent has more, such as PRESSED and CHANGED.
 */
public enum GEvent {
	CLICKED, SELECTED, DESELECTED
}
