package com.app.postermaker.lib.cidrawing.element;

/**
 * Elements grouped by GroupElementOperation; it stays in its layer as one element.
 */
public class GroupElement extends VirtualElement {
}
