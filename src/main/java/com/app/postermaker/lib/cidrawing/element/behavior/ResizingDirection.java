package com.app.postermaker.lib.cidrawing.element.behavior;

/**
 * The box corner being dragged in a resize.
 */
public enum ResizingDirection {
    /**
     * The corner being dragged. ResizeMode keeps the diagonally opposite corner fixed.
     */
    NORTH_WEST,
    NORTH_EAST,
    SOUTH_WEST,
    SOUTH_EAST
}
