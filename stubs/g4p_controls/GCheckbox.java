// Ersatz für die G4P-Bibliothek (g4p_controls): Checkbox mit Kästchen und Text
package g4p_controls;

import processing.core.PApplet;

public class GCheckbox extends GControl {
	static final float BOX = 12;
	boolean selected = false;
	GAlign iconH = GAlign.LEFT, iconV = GAlign.MIDDLE;

	public GCheckbox(PApplet app, float x, float y, float w, float h) {
		super(app, x, y, w, h);
	}

	public void setIconAlign(GAlign horz, GAlign vert) {
		iconH = horz;
		iconV = vert;
	}

	public boolean isSelected() {
		return selected;
	}

	void paint() {
		float bx = iconH == GAlign.MIDDLE ? x + (w - BOX) / 2 : x;
		float by = iconV == GAlign.MIDDLE ? y + (h - BOX) / 2 : y;
		// The tick shows as a filled square here, unlike G4P, which draws an icon image.
		app.fill(selected ? colors[1] : 0xFFFFFFFF);
		app.rect(bx, by, BOX, BOX);
		app.fill(colors[2]);
		app.textAlign(PApplet.LEFT, PApplet.CENTER);
		app.text(text, bx + BOX + 5, by + BOX / 2);
	}

	void clicked() {
		selected = !selected;
		fire(selected ? GEvent.SELECTED : GEvent.DESELECTED);
	}
}
