/*
 * Holds a single public index value, zero until a caller assigns it.
 */
package g.i.a.i.bean;

public class IndexItem {

    /** 索引 */
    public int index;

}
