/*
 * Holds a position given at construction, publicly writable; shaped like PositionItemA.
 */
package g.i.a.i.bean;

public class PositionItemB {
    public int position;
    public PositionItemB(int position){
        this.position = position;
    }
}
