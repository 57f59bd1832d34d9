package core;

/**
 * Common root of the default-value holders; it declares no members.
 */
public abstract class Base {
}
