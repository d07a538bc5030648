package app.stub;

/**
 * EmptyStub（空桩类，用作占位）。
 * <p>
 * EmptyStub 是一个没有任何成员的空类。
 */
public class EmptyStub { }
