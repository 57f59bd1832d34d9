/*
 * Runnable that performs one session persistence action chosen by a code: 0 saves the active
 * tournament, 1 writes the tournament definition to the session file, and any other value loads
 * the definition. Both save paths need the session context to be set. They run under the session
 * lock, which Session's own loading also takes, so a save and a load never overlap.
 */
package app.tournament2;

import app.common.Preconditions;

import java.io.IOException;

public final class SaveTask implements Runnable
{
   private static final int SAVE_TOURNAMENT = 0;
   private static final int SAVE_TOURNAMENT_DEFINITION = 1;

   public final int action;
   public final Session session;

   public SaveTask(Session session, int action)
   {
      this.action = action;
      this.session = session;
   }

   @Override
   public final void run()
   {
      switch (this.action)
      {
         case SAVE_TOURNAMENT:
            saveActiveTournament();
            break;

         case SAVE_TOURNAMENT_DEFINITION:
         {
            Session session = this.session;

            // Checked before taking the lock, so a missing context fails at once with
            // IllegalStateException.
            if (session.context == null)
            {
               throw new IllegalStateException("Failed to call Session.initialise(Activity) to set the application context.");
            }

            // Holding the lock keeps loadTournamentDefinition from replacing the definition while
            // it is being written.
            synchronized (session.lock)
            {
               EasyTournamentDefinition definition = session.tournamentDefinition;

               if (definition == null)
               {
                  throw new IllegalStateException("Attempted to save a null tournament definition.");
               }

               // Failures to save are ignored.
               try
               {
                  // The catch below swallows any IOException, so the caller gets no sign that the
                  // write failed.
                  Preconditions.writeToFile(definition, session.context, Session.FILE_NAME);
               }
               catch (IOException details)
               {

               }
            }
            break;
         }

         default:
            // Any action code other than 0 or 1, for example 2, loads the definition from the
            // session file.
            this.session.loadTournamentDefinition();
            break;
      }
   }

   private void saveActiveTournament()
   {
      // Step 1:  Boiler plate code.
      if (this.session.context == null)
      {
         throw new IllegalStateException("Failed to call Session.initialise(Activity) to set the application context.");
      }

      // Taken after the context check, so the null test and savePersistentState see the same
      // active tournament.
      synchronized (this.session.lock)
      {
         // Step 2:  Validate the reference is valid.
         if (this.session.activeTournament == null)
         {
            throw new IllegalStateException("Attempted to save a null active tournament.");
         }

         // Step 3:  Execute the action - attempt to save the tournament.
         this.session.activeTournament.savePersistentState();
      }
   }
}
