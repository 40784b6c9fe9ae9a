package com.evvovan.app.meeting;

/**
 * Holds a view's four edges, which are fixed once built. The visibility flag stays mutable and
 * starts as true.
 */
class ViewBounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public boolean visible;
    
    public ViewBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.visible = true;
    }
}
