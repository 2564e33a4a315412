package com.app.postermaker.view;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.app.postermaker.R;
import com.app.postermaker.adapter.BackgroundsAdapter;
import com.app.postermaker.adapter.BackgroundsDataAdapter;
import com.app.postermaker.adapter.ColorsListAdapter;
import com.app.postermaker.adapter.LayerAdapter;
import com.app.postermaker.adapter.LogosDataAdapter;
import com.app.postermaker.adapter.TextFontsAdapter;
import com.app.postermaker.colorlib.ColorPickerDialog;
import com.app.postermaker.colorlib.ColorPickerDialogListener;
import com.app.postermaker.lib.cidrawing.ConfigManager;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.DrawingBoardImpl;
import com.app.postermaker.lib.cidrawing.DrawingBoardManager;
import com.app.postermaker.lib.cidrawing.board.Layer;
import com.app.postermaker.lib.cidrawing.board.LayerManager;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.GroupElement;
import com.app.postermaker.lib.cidrawing.element.PhotoElement;
import com.app.postermaker.lib.cidrawing.element.TextElement;
import com.app.postermaker.lib.cidrawing.element.VirtualElement;
import com.app.postermaker.lib.cidrawing.element.shape.ShapeElement;
import com.app.postermaker.lib.cidrawing.mode.AutoDetectedElementOperationMode;
import com.app.postermaker.lib.cidrawing.mode.PointerMode;
import com.app.postermaker.lib.cidrawing.mode.stroke.BaseStrokeMode;
import com.app.postermaker.lib.cidrawing.mode.stroke.EraserStrokeMode;
import com.app.postermaker.lib.cidrawing.mode.stroke.PlainStrokeMode;
import com.app.postermaker.lib.cidrawing.mode.stroke.SmoothStrokeMode;
import com.app.postermaker.lib.cidrawing.mode.transformation.MoveMode;
import com.app.postermaker.lib.cidrawing.mode.transformation.ResizeMode;
import com.app.postermaker.lib.cidrawing.mode.transformation.RotateMode;
import com.app.postermaker.lib.cidrawing.mode.transformation.SkewMode;
import com.app.postermaker.lib.cidrawing.persistence.ExportData;
import com.app.postermaker.lib.cidrawing.view.CiDrawingView;
import com.app.postermaker.utils.Constants;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Editor screen for a poster drawing. It wires the drawing board to the layer list and routes
 * color-picker results, by dialog id, to either the selected element or the default paint.
 */
