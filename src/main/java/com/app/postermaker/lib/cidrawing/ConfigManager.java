/*
 * Declares a drawing mode, either vector or painting, plus a debug flag for implementations to
 * store.
 */
package com.app.postermaker.lib.cidrawing;

public interface ConfigManager {
	public enum DrawingType{
		Vector,
		Painting,
	}

	DrawingType getDrawingType();
	void setDrawingType(DrawingType type);
	boolean isDebugMode();
	void setDebugMode(boolean isDebugMode);
}
