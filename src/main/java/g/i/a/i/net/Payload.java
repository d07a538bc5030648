/*
 * Serializable marker type with no fields of its own.
 */
package g.i.a.i.net;

import java.io.Serializable;

public class Payload implements Serializable {
}
