package app.ui;

/**
 * Box colours of the setup fields. The same colour is kept as the field's error text colour,
 * which is how the focus listeners read a field's state back.
 */
public final class ValidationColors
{
    public static final int FOCUSED = 0xFF2196F3;
    public static final int VALID = 0xFF4CAF50;
    public static final int INVALID = 0xFFF44336;
    public static final int EMPTY = 0xFFCCCCCC;
}
