package g.e.a.a;

/** The event of a removed contact that the person's card subscribes to; it carries nothing. */
public class a {
}
