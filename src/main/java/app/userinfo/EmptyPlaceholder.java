package app.userinfo;

/**
 * Empty class with no members.
 */
public class EmptyPlaceholder {}
