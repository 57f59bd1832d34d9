package app.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import app.io.TournamentReader;
import app.io.TournamentWriter;
import app.tournament.TournamentModel;

/**
 * Reads and writes a tournament definition in a file of the app's files folder.
 */
public class Preconditions
{
    public static void writeToFile(TournamentModel definition, Context context, String fileName) throws IOException
    {
        try (Writer out = new FileWriter(new File(context.getFilesDir(), fileName)))
        {
            definition.writeTo(new TournamentWriter(out));
        }
    }

    /**
     * False when the file holds no whole definition; a missing file throws.
     */
    public static boolean readFromFile(TournamentModel definition, Context context, String fileName) throws IOException
    {
        try (BufferedReader input = new BufferedReader(new FileReader(new File(context.getFilesDir(), fileName))))
        {
            return definition.readFrom(new TournamentReader(input));
        }
    }
}
