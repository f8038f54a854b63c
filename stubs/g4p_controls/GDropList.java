// Ersatz für die G4P-Bibliothek (g4p_controls): Auswahlliste. Die Höhe h umfasst das Feld und
// maxRows Zeilen der aufgeklappten Liste; weitere Einträge erreicht man mit dem Mausrad.
package g4p_controls;

import processing.core.PApplet;
import processing.event.MouseEvent;

public class GDropList extends GControl {
	final int maxRows;
	final float rowHeight;
	String[] items = {};
	int selected = 0, first = 0;
	boolean open = false;

	public GDropList(PApplet app, float x, float y, float w, float h, int maxRows) {
		super(app, x, y, w, h);
		this.maxRows = maxRows;
		rowHeight = h / (maxRows + 1);
	}

	public void setItems(String[] items, int selected) {
		this.items = items;
		this.selected = selected;
	}

	public String getSelectedText() {
		return items[selected];
	}

	int rows() {
		return Math.min(maxRows, items.length);
	}

	void paint() {
		app.textAlign(PApplet.LEFT, PApplet.CENTER);
		int shown = open ? rows() : 0;
		for (int row = 0; row <= shown; row++) {
			app.fill(colors[3]);
			app.rect(x, y + row * rowHeight, w, rowHeight);
			app.fill(colors[2]);
			app.text(row == 0 ? items[selected] : items[first + row - 1], x + 4, y + (row + 0.5f) * rowHeight);
		}
		app.triangle(x + w - 14, y + 6, x + w - 4, y + 6, x + w - 9, y + rowHeight - 6);
	}

	/**
	 * Only the mouse wheel scrolls the open list here, unlike G4P, which also shows a scrollbar.
	 */
	void mouse(int action, float mx, float my, int count) {
		if (open && action == MouseEvent.WHEEL) {
			first = PApplet.constrain(first + count, 0, items.length - rows());
		} else if (action == MouseEvent.RELEASE) {
			int row = (int) Math.floor(my / rowHeight);
			boolean inside = mx >= 0 && mx < w;
			if (open && inside && row >= 1 && row <= rows()) {
				selected = first + row - 1;
				open = false;
				fire(GEvent.SELECTED);
			} else {
				open = !open && inside && row == 0;
			}
		}
	}
}
