/*
 * Holds a single public count, zero until a caller assigns it.
 */
package g.i.a.i.bean;

public class CountItem {
    public int count;
}
