/*
 * Blind schedule that reads a header followed by a closing "Blinds" tag, and writes its pairs as a
 * "Blinds" list.
 */
package app.tournament2;

import java.io.IOException;

import app.tournament.BlindSchedule;

import app.io.TournamentReader;
import app.io.TournamentWriter;

public final class BlindsSetting extends BlindSchedule
{
   @Override
   public final boolean readFrom(TournamentReader reader) throws IOException
   {
      boolean success = readHeader(reader);

      if (success)
      {
         // Checked only after the header read succeeded, so a failed header returns false without
         // reading further.
         success = reader.readEndTag("Blinds");
      }

      return success;
   }

   @Override
   public final void writeTo(TournamentWriter writer) throws IOException
   {
      writer.writeList("Blinds", this.toPairs(), true);
   }
}
