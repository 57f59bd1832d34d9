package app.tournament;

/**
 * The tournament manager's notifier; the manager only checks that it is there.
 */
public final class TournamentNotifier
{
}
