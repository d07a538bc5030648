/*
 * Empty marker type with no fields, told apart only by class.
 */
package g.i.a.i.bean;

public class ItemStub {
}
