/*
 * Abstract Preconditions subtype with no members; IterableLists extends it.
 */
package iterables;

import runtime.Preconditions;

public abstract class ListBase extends Preconditions {
}
