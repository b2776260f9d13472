package com.garmetor.widget.mgfloatview.motion;

/**
 * Receives the steps of an animated move, and its end.
 */
public interface DragCallback {
    void onDrag(int fromX, int fromY, int x, int y);

    void onFloatIdle();
}
