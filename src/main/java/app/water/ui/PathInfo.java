/*
 * Holds a list of Android Path objects with a width and a height, read through getters only, and
 * the constructor prints both sizes and each path's fill type to standard output.
 */
package app.water.ui;

import android.graphics.Path;

import java.util.List;

public class PathInfo {
    /**
     * Stored by reference rather than copied, so later edits to the caller's list show through
     * getPathList().
     */
    private final List<Path> pathList;
    private final float width;
    private final float height;

    public PathInfo(List<Path> pathList, float width, float height) {
        this.pathList = pathList;
        this.width = width;
        this.height = height;
        System.out.println("width " + this.width);
        System.out.println("height " + this.height);

        for (Path path : pathList) {
            System.out.println(path.getFillType());
        }
    }

    public List<Path> getPathList() {
        return pathList;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
