package com.app.postermaker.lib.cidrawing;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Makes boards and finds them by id, as the modes do.
 */
public class DrawingBoardManager {
    private static DrawingBoardManager instance;

    /**
     * Boards stay in this map for the life of the process, because nothing here removes them.
     */
    private final Map<String, DrawingBoard> boards = new HashMap<>();

    /**
     * synchronized so two threads cannot make two instances.
     */
    public static synchronized DrawingBoardManager getInstance() {
        if (instance == null) {
            instance = new DrawingBoardManager();
        }
        return instance;
    }

    /**
     * A new empty board, with no layer.
     */
    public DrawingBoard createDrawingBoard() {
        // A random UUID gives each board its own entry in the map.
        DrawingBoard board = new DrawingBoardImpl(UUID.randomUUID().toString());
        boards.put(board.getBoardId(), board);
        return board;
    }

    /**
     * A new empty board for saved metadata; importData then loads the metadata into it.
     */
    public DrawingBoard createDrawingBoard(JSONObject metaData) {
        return createDrawingBoard();
    }

    public DrawingBoard findDrawingBoard(String boardId) {
        return boards.get(boardId);
    }
}
