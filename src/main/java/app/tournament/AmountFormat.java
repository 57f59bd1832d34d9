package app.tournament;

/**
 * How prize amounts are shown: mode is the number of decimals.
 */
public enum AmountFormat
{
    DEFAULT(2);

    public final int mode;

    AmountFormat(int mode)
    {
        this.mode = mode;
    }
}
