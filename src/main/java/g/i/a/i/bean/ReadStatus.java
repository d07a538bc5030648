/*
 * Carries no state; the constructor accepts an id and count, keeping neither.
 */
package g.i.a.i.bean;

public class ReadStatus {

    public ReadStatus(int id, int readCount) {

    }
}
