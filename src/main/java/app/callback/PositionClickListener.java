/*
 * Callback receiving the integer x and y coordinates of a click.
 */
package app.callback;

public interface PositionClickListener {
    void clickPos(int x, int y);
}
