package app.typeface;

/**
 * Root of the font types; it declares no members.
 */
public abstract class FontBase {
}
