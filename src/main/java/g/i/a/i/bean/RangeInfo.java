package g.i.a.i.bean;

/**
 * Holds a start and end with the text they refer to.
 */
public class RangeInfo {

    // start
    public int start;
    // end
    public int end;

    // 文本信息
    public String text;
}
