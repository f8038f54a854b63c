// Ersatz für die G4P-Bibliothek (g4p_controls): nur, was der Anlautanalysator aufruft
package g4p_controls;

public class G4P {
	static boolean messages = true;
	static int cursor = 0;

	// Meldungen (z.B. über fehlende Event-Handler) ein- oder ausschalten
	public static void messagesEnabled(boolean enabled) {
		messages = enabled;
	}

	// Mauszeiger, den die Steuerelemente im Fenster setzen
	public static void setCursor(int cursorType) {
		cursor = cursorType;
	}
}
