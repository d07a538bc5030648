/*
 * Holds a position given at construction, publicly writable; shaped like PositionItemB.
 */
package g.i.a.i.bean;

public class PositionItemA {
    public int position;
    public PositionItemA(int position){
        this.position = position;
    }
}
