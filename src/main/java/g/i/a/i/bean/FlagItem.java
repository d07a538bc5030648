/*
 * Holds one checked flag, set at construction and publicly writable afterwards.
 */
package g.i.a.i.bean;

public class FlagItem {

    public boolean checked = false;

    public FlagItem(boolean checked){
        this.checked = checked;
    }
}
