package app.io;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads what TournamentWriter writes, a line at a time. The end of input reads as "[EOF]".
 */
public final class TournamentReader
{
    public final BufferedReader input;
    public String line;
    /** The line advance last gave; a line a caller set itself is given once more. */
    private String current;

    public TournamentReader(BufferedReader input)
    {
        this.input = input;
    }

    /**
     * Moves to the next line, unless a caller has set a line that advance has not given yet. An
     * end tag a caller set is one that caller has already read (Payouts, BlindSchedule), so it is
     * passed over.
     */
    public final void advance() throws IOException
    {
        if (line == null || line == current || line.trim().startsWith("</"))
        {
            line = input.readLine();
            if (line == null)
            {
                line = "[EOF]";
            }
        }
        current = line;
    }

    /** An empty element of that name. */
    public final boolean isElement(String name)
    {
        String tag = line.trim();
        return tag.startsWith("<" + name + " ") && tag.endsWith("/>");
    }

    /** A start tag of that name, with or without text after it. */
    public final boolean isStartTag(String name)
    {
        String tag = line.trim();
        return (tag.startsWith("<" + name + " ") || tag.startsWith("<" + name + ">")) && !tag.endsWith("/>");
    }

    /** Moves to the next line and tells whether it is the end tag of that name. */
    public final boolean readEndTag(String name) throws IOException
    {
        advance();
        return line.trim().equals("</" + name + ">");
    }

    public final String readString(String attribute) throws IOException
    {
        int start = line.indexOf(" " + attribute + "=\"");
        if (start < 0)
        {
            throw new IOException("Missing " + attribute + " in " + line);
        }
        start += attribute.length() + 3;
        return line.substring(start, line.indexOf('"', start));
    }

    public final int readInt(String attribute) throws IOException
    {
        try
        {
            return Integer.parseInt(readString(attribute));
        }
        catch (NumberFormatException e)
        {
            throw new IOException(e);
        }
    }

    public final boolean readBoolean(String attribute) throws IOException
    {
        return Boolean.parseBoolean(readString(attribute));
    }
}
