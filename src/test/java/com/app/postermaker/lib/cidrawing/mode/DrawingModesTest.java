/*
 * Drives the drawing modes through a real board. Synthetic touches go through board.onTouchEvent,
 * and a Recorder on the default EventBus captures every posted event in order. Each test starts
 * from a fresh board with one selected layer and a PointerMode. Helpers add rectangles, send
 * single touches or taps, and turn the recorded events into names. The tests cover rotated
 * hit-testing, the priority of a selected element, dragging and its undo, groups, the close
 * handle, shape insertion, resizing, and stroke and eraser pixels.
 */
package com.app.postermaker.lib.cidrawing.mode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.postermaker.eventes.ElementRemoveEvent;
import com.app.postermaker.eventes.ElementSelectionEvent;
import com.app.postermaker.eventes.MessageEvent;
import com.app.postermaker.eventes.VectorElementAddedEvent;
import com.app.postermaker.lib.cidrawing.DrawingBoardImpl;
import com.app.postermaker.lib.cidrawing.DrawingBoardManager;
import com.app.postermaker.lib.cidrawing.core.Vector2;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.StrokeElement;
import com.app.postermaker.lib.cidrawing.element.behavior.ResizingDirection;
import com.app.postermaker.lib.cidrawing.element.shape.RectElement;
import com.app.postermaker.lib.cidrawing.mode.stroke.EraserStrokeMode;
import com.app.postermaker.lib.cidrawing.mode.stroke.PlainStrokeMode;
import com.app.postermaker.lib.cidrawing.mode.transformation.MoveMode;
import com.app.postermaker.lib.cidrawing.mode.transformation.ResizeMode;
import com.app.postermaker.lib.cidrawing.operation.GroupElementOperation;
import com.app.postermaker.lib.cidrawing.view.CiDrawingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches are fed to the board as its view feeds them, with the mode set as EditorActivity sets
 * it; the events are what EditorActivity's handlers receive.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingModesTest {
    /**
     * A new instance exists for each test; it is registered in setUp and unregistered in tearDown,
     * so one test's events never reach another's list.
     */
    private final Recorder recorder = new Recorder();
    private DrawingBoardImpl board;
    private PointerMode pointer;

    public static class Recorder {
        final List<Object> events = new ArrayList<>();

        /**
         * Subscribes to Object, so EventBus delivers every posted event type here, in posting
         * order.
         */
        @Subscribe
        public void onEvent(Object event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        board = (DrawingBoardImpl) DrawingBoardManager.getInstance().createDrawingBoard();
        // Real views are attached so touches and drawing have a view to work against.
        board.setupDrawingView(new CiDrawingView(context, null), new ImageView(context), new ImageView(context),
                new RelativeLayout(context), null);
        board.getElementManager().createNewLayer();
        board.getElementManager().selectFirstVisibleLayer();
        pointer = new PointerMode();
        // Touches go through PointerMode unless a test installs another mode.
        board.getDrawingContext().setDrawingMode(pointer);
        // Registering only after the board is built keeps any events posted during setup out of
        // the recording.
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
    }

    private RectElement addRect(float left, float top, float right, float bottom) {
        RectElement rect = new RectElement();
        // The rectangle spans from corner (left, top) to (right, bottom).
        rect.setupElementByVector(new Vector2(left, top, right, bottom));
        board.getElementManager().addElementToCurrentLayer(rect);
        return rect;
    }

    private void touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0; each event is recycled after dispatch
        // because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        board.onTouchEvent(event);
        event.recycle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (Object event : recorder.events) {
            // A MessageEvent shows as its action string and any other event as its class's simple
            // name, so whole sequences can be compared as lists of strings.
            actions.add(event instanceof MessageEvent ? ((MessageEvent) event).getAction() : event.getClass().getSimpleName());
        }
        return actions;
    }

    @Test
    public void aTouchSelectsOnlyInsideTheRotatedBox() {
        RectElement rect = addRect(100, 100, 300, 200);
        // The 200 by 100 box is rotated 45 degrees about its own centre, (200, 150).
        rect.rotate(45, 200, 150);

        // The centre lies inside the box at any rotation, so this tap must select it and post an
        // ElementSelectionEvent first.
        tap(200, 150);
        assertTrue(rect.isSelected());
        assertSame(rect, pointer.getCurrentElement());
        assertSame(rect, ((ElementSelectionEvent) recorder.events.get(0)).getDrawElement());

        // Inside the rotated box's bounds, outside the box itself: a touch on nothing.
        recorder.events.clear();
        // (110, 60) is 90 left of and 90 above the centre. In the box's own frame that is about
        // 127 along one axis, beyond both half-sides of 100 and 50. It still lies within the
        // rotated bounds of about 94 to 306 by 44 to 256.
        tap(110, 60);
        assertFalse(rect.isSelected());
        assertNull(pointer.getCurrentElement());
        // action_no is the action posted when a tap hits no element.
        assertEquals("action_no", actions().get(0));
    }

    @Test
    public void aSelectedElementStaysTheTargetUnderAnother() {
        // The layer list marks an element selected, then hit-tests 10 px inside its corner.
        RectElement below = addRect(0, 0, 100, 100);
        // An identical rectangle added afterwards lies on top of below at every point.
        addRect(0, 0, 100, 100);
        below.setSelected(true);

        pointer.hitTestForSwitchingMode(below.getLocX() + 10, below.getLocY() + 10, 0);

        // The selected element is the target and goes into MoveMode, even though the newer
        // rectangle covers it.
        assertSame(below, pointer.getCurrentElement());
        assertTrue(pointer.getCurrentMode() instanceof MoveMode);
    }

    @Test
    public void draggingAnElementMovesItAndPostsDownMoveUp() {
        RectElement rect = addRect(100, 100, 200, 150);

        // A down inside the element switches the pointer into MoveMode at once, before any move
        // arrives.
        touch(MotionEvent.ACTION_DOWN, 150, 125);
        assertTrue(pointer.getCurrentMode() instanceof MoveMode);
        touch(MotionEvent.ACTION_MOVE, 170, 135);
        touch(MotionEvent.ACTION_UP, 170, 135);

        // The drag of +20, +10 moves the box from (100, 100, 200, 150) to (120, 110, 220, 160).
        assertEquals(new RectF(120, 110, 220, 160), rect.getBoundingBox());
        assertEquals(java.util.Arrays.asList("ElementSelectionEvent", "action_down", "action_move", "action_up"), actions());
        MessageEvent move = (MessageEvent) recorder.events.get(2);
        // The move event carries the new left and top, (120, 110), and the unchanged size of 100
        // by 50.
        assertArrayEquals(new float[]{120, 110, 100, 50},
                new float[]{move.getLocX(), move.getLocY(), move.getWidth(), move.getHeight()}, 0.01f);

        // the drag is one operation; a tap changes nothing and is not recorded
        tap(170, 135);
        // A single undo restores the box from before the drag, which proves the tap added no
        // operation on top of it.
        board.getOperationManager().undo();
        assertEquals(new RectF(100, 100, 200, 150), rect.getBoundingBox());
        board.getOperationManager().redo();
        assertEquals(new RectF(120, 110, 220, 160), rect.getBoundingBox());
    }

    @Test
    public void undoPutsADraggedGroupBackWhole() {
        addRect(0, 0, 100, 100).setSelected(true);
        RectElement right = addRect(200, 0, 300, 100);
        right.setSelected(true);
        board.getOperationManager().executeOperation(new GroupElementOperation());

        // (50, 50) hits the left rectangle, which now belongs to the group, so dragging it moves
        // both rectangles.
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 50, 150);
        touch(MotionEvent.ACTION_UP, 50, 150);
        // A drag of +100 in y moves the right rectangle from (200, 0, 300, 100) to (200, 100, 300,
        // 200).
        assertEquals(new RectF(200, 100, 300, 200), right.getBoundingBox());

        board.getOperationManager().undo();
        assertEquals(new RectF(200, 0, 300, 100), right.getBoundingBox());
        // Undo reverts only the drag: the layer still holds one element, the group.
        assertEquals(1, board.getElementManager().getCurrentElements().length);
    }

    @Test
    public void theCloseHandlePostsRemovalOfTheSelectedElement() {
        // This rectangle spans 40 to 120, so it covers (100, 100), the top-left corner of the next
        // one.
        addRect(40, 40, 120, 120);
        RectElement rect = addRect(100, 100, 200, 150);
        // Selects rect by tapping its centre, (150, 125), then clears the events this posted.
        tap(150, 125);
        recorder.events.clear();

        // Its top-left corner also lies on the other element.
        tap(100, 100);

        // Exactly one event is expected: the removal of the selected rect, with no selection of
        // the other rectangle under the tap.
        assertEquals(1, recorder.events.size());
        assertSame(rect, ((ElementRemoveEvent) recorder.events.get(0)).getDrawElement());
    }

    @Test
    public void draggingInInsertShapeModeAddsTheShapeWithTheContextPaint() {
        // The colour is set on the context's paint before drawing; the new shape must get an equal
        // paint that is a separate object.
        board.getDrawingContext().getPaint().setColor(Color.RED);
        InsertShapeMode mode = new InsertShapeMode();
        board.getDrawingContext().setDrawingMode(mode);
        mode.setShapeType(RectElement.class);

        // The drag runs from (150, 160) up and left to (50, 60). The box is normalised to (50, 60,
        // 150, 160), and only the down and up points set it.
        touch(MotionEvent.ACTION_DOWN, 150, 160);
        touch(MotionEvent.ACTION_MOVE, 100, 100);
        touch(MotionEvent.ACTION_UP, 50, 60);

        DrawElement[] elements = board.getElementManager().getCurrentLayer().getLayerObjects();
        assertEquals(1, elements.length);
        assertTrue(elements[0] instanceof RectElement);
        assertEquals(new RectF(50, 60, 150, 160), elements[0].getBoundingBox());
        assertEquals(Color.RED, elements[0].getPaint().getColor());
        assertNotSame(board.getDrawingContext().getPaint(), elements[0].getPaint());
        // The first recorded event announces the element that was added.
        assertSame(elements[0], ((VectorElementAddedEvent) recorder.events.get(0)).getElement());
    }

    @Test
    public void resizeElementScalesTheTemplateElementInPlace() {
        // As EditorActivity.addTemplate scales a template by 2.
        RectElement rect = addRect(10, 20, 110, 70);
        // The mode is configured directly, not through touches: the board id, the target element
        // and the south-east handle.
        ResizeMode mode = new ResizeMode();
        mode.setDrawingBoardId(board.getBoardId());
        mode.setElement(rect);
        mode.setResizingDirection(ResizingDirection.SOUTH_EAST);

        // Moves the south-east corner from (110, 70) to (210, 120) while the top-left corner (10,
        // 20) stays fixed, doubling the box from 100 by 50 to 200 by 100.
        mode.resizeElement(110, 70, 10 + 100 * 2, 20 + 50 * 2);

        assertEquals(new RectF(10, 20, 210, 120), rect.getBoundingBox());
    }

    @Test
    public void aStrokeIsAddedAndAnEraserStrokeClearsItsPixels() {
        // A blue stroke 10 wide along y = 50, from x = 10 to x = 90.
        board.getDrawingContext().getPaint().setColor(Color.BLUE);
        board.getDrawingContext().getPaint().setStrokeWidth(10);
        board.getDrawingContext().setDrawingMode(new PlainStrokeMode());
        touch(MotionEvent.ACTION_DOWN, 10, 50);
        touch(MotionEvent.ACTION_MOVE, 50, 50);
        touch(MotionEvent.ACTION_UP, 90, 50);
        board.getDrawingContext().setDrawingMode(new EraserStrokeMode());
        // The eraser runs down x = 50 from y = 0 to y = 100 and crosses the stroke at (50, 50).
        touch(MotionEvent.ACTION_DOWN, 50, 0);
        touch(MotionEvent.ACTION_UP, 50, 100);

        assertTrue(board.getElementManager().getCurrentLayer().getLayerObjects()[0] instanceof StrokeElement);
        Bitmap pixels = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        board.onDraw(new Canvas(pixels));
        // (20, 50) lies on the stroke away from the eraser and stays blue, while (50, 50) is
        // cleared to transparent.
        assertEquals(Color.BLUE, pixels.getPixel(20, 50));
        assertEquals(Color.TRANSPARENT, pixels.getPixel(50, 50));

        board.getOperationManager().undo();
        // After undoing the eraser, the layer holds exactly one element, the stroke.
        assertEquals(1, board.getElementManager().getCurrentLayer().getLayerObjects().length);
    }
}
