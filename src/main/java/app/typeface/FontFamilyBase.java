/*
 * Abstract FontBase subclass that adds no members of its own.
 */
package app.typeface;

public abstract class FontFamilyBase extends FontBase {
}
