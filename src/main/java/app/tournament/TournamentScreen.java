package app.tournament;

/**
 * The screen a TournamentManager shows its progress on.
 */
public interface TournamentScreen
{
}
