/*
 * Checks an element manager's layer list: creating a layer and removing one each notify the
 * layer-change listener, and a newly created layer becomes the current one, so removing the
 * current layer takes the newer layer and keeps the first.
 */
package com.app.postermaker.lib.cidrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.app.postermaker.lib.cidrawing.board.ElementManager;
import com.app.postermaker.lib.cidrawing.board.Layer;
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
                // The first notification writes slot 0 and each later one writes slot 1, so seen
                // ends as the count after the add and the count after the last change: 1, then 0.
                seen[seen[0] == -1 ? 0 : 1] = manager.getLayers().length;
            }
        });
        manager.createNewLayer();
        // Makes the new layer current so removeLayer below has it to take.
        manager.selectFirstVisibleLayer();
        manager.removeLayer(manager.getCurrentLayer());

        assertEquals(1, seen[0]);
        assertEquals(0, seen[1]);
    }

    @Test
    public void anAddedLayerIsTheOneRemoveLayerTakes() {
        ElementManager manager = DrawingBoardManager.getInstance().createDrawingBoard().getElementManager();
        manager.createNewLayer();
        manager.selectFirstVisibleLayer();
        Layer first = manager.getCurrentLayer();
        manager.createNewLayer();
        // No select call comes between this and the second createNewLayer, so the newer layer must
        // already be current; otherwise the removal would leave the second layer and assertSame
        // would fail.
        manager.removeLayer(manager.getCurrentLayer());
        manager.selectFirstVisibleLayer();

        assertEquals(1, manager.getLayers().length);
        assertSame(first, manager.getCurrentLayer());
    }
}
