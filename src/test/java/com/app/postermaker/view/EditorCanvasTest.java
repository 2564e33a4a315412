/*
 * Drives the editor canvas with real touch events, tabs, popup menus and dialogs. It then checks
 * the board's elements, their paints and bounding boxes, and which control panels are visible. A
 * fresh activity is built before each test. The helpers dispatch MotionEvents straight to the
 * drawing view and idle the main looper after clicks, so queued UI work finishes before the
 * asserts. The board is read from a private field by reflection, and its current layer's objects
 * stand for what is on the canvas. drawShape is package-visible so that the save test can draw
 * with it too.
 */
package com.app.postermaker.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.R;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.GroupElement;
import com.app.postermaker.lib.cidrawing.element.PhotoElement;
import com.app.postermaker.lib.cidrawing.element.TextElement;
import com.app.postermaker.lib.cidrawing.element.shape.RectElement;
import com.app.postermaker.lib.cidrawing.mode.InsertPhotoMode;
import com.app.postermaker.lib.cidrawing.mode.PointerMode;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Editor jobs 2 (text), 5 (shapes) and 6 (canvas tools) as a user drives them: the bottom tabs,
 * menus, dialogs and touches on the 1080x1920 px canvas.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorCanvasTest {
    /**
     * Built fresh in setUp for every test.
     */
    private EditorActivity editor;
    /**
     * The drawing view that the touch helpers send events to by default.
     */
    private View canvas;

    @Before
    public void setUp() {
        editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        canvas = editor.findViewById(R.id.drawing_view);
        // Lets anything posted during setup run, so each test starts from a settled screen.
        idle();
    }

    /** Runs what the main thread has queued; panel animations make it advance the clock 300 ms. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    private void touch(int action, float x, float y) {
        touch(canvas, action, x, y);
    }

    /** A touch as the finger gives it; events reach the editor at once, as on the phone. */
    private static void touch(View canvas, int action, float x, float y) {
        // The down time and event time are equal, with one pointer and meta state 0.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        canvas.dispatchTouchEvent(event);
        // MotionEvents come from a pool, so each one is returned after dispatch.
        event.recycle();
    }

    /** A drag as one finger makes it, from its start point straight to its end. */
    private static void drag(View canvas, float fromX, float fromY, float toX, float toY) {
        touch(canvas, MotionEvent.ACTION_DOWN, fromX, fromY);
        // There is only one move, so the element jumps straight to the end point.
        touch(canvas, MotionEvent.ACTION_MOVE, toX, toY);
        touch(canvas, MotionEvent.ACTION_UP, toX, toY);
        // The looper is idled only after the release, not between the steps.
        idle();
    }

    /**
     * A tap does not idle, so tests that check panel changes afterwards call idle themselves.
     */
    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private int visibility(int id) {
        return editor.findViewById(id).getVisibility();
    }

    private DrawingBoard board() {
        // drawingBoard is private to the activity, so it is read by reflection.
        return ReflectionHelpers.getField(editor, "drawingBoard");
    }

    private DrawElement[] elements() {
        // Only the current layer is read, so elements on other layers are not counted.
        return board().getElementManager().getCurrentLayer().getLayerObjects();
    }

    /** Types into the open text dialog and presses its main button. */
    private void enterText(String text) {
        // Takes the latest shown dialog, so the text dialog must be the last one opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_text)).setText(text);
        dialog.findViewById(R.id.add_text_btn).performClick();
        idle();
    }

    /** Picks the shape from the Draw tab's shapes menu and drags it out on the canvas. */
    static void drawShape(EditorActivity editor, String shape, float fromX, float fromY, float toX, float toY) {
        editor.findViewById(R.id.shapeTypesText).performClick();
        // The shapes menu is a popup, which pickFromMenu finds through the application's latest
        // popup window.
        pickFromMenu(shape);
        drag(editor.findViewById(R.id.drawing_view), fromX, fromY, toX, toY);
    }

    /** Taps the item with this title in the popup menu on screen. */
    private static void pickFromMenu(String title) {
        idle();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Items are matched by their shown title, so renaming a menu item breaks these tests.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.contentEquals(((MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                // The item's position serves as both the position and the id.
                list.performItemClick(list.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        // Fails the test when no item has the title, instead of silently drawing nothing.
        throw new AssertionError("no menu item " + title);
    }

    /** Taps the colour at this position of a colour list. */
    private void pickColour(int listId, int position) {
        RecyclerView list = editor.findViewById(listId);
        // The holder is looked up by adapter position, so the row must already be bound.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.color_item_view).performClick();
        idle();
    }

    private TextElement addText(String value) {
        click(R.id.textBtn);
        enterText(value);
        // A new text element becomes the last object of the current layer.
        return (TextElement) elements()[elements().length - 1];
    }

    @Test
    public void job2TextIsAddedByItsDialogEditedByADoubleTapAndRecoloured() {
        click(R.id.textBtn);
        // Empty text is refused with a toast and nothing is added.
        enterText("");
        assertEquals("text not added", ShadowToast.getTextOfLatestToast());
        assertEquals(0, elements().length);

        TextElement text = addText("Hello");
        assertEquals("Hello", text.getText());
        // A new text element is selected at once, and its control panel opens.
        assertTrue(text.isSelected());
        assertEquals(View.VISIBLE, visibility(R.id.textControlsLayout));

        RectF box = text.getBoundingBox();
        // Two taps on the box centre make a double tap, which opens the text dialog again for the
        // same element.
        tap(box.centerX(), box.centerY());
        tap(box.centerX(), box.centerY());
        enterText("World");
        assertEquals("World", text.getText());

        click(R.id.textColorsBtn);
        pickColour(R.id.textColorsList, 3);
        // Colour 3 of the text list is #F44336, which the element keeps as a string.
        assertEquals("#F44336", text.getTextColor());

        // A single undo removes the text, so the edit and the recolour were not separate undo
        // steps.
        click(R.id.undoBtn);
        assertEquals(0, elements().length);
    }

    @Test
    public void job5EachShapeTakesTheStyleChosenForItAndTheFirstKeepsItsOwn() {
        click(R.id.drawBtn);
        click(R.id.strokeStyle);
        SeekBar width = editor.findViewById(R.id.shapeStrokeSeekBar);
        // Width 14 and fill colour 3 are set before drawing; the assert further down shows they
        // belong to the rectangle.
        width.setProgress(14);
        click(R.id.shapesfillcolorBtn);
        pickColour(R.id.shapeFillColorsList, 3);
        editor.onColorSelected(15, Color.CYAN); // as the Stroke › Color picker reports it
        drawShape(editor, "Rectangle", 50, 60, 150, 160);

        DrawElement rect = elements()[0];
        assertTrue(rect instanceof RectElement);
        // The box is exactly the drag's start and end points.
        assertEquals(new RectF(50, 60, 150, 160), rect.getBoundingBox());
        // After a shape is drawn, the board returns to pointer mode with the new shape selected.
        assertTrue(board().getDrawingContext().getDrawingMode() instanceof PointerMode);
        assertTrue(rect.isSelected());
        assertEquals(View.VISIBLE, visibility(R.id.drawingshapesControlsLayout));

        // a touch on nothing deselects it; the Draw tab again shows the style the paint has
        tap(700, 1500);
        click(R.id.drawBtn);
        // The radio shows fill-and-stroke again even though stroke was picked for the rectangle,
        // so that choice stayed with the rectangle.
        assertTrue(((RadioButton) editor.findViewById(R.id.fillStrokeStyle)).isChecked());
        click(R.id.strokeStyle);
        width.setProgress(3);
        click(R.id.shapesfillcolorBtn);
        pickColour(R.id.shapeFillColorsList, 7);
        editor.onColorSelected(15, Color.MAGENTA);
        drawShape(editor, "Circle", 300, 300, 400, 400);

        DrawElement circle = elements()[1];
        // The rectangle still has width 14, fill #F44336 and a cyan stroke after the controls
        // change, so each shape keeps the style it was drawn with.
        assertArrayEquals(new Object[]{Paint.Style.STROKE, Color.parseColor("#F44336"), Color.CYAN, 14f},
                new Object[]{rect.getPaint().getStyle(), rect.getPaint().getColor(), rect.getPaint().getSecondaryColor(), rect.getPaint().getStrokeWidth()});
        assertArrayEquals(new Object[]{Paint.Style.STROKE, Color.parseColor("#2196F3"), Color.MAGENTA, 3f},
                new Object[]{circle.getPaint().getStyle(), circle.getPaint().getColor(), circle.getPaint().getSecondaryColor(), circle.getPaint().getStrokeWidth()});
        // a stroked outline is drawn in the stroke colour
        assertEquals(Color.CYAN, EditorActivity.loadBitmapFromView(editor.findViewById(R.id.drawingParent)).getPixel(50, 110));
    }

    @Test
    public void job6AnElementIsSelectedByTouchDraggedOntoTheGuidesAndClosedThenUndone() {
        click(R.id.drawBtn);
        drawShape(editor, "Rectangle", 50, 60, 150, 160);
        DrawElement shape = elements()[0];
        click(R.id.toolsBtn);
        // With the tools tab open, a tap on empty canvas hides the whole bottom panel and
        // deselects the shape.
        tap(250, 250);
        idle();
        assertEquals(View.GONE, visibility(R.id.panelbottom));
        assertFalse(shape.isSelected());

        // A down on the shape selects it at once and swaps the tools controls for the shape
        // controls.
        touch(MotionEvent.ACTION_DOWN, 100, 110);
        assertTrue(shape.isSelected());
        assertEquals(View.VISIBLE, visibility(R.id.panelbottom));
        assertEquals(View.VISIBLE, visibility(R.id.drawingshapesControlsLayout));
        assertEquals(View.GONE, visibility(R.id.toolsControlsLayout));
        // its midpoint (100, 110) onto the board's centre (540, 960)
        touch(MotionEvent.ACTION_MOVE, 540, 960);
        // The centre guides and the grid show while the element is being dragged.
        assertEquals(View.VISIBLE, visibility(R.id.center_vertical));
        assertEquals(View.VISIBLE, visibility(R.id.center_horizantal));
        assertEquals(View.VISIBLE, visibility(R.id.gridlines));
        touch(MotionEvent.ACTION_UP, 540, 960);
        // Moving by (440, 850) takes the 100x100 box from (50, 60, 150, 160) to (490, 910, 590,
        // 1010).
        assertEquals(new RectF(490, 910, 590, 1010), shape.getBoundingBox());
        // The grid hides again on release.
        assertEquals(View.GONE, visibility(R.id.gridlines));

        // A tap on the selected box's top-left corner removes the shape from the board.
        tap(490, 910);
        assertEquals(0, elements().length);
        click(R.id.undoBtn);
        // Undo brings back the same instance, not a copy.
        assertSame(shape, elements()[0]);
        click(R.id.redoBtn);
        assertEquals(0, elements().length);
    }

    @Test
    public void undoTakesBackADragThenTheDrawnShapeAndRedoBringsBothBack() {
        TextElement text = addText("Hello");
        click(R.id.drawBtn);
        drawShape(editor, "Oval", 50, 60, 150, 160);
        DrawElement oval = elements()[1];
        int fill = oval.getPaint().getColor();
        // Dragging from the oval's centre by (200, 200) moves its box from (50, 60, 150, 160) to
        // (250, 260, 350, 360).
        drag(canvas, 100, 110, 300, 310);
        RectF dragged = new RectF(250, 260, 350, 360);
        assertEquals(dragged, oval.getBoundingBox());

        // The layer list is opened first so the undos below can be seen to update it.
        click(R.id.layersBtn);
        // The first undo reverts only the move.
        click(R.id.undoBtn);
        assertEquals(new RectF(50, 60, 150, 160), oval.getBoundingBox());
        // The second undo removes the oval, leaving only the text.
        click(R.id.undoBtn);
        assertArrayEquals(new DrawElement[]{text}, elements());
        // the open layer list shows the board
        RecyclerView layers = editor.findViewById(R.id.layers_view);
        assertEquals(1, layers.getChildCount());
        // the removed oval is let go: a colour tap goes to what is drawn next
        click(R.id.drawBtn);
        click(R.id.shapesfillcolorBtn);
        pickColour(R.id.shapeFillColorsList, 3);
        // The removed oval's fill is unchanged, so undo also deselected it.
        assertEquals(fill, oval.getPaint().getColor());
        // the list's row can be tapped
        layers.getChildAt(0).performClick();
        // Tapping the layer list's row selects the text.
        assertTrue(text.isSelected());

        // Two redos reapply the add and then the move, in that order.
        click(R.id.redoBtn);
        click(R.id.redoBtn);
        assertSame(oval, elements()[1]);
        assertEquals(dragged, oval.getBoundingBox());
        // The layer list again has a row for each element.
        assertEquals(2, layers.getChildCount());
    }

    @Test
    public void aSelectionOpensThePanelOfItsKind() {
        // A photo with opacity 120 is inserted straight into the board through InsertPhotoMode,
        // without going through the gallery.
        PhotoElement photo = new PhotoElement();
        photo.setBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        photo.setBitmapOpacity(120);
        InsertPhotoMode insert = new InsertPhotoMode();
        insert.setDrawingBoardId(board().getBoardId());
        // Placed at (0, 200) with size 100x100, so a tap at (50, 250) lands inside it.
        insert.InsertPhotoWithValues(photo, 0, 200, 100, 100);
        RectF text = addText("Hello").getBoundingBox();

        tap(50, 250);
        idle();
        assertEquals(View.VISIBLE, visibility(R.id.logosControlsLayout));
        assertEquals(View.GONE, visibility(R.id.textControlsLayout));
        // The logo opacity bar shows the selected photo's opacity.
        assertEquals(120, ((SeekBar) editor.findViewById(R.id.seekbarLogoOpacity)).getProgress());

        // Selecting the text swaps the logo panel for the text panel.
        tap(text.centerX(), text.centerY());
        idle();
        assertEquals(View.VISIBLE, visibility(R.id.textControlsLayout));
        assertEquals(View.GONE, visibility(R.id.logosControlsLayout));
    }

    @Test
    public void aDragBetweenTwoTapsMovesTheTextWithoutOpeningItsEditor() {
        TextElement text = addText("Hello");
        // Copied, so the starting box stays fixed while the text moves.
        RectF box = new RectF(text.getBoundingBox());
        // The number of dialogs shown so far, used to prove that the drag below opens none.
        int dialogs = ShadowDialog.getShownDialogs().size();

        // The first tap selects the text. The drag that follows must move it, not count as the
        // second tap of a double tap.
        tap(box.centerX(), box.centerY());
        touch(MotionEvent.ACTION_DOWN, box.centerX(), box.centerY());
        touch(MotionEvent.ACTION_MOVE, box.centerX() + 20, box.centerY());
        touch(MotionEvent.ACTION_UP, box.centerX() + 20, box.centerY());

        // Moving 20 px right shifts the box's left edge by 20.
        assertEquals(box.left + 20, text.getBoundingBox().left, 0.01f);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** A nudge arrow's hold that the system cancels stops moving the element, as a release does. */
    @Test
    public void aCancelledHoldOnANudgeArrowStopsTheMove() throws InterruptedException {
        TextElement text = addText("Hello");
        click(R.id.toolsBtn);
        // The nudge arrow moves the selected element up while it is held.
        View up = editor.findViewById(R.id.moveUpImageView);
        touch(up, MotionEvent.ACTION_DOWN, 1, 1);
        touch(up, MotionEvent.ACTION_CANCEL, 1, 1);
        // The real sleeps give a repeating move time to run if the cancel had not stopped it. top
        // is read after the first wait and must not change after the second.
        Thread.sleep(350);
        idle();
        float top = text.getBoundingBox().top;
        Thread.sleep(350);
        idle();
        assertEquals(top, text.getBoundingBox().top, 0.01f);
    }

    @Test
    public void thePencilHandleOfSelectedTextOpensItsEditor() {
        TextElement text = addText("Hello");

        // The bottom-left corner of the selected text's box is where its pencil handle sits.
        tap(text.getBoundingBox().left, text.getBoundingBox().bottom);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog opens in edit mode, holding the element's current text.
        assertEquals("Edit Text", ((TextView) dialog.findViewById(R.id.add_text_btn)).getText().toString());
        assertEquals("Hello", ((EditText) dialog.findViewById(R.id.ed_text)).getText().toString());
    }

    @Test
    public void elementsPickedOnTwoLayersFromTheLayerListAreGroupedAndUngrouped() {
        TextElement first = addText("One");
        ((DrawerLayout) editor.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // The drawer was opened without animation, so its Add Layer control can be found by its
        // text and clicked at once.
        ArrayList<View> addLayer = new ArrayList<>();
        editor.findViewById(R.id.drawer_layout).findViewsWithText(addLayer, "Add Layer", View.FIND_VIEWS_WITH_TEXT);
        addLayer.get(0).performClick();
        // The second text goes onto the new layer, which has become the current one.
        TextElement second = addText("Two");
        click(R.id.layersBtn);
        for (int row = 0; row < 2; row++) {
            // Fetched again on each pass and laid out by hand, so that holders exist for
            // findViewHolderForAdapterPosition.
            RecyclerView layers = editor.findViewById(R.id.layers_view);
            layers.layout(0, 0, 300, 300);
            // Tapping each row adds that row's element to the selection, so both texts end up
            // selected across the two layers.
            layers.findViewHolderForAdapterPosition(row).itemView.performClick();
            idle();
        }
        assertTrue(first.isSelected() && second.isSelected());

        click(R.id.toolsBtn);
        click(R.id.group_items);
        // A single element left means the two texts have become one group.
        DrawElement[] all = board().getElementManager().getCurrentElements();
        assertEquals(1, all.length);
        // The group keeps its members in the order they were selected.
        assertEquals(Arrays.asList(first, second), ((GroupElement) all[0]).getElements());

        click(R.id.un_group_items);
        assertEquals(2, board().getElementManager().getCurrentElements().length);
    }
}