public class EditorActivity extends AppCompatActivity
        implements LogosDataAdapter.LogoDataClickListener,
        BackgroundGradientFragment.OnGradientPickListener,
        ColorPickerDialogListener, ColorsListAdapter.OnColorListClickListener, TextFontsAdapter.OnTextFontSelectListener,
        BackgroundsDataAdapter.BackgroundsDataClickListener, BackgroundsAdapter.BackgroundsClickListener,
        RewardedVideoAdListener,BillingProcessor.IBillingHandler,PremiumFragment.OnPremiumButtonClickListener,
        InnerPagerFragment.OnFragmentInteractionListener{
    private LayerAdapter layerAdapter;
    private RecyclerView layersView;

    private DrawingBoard drawingBoard;
    private CiDrawingView drawingView;
    private RelativeLayout drawingParent;
    private LinearLayout fontlayout;
    private PointerMode pointerMode;

    private ImageView backgroundImage;
    private ImageView backgroundEffectImage;

    private DrawElement currentElement;

    /**
     * Requires drawingBoard and layerAdapter to be set already, so setupLayerView and board
     * creation must run before this. loadDrawing calls it again after replacing drawingBoard.
     */
    private void setupDrawingBoard() {
        drawingView = (CiDrawingView) findViewById(R.id.drawing_view);
        drawingParent = (RelativeLayout) findViewById(R.id.drawingParent);
        fontlayout = (LinearLayout) findViewById(R.id.fontlayout);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        backgroundEffectImage = (ImageView) findViewById(R.id.backgroundEffectImage);

        // The board needs the window's default display as well as the views it renders into and
        // the parent it is laid out in.
        drawingBoard.setupDrawingView(drawingView,
                (ImageView) findViewById(R.id.backgroundImage),
                (ImageView) findViewById(R.id.backgroundEffectImage),
                drawingParent,
                getWindowManager().getDefaultDisplay());
        // Default paint for new strokes is black at width 6, matching the "normal" entry in
        // changeWidth.
        drawingBoard.getDrawingContext().getPaint().setColor(Color.BLACK);
        drawingBoard.getDrawingContext().getPaint().setStrokeWidth(6f);

        // set background color
        ((DrawingBoardImpl)drawingBoard).setBackgroundColor("#FFFFFF");
        // Starts in pointer mode. The view argument is unused, so null is accepted.
        pointer(null);

        // Any change to the layer list redraws the canvas, so layer edits show up without a
        // separate refresh call.
        layerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                drawingBoard.getDrawingView().notifyViewUpdated();
            }
        });

        // A click selects the tapped layer and marks only the element at that index as selected.
        // The position is used as an index into the current layer's objects.
        layerAdapter.setOnItemClick(new LayerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Layer layer,int position) {
                Log.i("MainActivity", "onItemClick: on item click postion is : "+position);
                drawingBoard.getElementManager().selectLayer(layer);
                // Clears selection on every element of the layer first, so at most one stays
                // selected after the click.
                DrawElement[] drawElements = drawingBoard.getElementManager().getCurrentLayer().getLayerObjects();
                for (DrawElement element : drawElements) {
                    element.setSelected(false);

                }
                // Throws if position is not below the layer's object count.
                DrawElement drawElement = drawingBoard.getElementManager().getCurrentLayer().getLayerObjects()[position];
                drawElement.setSelected(true);
                // Hit-tests a point 10 px right of and below the element's location. For an
                // element at (100, 50), this probes (110, 60) so the pointer mode picks its
                // operation for that element.
                pointerMode.hitTestForSwitchingMode(drawElement.getLocX()+10,drawElement.getLocY()+10,0);
                // Refreshes the list, which through the observer above also redraws the canvas.
                layerAdapter.notifyDataSetChanged();

            }
        });

        // Keeps the adapter's layer list equal to the manager's layers whenever they change.
        drawingBoard.getElementManager().addLayerChangeListener(new LayerManager.LayerChangeListener() {
            @Override
            public void onLayerChanged() {
                layerAdapter.setLayers(Arrays.asList(drawingBoard.getElementManager().getLayers()));
            }
        });

        ((DrawingBoardImpl)drawingBoard).setThumb_sample(
                Constants.SAMPLE_KEYS.POSTER.toString());
    }

    /**
     * Creates layerAdapter, which setupDrawingBoard depends on, so this must run first.
     */
    private void setupLayerView() {
        layersView = (RecyclerView) findViewById(R.id.layers_view);
        layersView.setLayoutManager(new LinearLayoutManager(this));
        layerAdapter = new LayerAdapter();
        layersView.setAdapter(layerAdapter);
    }

    /**
     * Reuses one PointerMode instance, so onColorSelected can read its current element across
     * calls.
     */
    public void pointer(View view){
        if (pointerMode == null) {
            pointerMode = new PointerMode();

        }

        drawingBoard.getDrawingContext().setDrawingMode(pointerMode);

    }

    /**
     * Shows a popup to pick a transform mode. Each chosen mode is created with true.
     */
    public void transform(View view) {
        android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_transform, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                AutoDetectedElementOperationMode mode = null;
                switch (item.getItemId()) {
                    case R.id.move_menu:
                        mode = new MoveMode(true);
                        break;
                    case R.id.resize_menu:
                        mode = new ResizeMode(true);
                        break;
                    case R.id.rotate_menu:
                        mode = new RotateMode(true);
                        break;
                    case R.id.skew_menu:
                        mode = new SkewMode(true);
                        break;
                }
                drawingBoard.getDrawingContext().setDrawingMode(mode);
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Shows a popup to pick a stroke mode. An unmatched item leaves the current mode unchanged.
     */
    public void stroke(View view) {
        android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_stroke, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                BaseStrokeMode strokeMode = null;
                switch (item.getItemId()) {
                    case R.id.plain_stroke_menu:
                        strokeMode = new PlainStrokeMode();
                        break;
                    case R.id.smooth_stroke_menu:
                        strokeMode = new SmoothStrokeMode();
                        break;
                    case R.id.eraser_stroke_menu:
                        strokeMode = new EraserStrokeMode();
                        break;
                }

                if (strokeMode != null) {
                    drawingBoard.getDrawingContext().setDrawingMode(strokeMode);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * The adapter is notified so the new layer appears in the list.
     */
    public void addLayer(View view) {
        drawingBoard.getElementManager().createNewLayer();
        layerAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the current layer, then selects the first visible one so a current layer is set
     * again.
     */
    public void removeLayer(View view) {
        drawingBoard.getElementManager().removeLayer(drawingBoard.getElementManager().getCurrentLayer());
        drawingBoard.getElementManager().selectFirstVisibleLayer();
        layerAdapter.notifyDataSetChanged();
    }
    /**
     * Stroke widths are 2, 6 and 10 for small, normal and large. They apply to the default paint
     * used for new strokes.
     */
    public void changeWidth(View view) {
        android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_width, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.small_menu:
                        drawingBoard.getDrawingContext().getPaint().setStrokeWidth(2);
                        break;
                    case R.id.normal_menu:
                        drawingBoard.getDrawingContext().getPaint().setStrokeWidth(6);

                        break;
                    case R.id.large_menu:
                        drawingBoard.getDrawingContext().getPaint().setStrokeWidth(10);
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Toggles between the two drawing types. Any type other than Vector switches to Vector.
     */
    public void switchDrawingType() {
        if (drawingBoard.getConfigManager().getDrawingType() == ConfigManager.DrawingType.Vector) {
            drawingBoard.getConfigManager().setDrawingType(ConfigManager.DrawingType.Painting);
            Toast.makeText(this, "Switch to Painting type.", Toast.LENGTH_SHORT).show();
        } else {
            drawingBoard.getConfigManager().setDrawingType(ConfigManager.DrawingType.Vector);
            Toast.makeText(this, "Switch to Vector type.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Redraws after toggling so the debug setting shows at once.
     */
    public void switchDebugMode() {
        drawingBoard.getConfigManager().setDebugMode(!drawingBoard.getConfigManager().isDebugMode());
        drawingView.notifyViewUpdated();
        Toast.makeText(this, "Debug mode=" + drawingBoard.getConfigManager().isDebugMode() + ".", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the class name only when getSingleElement returns non-null. Otherwise nothing is
     * shown.
     */
    public void showInfo() {
        DrawElement selected = drawingBoard.getElementManager().getSelection().getSingleElement();
        if (selected != null) {
            Toast.makeText(this, "Type: " + selected.getClass().getSimpleName(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the metadata JSON under "drawings" in default preferences. Each resource is written
     * to the external cache dir, named by its key, and loadDrawing later reads those files back by
     * name.
     */
    public void saveDraftDrawing() {

        ExportData ret = drawingBoard.exportData();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();

        // save drawing data
        editor.putString("drawings", ret.getMetaData().toString());
        // apply() writes to disk asynchronously; the in-memory preferences update at once.
        editor.apply();

        // save resources
        Map<String, byte[]> resources = ret.getResources();
        Log.i("MainActivity", "saveDrawing: drawing data is : "+ret.getMetaData().toString());
        Log.i("MainActivity", "saveDraftDrawing: resource map is : "+resources.size());
        // One file per resource key. A failure on one key is logged and the loop moves on to the
        // next.
        for (String key : resources.keySet()) {

            // create a File object for the parent directory
            File wallpaperDirectory = getExternalCacheDir();
            // create a File object for the output file
            File outputFile = new File(wallpaperDirectory, key);
            try {
                Log.i("MainActivity", "saveDrawing: key is : "+key);
                Log.i("MainActivity", "saveDrawing: key value is : "+resources.get(key));
                FileOutputStream fos = new FileOutputStream(outputFile);
                fos.write(resources.get(key));
                fos.flush();fos.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        Toast.makeText(this, "Drawing saved.", Toast.LENGTH_SHORT).show();

    }

    /**
     * Writes a thumbnail and a "<logoTitle>.txt" file holding the metadata JSON under
     * files/drawinglogos, then closes the screen.
     */
    public void saveDrawingInDb(String logoTitle) {
        //save thumb image to storage
        Bitmap thumb=loadBitmapFromView(drawingParent);

        ExportData ret = drawingBoard.exportData();
        Map<String, byte[]> resources = ret.getResources();
        // save metadata to a txt file
        File drawingsDirectory = new File(getFilesDir(), "drawinglogos");
        // have the object build the directory structure, if needed.
        if (!drawingsDirectory.exists()){
            // mkdir creates only this one level, and its parent, the files dir, already exists.
            drawingsDirectory.mkdir();
        }

        // save logo image
        saveBitmapFile(drawingsDirectory,thumb, logoTitle,false);

        // The metadata file shares logoTitle as its base name with the saved thumbnail.
        File outputFile = new File(drawingsDirectory, logoTitle + ".txt");
        try {
            FileWriter fw = new FileWriter(outputFile.getAbsoluteFile());
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(ret.getMetaData().toString());
            bw.close();
            Log.i("MainActivity", "Save drawing as file: " + ret.getMetaData().toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String key : resources.keySet()) {

        }
        Log.i("MainActivity", "Save drawing as: " + ret.getMetaData().toString());
        Toast.makeText(this, "Drawing saved.", Toast.LENGTH_SHORT).show();


        // Closes the editor once saving is done, whether or not the write succeeded.
        finish();

    }

    /**
     * Returns the bitmap as PNG bytes in Base64 on one line.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 70 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
        byte[] byteFormat = stream.toByteArray();
        // get the base 64 string
        String imgString = Base64.encodeToString(byteFormat, Base64.NO_WRAP);
        return imgString;
    }

    /**
     * The argument is parsed as JSON text, not opened as a file. Resources come from every file in
     * the external cache dir, keyed by file name, matching what saveDraftDrawing writes.
     */
    public void loadDrawing(String fileName) {
        Map<String, byte[]> resources = new HashMap<>();
        try {
            // loading resources

            File wallpaperDirectory = getExternalCacheDir();
            // listFiles returns null if the directory cannot be read.
            File[] fList = wallpaperDirectory.listFiles();
            for (File file : fList){
                try {
                    //creates a new file instance
                    RandomAccessFile f = new RandomAccessFile(file, "r");
                    //initializes byte array with size as of f.length()
                    byte[] b = new byte[(int) f.length()];
                    //reads file contents in b byte array
                    f.readFully(b);
                    f.close();
                    Log.i("MainActivity", "loadDrawing: key is : "+file.getName());
                    Log.i("MainActivity", "loadDrawing: key value in bs is : "+b);
                    resources.put(file.getName(), b);
                } catch(FileNotFoundException e){
                    e.printStackTrace();
                }catch(IOException e){
                    e.printStackTrace();
                }

            }

            // A JSON parse failure skips board creation and shows the failure toast. The cleanup
            // below still runs.
            JSONObject drawingObj = new JSONObject(fileName);
            // Order matters: the new board is created, then views and listeners are attached to
            // it, then data is imported so the layer listener sees the loaded layers, and finally
            // a layer is selected.
            drawingBoard = DrawingBoardManager.getInstance().createDrawingBoard(drawingObj);
            setupDrawingBoard();
            drawingBoard.importData(drawingObj, resources);
            drawingBoard.getElementManager().selectFirstVisibleLayer();

            Toast.makeText(this, "Drawing loaded.", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Log.e("MainActivity", e.getMessage(), e);
            Toast.makeText(this, "Load drawing failed.", Toast.LENGTH_SHORT).show();
        }

        // clean saved preferences for drawing data
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("drawings", "").apply();

        // clean cached resources
        File wallpaperDirectory = getExternalCacheDir();
        // Cache files are deleted after loading, whether it succeeded or failed, so a draft can be
        // loaded once.
        File[] files = wallpaperDirectory.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * The colorsCount parameter is not used. The initial color is always #F2F2F2, and the alpha
     * slider is shown.
     */
    private void colorPick(int colorsCount, int dialogId) {
        int selectedColor = Color.parseColor("#F2F2F2");
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setDialogType(0)
                .setAllowPresets(false)
                .setDialogId(dialogId)
                .setColor(selectedColor)
                .setShowAlphaSlider(true)
                .create();

        dialog.setColorPickerDialogListener(EditorActivity.this);
        dialog.show(getSupportFragmentManager(), null);


    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Formats as 8-digit ARGB hex. For example, opaque red 0xFFFF0000 becomes "#FFFF0000".
        String hexColor = String.format("#%08X", (0xFFFFFFFF & color));

        // Dialog ids: 15 secondary color and 16 main color for a shape or the default paint; 14
        // logo fill; 18 text color; 19 text shadow; 20 text stroke; 17 background.
        if (dialogId == 15) {
            if (currentElement!=null && currentElement instanceof  ShapeElement){
                currentElement.getPaint().setSecondaryColor(color);
                drawingBoard.getDrawingView().notifyViewUpdated();
            }else {
                drawingBoard.getDrawingContext().getPaint().setSecondaryColor(color);
            }
        }
        if (dialogId == 16) {
            if (currentElement!=null && currentElement instanceof  ShapeElement){
                currentElement.getPaint().setColor(color);
                drawingBoard.getDrawingView().notifyViewUpdated();
            }else{
                drawingBoard.getDrawingContext().getPaint().setColor(color);
            }

        }
        // FillBackground Color In Logos element
        if (dialogId == 14) {
            // Reads the element from pointerMode, not currentElement, so the target is whatever
            // the pointer last selected.
            if (pointerMode.getCurrentElement()!= null) {
                if (pointerMode.getCurrentElement() instanceof PhotoElement) {
                    ((PhotoElement) (pointerMode.getCurrentElement())).setBitmapColor(hexColor);
                    drawingBoard.getDrawingView().notifyViewUpdated();

                }
                else if (pointerMode.getCurrentElement() instanceof VirtualElement) {
                    // For a multi-element selection, each child gets the matching setter by type.
                    // An element that is both a photo and a text would get both.
                    for (DrawElement element : ((VirtualElement) (pointerMode.getCurrentElement())).getElements()){
                        if (element instanceof PhotoElement) {
                            ((PhotoElement) (element)).setBitmapColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                        if (element instanceof TextElement) {
                            ((TextElement) (element)).setTextColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                        // Change Color Dynamicaly
                        if (element instanceof ShapeElement) {
                            element.getPaint().setColor(Color.parseColor(hexColor));
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                    }

                } else if (pointerMode.getCurrentElement() instanceof GroupElement) {
                    for (DrawElement element : ((VirtualElement) (pointerMode.getCurrentElement())).getElements())
                    {
                        if (element instanceof PhotoElement) {
                            ((PhotoElement) (element)).setBitmapColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                        if (element instanceof TextElement) {
                            ((TextElement) (element)).setTextColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }

                        // Change Color Dynamicaly
                        if (element instanceof ShapeElement) {
                            element.getPaint().setColor(Color.parseColor(hexColor));
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                    }

                } else {
                    Toast.makeText(this, "selected element not logo type ", Toast.LENGTH_SHORT).show();

                }
            }

        }
        // FillText Color In Text Element
        if (dialogId ==18){
            // Same recoloring as id 14, but a lone TextElement is accepted here instead of a lone
            // PhotoElement.
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) (pointerMode.getCurrentElement())).setTextColor(hexColor);
                    drawingBoard.getDrawingView().notifyViewUpdated();

                } else if (pointerMode.getCurrentElement() instanceof VirtualElement) {
                    for (DrawElement element : ((VirtualElement) (pointerMode.getCurrentElement())).getElements()) {
                        if (element instanceof PhotoElement) {
                            ((PhotoElement) (element)).setBitmapColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                        if (element instanceof TextElement) {
                            ((TextElement) (element)).setTextColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                        // Change Color Dynamicaly
                        if (element instanceof ShapeElement) {
                            element.getPaint().setColor(Color.parseColor(hexColor));
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                    }

                }else if (pointerMode.getCurrentElement() instanceof GroupElement) {
                    for (DrawElement element : ((VirtualElement) (pointerMode.getCurrentElement())).getElements())
                    {
                        if (element instanceof PhotoElement) {
                            ((PhotoElement) (element)).setBitmapColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                        if (element instanceof TextElement) {
                            ((TextElement) (element)).setTextColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                        // Change Color Dynamicaly
                        if (element instanceof ShapeElement) {
                            element.getPaint().setColor(Color.parseColor(hexColor));
                            drawingBoard.getDrawingView().notifyViewUpdated();

                        }
                    }

                }
                else {
                    Toast.makeText(this, "selected element not text type ", Toast.LENGTH_SHORT).show();

                }
            }

        }
        // FillText Shadow Color In Text Element
        if (dialogId ==19) {
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) (pointerMode.getCurrentElement())).setShadowColor(hexColor);
                    drawingBoard.getDrawingView().notifyViewUpdated();

                }

            }

        }
        // FillText Stroke Color In Text Element
        if (dialogId ==20) {
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) (pointerMode.getCurrentElement())).setStrokeColor(hexColor);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }
        }

        // FillBackground Color In Background Image View
        if (dialogId == 17) {
             ((DrawingBoardImpl)drawingBoard).setBackgroundColor(hexColor);

        }

    }

}
