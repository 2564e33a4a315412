package com.app.postermaker.lib.cidrawing.board;

import com.app.postermaker.lib.cidrawing.element.DrawElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A board's layers, its current layer and the selection of its elements.
 */
public class ElementManager implements LayerManager {
    /**
     * Index 0 is the bottom layer; later layers draw on top of it.
     */
    private final List<Layer> layers = new ArrayList<>();
    private final List<LayerChangeListener> listeners = new ArrayList<>();
    private final Selection selection = new Selection(this);
    private Layer currentLayer;

    @Override
    public void createNewLayer() {
        // The new layer goes on top and becomes current.
        currentLayer = new Layer();
        layers.add(currentLayer);
        notifyLayerChanged();
    }

    /**
     * Removing the current layer leaves no current layer until one is selected.
     */
    @Override
    public void removeLayer(Layer layer) {
        // Removing a layer that is not in the list still notifies the listeners.
        layers.remove(layer);
        if (currentLayer == layer) {
            currentLayer = null;
        }
        notifyLayerChanged();
    }

    /**
     * Replaces all layers, as an import does.
     */
    public void setLayers(List<Layer> newLayers) {
        layers.clear();
        // Copies the entries, so later changes to the caller's list have no effect here.
        layers.addAll(newLayers);
        // No layer is current afterwards, so the next added element goes to the first visible
        // layer.
        currentLayer = null;
        notifyLayerChanged();
    }

    @Override
    public Layer[] getLayers() {
        // The array is a snapshot: changing it leaves the list as it is, but the Layer objects are
        // shared.
        return layers.toArray(new Layer[0]);
    }

    @Override
    public Layer getCurrentLayer() {
        return currentLayer;
    }

    @Override
    public void selectLayer(Layer layer) {
        // The layer is not checked against the list, and listeners are not told.
        currentLayer = layer;
    }

    @Override
    public void selectFirstVisibleLayer() {
        // With no visible layer, none is current.
        currentLayer = null;
        for (Layer layer : layers) {
            if (layer.isVisible()) {
                currentLayer = layer;
                break;
            }
        }
    }

    @Override
    public void addLayerChangeListener(LayerChangeListener listener) {
        listeners.add(listener);
    }

    private void notifyLayerChanged() {
        // Listeners are called in the order they were added; one added twice is called twice.
        for (LayerChangeListener listener : listeners) {
            listener.onLayerChanged();
        }
    }

    /**
     * Every element of every layer, bottom to top.
     */
    public DrawElement[] getCurrentElements() {
        List<DrawElement> elements = new ArrayList<>();
        for (Layer layer : layers) {
            elements.addAll(layer.getElements());
        }
        return elements.toArray(new DrawElement[0]);
    }

    /**
     * The elements of the visible layers, bottom to top.
     */
    public DrawElement[] getVisibleElements() {
        List<DrawElement> elements = new ArrayList<>();
        for (Layer layer : layers) {
            if (layer.isVisible()) {
                elements.addAll(layer.getElements());
            }
        }
        return elements.toArray(new DrawElement[0]);
    }

    /**
     * Appends to the current layer; without one, the first visible layer becomes current, and
     * without any a new layer is made.
     */
    public void addElementToCurrentLayer(DrawElement element) {
        if (currentLayer == null) {
            selectFirstVisibleLayer();
        }
        if (currentLayer == null) {
            // Only reached when no layer is visible, so the new layer is the only candidate.
            createNewLayer();
            selectFirstVisibleLayer();
        }
        // Appended, so it draws above the layer's other elements. Layer listeners are not told.
        currentLayer.getElements().add(element);
    }

    public void removeElement(DrawElement element) {
        Layer layer = findLayer(element);
        if (layer != null) {
            // Only the first layer holding the element loses it.
            layer.getElements().remove(element);
        }
    }

    /**
     * The layer holding the element, or null.
     */
    public Layer findLayer(DrawElement element) {
        for (Layer layer : layers) {
            if (layer.getElements().contains(element)) {
                return layer;
            }
        }
        return null;
    }

    /**
     * The top-most visible element hit at the board point, or null.
     */
    public DrawElement hitTestElement(float x, float y) {
        DrawElement[] elements = getVisibleElements();
        // Walks from the top down, so the element drawn last wins.
        for (int i = elements.length - 1; i >= 0; i--) {
            if (elements[i].hitTestForSelection(x, y)) {
                return elements[i];
            }
        }
        return null;
    }

    public void clearSelection() {
        // Clears elements in hidden layers too.
        for (DrawElement element : getCurrentElements()) {
            element.setSelected(false);
        }
    }

    /**
     * Makes the element the only selected one.
     */
    public void selectElement(DrawElement element) {
        clearSelection();
        element.setSelected(true);
    }

    public Selection getSelection() {
        return selection;
    }
}
