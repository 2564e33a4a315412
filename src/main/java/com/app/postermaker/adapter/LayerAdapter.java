/*
 * Shows each drawing element of a list of layers as one row, labelled with its layer number and
 * class name, and passes row taps to a listener. getItemCount adds up the layers' element counts.
 * onBindViewHolder turns a flat row position back into a layer and an element index by walking the
 * same layers in the same order, so both must see the same list. Each holder keeps the layer and
 * index from its last bind, and its click handler hands them to the listener.
 */
package com.app.postermaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;
import com.app.postermaker.lib.cidrawing.board.Layer;
import com.app.postermaker.lib.cidrawing.element.DrawElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's layers list: one row per element of each layer, layer by layer. The rows are worked
 * out from the layers each time, so notifyDataSetChanged after an element is added or removed
 * shows it.
 */
public class LayerAdapter extends RecyclerView.Adapter<LayerAdapter.LayerViewHolder> {

    /**
     * Held by reference from setLayers; it starts empty so counting and binding work before any
     * layers are given.
     */
    private List<Layer> layers = new ArrayList<>();
    private OnRecyclerViewItemClickListener onItemClick;

    public void setLayers(List<Layer> layers) {
        this.layers = layers;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnRecyclerViewItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public LayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LayerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LayerViewHolder holder, int position) {
        // Finds the layer holding this row and the row's index among that layer's elements.
        int index = position;
        // Example: with layers of 2 and 3 elements, position 3 skips the first layer (index
        // becomes 1) and lands in the second, so the row reads "Layer 2 : " plus that element's
        // class name, with index 1.
        for (int i = 0; i < layers.size(); i++) {
            DrawElement[] elements = layers.get(i).getLayerObjects();
            if (index < elements.length) {
                holder.layer = layers.get(i);
                holder.index = index;
                holder.layerItemText.setText("Layer " + (i + 1) + " : " + elements[index].getClass().getSimpleName());
                return;
            }
            index -= elements.length;
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Layer layer : layers) {
            count += layer.getLayerObjects().length;
        }
        return count;
    }

    class LayerViewHolder extends RecyclerView.ViewHolder {

        TextView layerItemText;
        Layer layer;
        int index;

        LayerViewHolder(@NonNull View itemView) {
            super(itemView);
            layerItemText = itemView.findViewById(R.id.layerItemText);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        // The listener is read at tap time, so one set after the rows exist still
                        // gets taps; its third argument is the index within the layer, not the
                        // adapter position.
                        onItemClick.onItemClick(view, layer, index);
                    }
                }
            });
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Layer layer, int position);
    }
}
