package app.io;

import android.util.Pair;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * Writes the definition file: one element a line, indented two spaces a level, attributes as
 * _name="value". A start tag leaves its line open, so text may follow it on the same line.
 */
public final class TournamentWriter
{
    public final Writer out;
    public int indent;
    private boolean started;

    public TournamentWriter(Writer out)
    {
        this.out = out;
    }

    private void startLine() throws IOException
    {
        if (started)
        {
            out.write('\n');
        }
        started = true;
        for (int i = 0; i < indent; i++)
        {
            out.write("  ");
        }
    }

    /**
     * An empty element when close is true, otherwise a start tag; the caller raises indent for
     * the children of a start tag.
     */
    public final void writeElement(String name, List<? extends Pair<String, ?>> attributes, boolean close) throws IOException
    {
        startLine();
        out.write('<');
        out.write(name);
        for (Pair<String, ?> attribute : attributes)
        {
            out.write(' ');
            out.write(attribute.first);
            out.write("=\"");
            out.write(String.valueOf(attribute.second));
            out.write('"');
        }
        out.write(close ? "/>" : ">");
    }

    /**
     * A start tag, and its end tag on the next line when close is true.
     */
    public final void writeList(String name, List<? extends Pair<String, ?>> attributes, boolean close) throws IOException
    {
        writeElement(name, attributes, false);
        if (close)
        {
            indent += 1;
            writeEndTag(name);
        }
    }

    public final void writeEndTag(String name) throws IOException
    {
        indent -= 1;
        startLine();
        out.write("</" + name + ">");
    }

    public final void writeChar(char c) throws IOException
    {
        out.write(c);
    }
}
