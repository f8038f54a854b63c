// Ersatz für die G4P-Bibliothek (g4p_controls): Schaltfläche
package g4p_controls;

import processing.core.PApplet;

public class GButton extends GControl {

	public GButton(PApplet app, float x, float y, float w, float h) {
		super(app, x, y, w, h);
	}

	void paint() {
		app.fill(colors[1]);
		app.rect(x, y, w, h);
		app.fill(colors[2]);
		app.textAlign(PApplet.CENTER, PApplet.CENTER);
		app.text(text, x + w / 2, y + h / 2);
	}

	void clicked() {
		fire(GEvent.CLICKED);
	}
}
