package app.recycler;

public final class StringUtils
{
    /**
     * Joins two strings; a null argument appears as the text null.
     */
    public static String concat(String first, String second)
    {
        return first + second;
    }
}
