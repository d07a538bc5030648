/*
 * Holds an int type code set by the constructor, publicly writable afterwards.
 */
package g.i.a.i.bean;

public class TypedItem {

    // type
    public int type;

    public TypedItem(int type){
        this.type = type;
    }

}
