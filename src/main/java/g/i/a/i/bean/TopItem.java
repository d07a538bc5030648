/*
 * Carries no state; the constructor accepts a flag and id, keeping neither.
 */
package g.i.a.i.bean;

public class TopItem {
    public TopItem(boolean top, int id) {
    }
}
