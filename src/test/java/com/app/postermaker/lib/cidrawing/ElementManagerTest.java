package com.app.postermaker.lib.cidrawing;

import static org.junit.Assert.assertEquals;

import com.app.postermaker.lib.cidrawing.board.ElementManager;
import com.app.postermaker.lib.cidrawing.board.LayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElementManagerTest {

    @Test
    public void addingAndRemovingALayerTellsTheListener() {
        final ElementManager manager = DrawingBoardManager.getInstance().createDrawingBoard().getElementManager();
        final int[] seen = {-1, -1};
        manager.addLayerChangeListener(new LayerManager.LayerChangeListener() {
            @Override
            public void onLayerChanged() {
                seen[seen[0] == -1 ? 0 : 1] = manager.getLayers().length;
            }
        });
        manager.createNewLayer();
        manager.selectFirstVisibleLayer();
        manager.removeLayer(manager.getCurrentLayer());

        assertEquals(1, seen[0]);
        assertEquals(0, seen[1]);
    }
}
