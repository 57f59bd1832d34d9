package app.tournament2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.common.Preconditions;
import app.tournament.TournamentManager;
import app.tournament.TournamentModel;

/** Global singleton that represents the active tournament.
 */
public final class Session
{
   public static final Session INSTANCE = new Session();
   /** Object used to synchronise access to this instance.
    */
   public final Object lock = new Object();
   /**
    * Gives "TournamentModel.xml"; renaming TournamentModel changes the file name, and previously
    * saved files would no longer be found.
    */
   public static final String FILE_NAME = TournamentModel.class.getSimpleName().concat(".xml");
   /** Handler bound to the main looper.
    */
   public final Handler handler = new Handler(Looper.getMainLooper());
   /** Application context.
    */
   public Context context;
   public EasyTournamentDefinition tournamentDefinition;
   public TournamentManager activeTournament;

   /** Loads or creates the active tournament.
    * @return the active tournament.
    */
   public static TournamentManager getActiveTournament()
   {
      // Step 1:  Boiler plate code.
      Session session = INSTANCE;

      if (session.context == null)
      {
         throw new IllegalStateException("Failed to call Session.initialise(Activity) to set the application context.");
      }

      // Java monitors are reentrant, so loadTournamentDefinition can take this lock again while it
      // is held here.
      synchronized (session.lock)
      {
         // Step 2:  Get the tournament model, loading it if needed.
         if (session.tournamentDefinition == null)
         {
            // Load or initialise the tournament definition.
            session.loadTournamentDefinition();
         }

         if (session.activeTournament == null)
         {
            // Built only once; the manager is kept even if the definition is later replaced.
            session.activeTournament = new TournamentManager(session.context, session.tournamentDefinition);
         }
      }

      // Read outside the lock; the value is never reset to null in this class once set.
      return session.activeTournament;
   }

   public void loadTournamentDefinition()
   {
      if (this.context == null)
      {
         throw new IllegalStateException("Failed to call Session.initialise(Activity) to set the application context.");
      }

      synchronized (this.lock)
      {
         // Step 2:  Get or create the tournament model object.
         if (this.tournamentDefinition == null)
         {
            // Load the tournament definition.
            this.tournamentDefinition = new EasyTournamentDefinition(null, null, null);

            // Read the definition from its file, if it is available.
            boolean restored = false;

            try
            {
               restored = Preconditions.readFromFile(this.tournamentDefinition, this.context, FILE_NAME);
            }
            catch (IOException details)
            {
               // A read error is treated the same as a missing file.
               restored = false;
            }

            if (!restored)
            {
               // Rebuild from scratch if the file is undefined or corrupt.
               this.tournamentDefinition = EasyTournamentDefinition.createDefault();
            }

            // Runs on both paths, whether the definition was restored or rebuilt from defaults.
            this.tournamentDefinition.onLoaded();
         }
      }
   }

}
