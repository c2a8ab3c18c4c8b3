package com.cyvitec.tiku.entity.board;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * The strokes drawn on the scratch board for one question, kept while the user moves between
 * questions.
 */
public class BoardData {
    private List<Path> paths = new ArrayList<>();

    public List<Path> getPaths() {
        return paths;
    }
}
