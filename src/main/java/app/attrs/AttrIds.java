/*
 * Holds one shared public static array of twelve integer attribute identifiers, in a fixed order
 * that readers index by position.
 */
package app.attrs;

public abstract class AttrIds {
    public static final int[] attrIds = new int[] {
            16842948,
            16842987,
            16842993,
            2130969075,
            2130969076,
            2130969077,
            2130969078,
            2130969079,
            2130969236,
            2130969557,
            2130969621,
            2130969636
    };
}
