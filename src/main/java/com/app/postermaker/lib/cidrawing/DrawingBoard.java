/*
 * Exposes one drawing's parts: its element, operation and config managers, its drawing context and
 * view, and its id. It also offers a way to bind the drawing to on-screen views, and to save and
 * restore it as JSON metadata plus a map of named byte resources.
 */
package com.app.postermaker.lib.cidrawing;

import android.view.Display;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.postermaker.lib.cidrawing.board.ElementManager;
import com.app.postermaker.lib.cidrawing.operation.OperationManager;
import com.app.postermaker.lib.cidrawing.persistence.ExportData;
import com.app.postermaker.lib.cidrawing.view.CiDrawingView;
import com.app.postermaker.lib.cidrawing.view.DrawingView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A drawing: its layers and elements, operations, paint and mode, the view it is drawn in, and
 * its saved form.
 */
public interface DrawingBoard {
    ElementManager getElementManager();

    OperationManager getOperationManager();

    DrawingContext getDrawingContext();

    DrawingView getDrawingView();

    ConfigManager getConfigManager();

    String getBoardId();

    void setupDrawingView(CiDrawingView view, ImageView backgroundImage, ImageView backgroundEffectImage,
                          RelativeLayout parent, Display display);

    ExportData exportData();

    /**
     * Reads back the metadata and resources map that exportData returns.
     */
    void importData(JSONObject metaData, Map<String, byte[]> resources) throws JSONException;
}
