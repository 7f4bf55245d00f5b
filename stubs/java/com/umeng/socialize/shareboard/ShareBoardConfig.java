// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this app's JVM/Robolectric build; not the library.
package com.umeng.socialize.shareboard;

/** Look of the share board; the stand-in board has no UI, so these are only kept. */
public class ShareBoardConfig {
    public static final int BG_SHAPE_ROUNDED_SQUARE = 2;

    public boolean titleVisible = true;
    public boolean cancelButtonVisible = true;
    public boolean indicatorVisible = true;
    public int menuItemBackgroundShape;

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        titleVisible = visible;
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        cancelButtonVisible = visible;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        menuItemBackgroundShape = shape;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        return this;
    }
}
