package app.collection;

/**
 * Growable array of values; size counts the slots in use from the start of values.
 */
public final class ValueArray
{
   public Object[] values = new Object[10];
   public int size;
}
