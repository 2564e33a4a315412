package com.app.postermaker.lib.cidrawing.board;

/**
 * Keeps a board's layers.
 */
public interface LayerManager {

    /**
     * Told whenever layers are created, removed or imported.
     */
    interface LayerChangeListener {
        void onLayerChanged();
    }

    void createNewLayer();

    void removeLayer(Layer layer);

    Layer[] getLayers();

    Layer getCurrentLayer();

    void selectLayer(Layer layer);

    void selectFirstVisibleLayer();

    void addLayerChangeListener(LayerChangeListener listener);
}
