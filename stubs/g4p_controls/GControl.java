// Ersatz für die G4P-Bibliothek (g4p_controls): gemeinsame Grundlage der Steuerelemente.
// Jedes Element meldet sich beim PApplet an, zeichnet sich nach dessen draw() und reagiert auf die Maus.
package g4p_controls;

import java.awt.Color;
import java.lang.reflect.Method;

import processing.core.PApplet;
import processing.event.MouseEvent;

public abstract class GControl {
	final PApplet app;
	final float x, y, w, h;
	String text = "";
	boolean visible = true;
	int[] colors;
	Object handler;
	Method handlerMethod;

	GControl(PApplet app, float x, float y, float w, float h) {
		this.app = app;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		setLocalColorScheme(6);
		app.registerMethod("draw", this);
		app.registerMethod("mouseEvent", this);
		app.cursor(G4P.cursor);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	// Farbschema: 0 Rahmen, 1 Fläche, 2 Text, 3 helle Fläche
	public void setLocalColorScheme(int scheme) {
		float hue = scheme / 8f;
		colors = new int[] { Color.HSBtoRGB(hue, 0.8f, 0.5f), Color.HSBtoRGB(hue, 0.8f, 0.75f), 0xFF000000, Color.HSBtoRGB(hue, 0.1f, 1f) };
	}

	public void setLocalColor(int index, int color) {
		colors[index] = color;
	}

	// Handler wird per Reflection als name(Element, GEvent) aufgerufen
	public void addEventHandler(Object target, String name) {
		try {
			handlerMethod = target.getClass().getMethod(name, getClass(), GEvent.class);
			handler = target;
		} catch (NoSuchMethodException e) {
			if (G4P.messages) System.err.println("Kein Event-Handler " + name + "(" + getClass().getSimpleName() + ", GEvent)");
		}
	}

	void fire(GEvent event) {
		if (handlerMethod == null) return;
		try {
			handlerMethod.invoke(handler, this, event);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public void draw() {
		if (!visible) return;
		app.pushStyle();
		app.rectMode(PApplet.CORNER);
		app.textSize(12);
		app.stroke(colors[0]);
		paint();
		app.popStyle();
	}

	public void mouseEvent(MouseEvent e) {
		if (visible) mouse(e.getAction(), e.getX() - x, e.getY() - y, e.getCount());
	}

	// Koordinaten relativ zur linken oberen Ecke des Elements
	void mouse(int action, float mx, float my, int count) {
		if (action == MouseEvent.RELEASE && mx >= 0 && mx < w && my >= 0 && my < h) clicked();
	}

	void clicked() {
	}

	abstract void paint();
}
