/*
 * Runs a tournament clock over the model's blind schedule and keeps the player, rebuy and add-on
 * counters that prize amounts are computed from. The constructor restores saved state from shared
 * preferences and creates four CountdownTimers whose TimerCallbacks handle seconds, minutes,
 * notifications and persistence. It then computes the level counters and prizes, and at once
 * resumes a tournament that was saved as running. toggleRunning pauses and resumes every scheduler
 * timer together, and savePersistentState writes the same keys the constructor reads.
 */
package app.tournament;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import app.base.Preconditions;
import app.holder.ThreePartHolder;
import app.power.WakeLockHolder;
import app.prefs.PreferenceStore;
import app.results.TimerFragment;
import app.timer.CountdownTimer;
import app.tournament2.EasyTournamentDefinition;
import app.typeface.Scheduler;

import java.util.Collection;
import java.util.Map;

public final class TournamentManager
{
	/**
	 * Bound to the main looper, so posted ticks run on the UI thread and may touch the screen.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());

    public TournamentScreen screen;
    public final TournamentModel model;

    /**
     * Money amounts per paid place, recomputed by resetLevel and by applySettings(true).
     */
    public final PayoutList prizes;

    /**
     * Minutes until the next break and until rebuys end, computed by BlindSchedule from
     * levelsPlayed; 0 when nothing of that kind lies ahead.
     */
    public int timeUntilBreak;
    public int timeUntilRebuysEnd;

    public TournamentManager(Context context, EasyTournamentDefinition definition)
	{
        this.notifier = new TournamentNotifier();
        levelTimeElapsed = 0;
        isActive = false;

        isPaused = true;
        levelsPlayed = 0;
        minutesPlayed = 0;
        numberOfRebuys = 0;
        numberOfAddOns = 0;

        model = definition;
        // Both counts start at the payout participant count and may be replaced by saved values
        // below.
        numberOfActivePlayers = numberOfOriginalPlayers = model.payouts.initialParticipants;

        prefs = new ThreePartHolder(this, context);

        // Saved counters are used only when a state was saved and the tournament was active at
        // that time; otherwise the values set above stay.
        if(((SharedPreferences)((PreferenceStore)prefs.first).preferences).getBoolean("_hasPersistentState", false))
        {
            if((isActive = ((SharedPreferences)((PreferenceStore)prefs.first).preferences).getBoolean("_isActive", false)))
            {
                isPaused = ((SharedPreferences)((PreferenceStore)prefs.first).preferences).getBoolean("_isPaused", true);
                levelTimeElapsed = ((PreferenceStore)prefs.first).getInt("_blindLevelTimeElapsed");
                levelsPlayed = ((PreferenceStore)prefs.first).getInt("_blindLevel");
                numberOfOriginalPlayers = ((PreferenceStore)prefs.first).getInt("_numberOfEntries");
                numberOfActivePlayers = ((PreferenceStore)prefs.first).getInt("_numberOfPlayers");
                numberOfRebuys = ((PreferenceStore)prefs.first).getInt("_numberOfReBuys");
                numberOfAddOns = ((PreferenceStore)prefs.first).getInt("_numberOfAddOns");
            }
        }

        prizes = new PayoutList();

		// Periods are in milliseconds: 1 s, 60 s, 30 s and 61 s. The listener ids 0 to 3 below
		// select what each tick does in TimerCallback.
		CountdownTimer ts = new CountdownTimer(1000L);
        CountdownTimer tm = new CountdownTimer(60000L);
		CountdownTimer tn = new CountdownTimer(30000L);
        CountdownTimer tp = new CountdownTimer(61000L);

		Scheduler scheduler = Preconditions.getScheduler();
		scheduler.register("Seconds_Timer", ts);
		scheduler.register("Minutes_Timer", tm);
		scheduler.register("Notifications_Timer", tn);
		scheduler.register("Persistence_Timer", tp);

		ts.listener = new TimerCallback(this, 0);
		tm.listener = new TimerCallback(this, 1);
		tn.listener = new TimerCallback(this, 2);
		tp.listener = new TimerCallback(this, 3);

		// Level counters and prizes are computed after the saved counters are loaded, so they
		// reflect the restored level and players.
		resetLevel();

		// A tournament saved while running runs on, holding a wake lock of its own until a timer
		// screen gives it one.
		if (!isPaused) {
			new WakeLockHolder(context);
			// toggleRunning flips isPaused, so it is set to true first to make the call take the
			// resume branch.
			isPaused = true;
			toggleRunning();
		}
	}

	/**
	 * After a level change: the counters start from the new level, and the state is saved.
	 */
	public final void onLevelChanged() {
		updateTimes();
		savePersistentState();
	}

	/**
	 * Refreshes the timer screen after this call returns.
	 */
	public final void notifyScreen() {
		handler.post(new TournamentTick(this, 1));
	}

	/**
	 * True when an end-of-rebuys level lies at or after the current level.
	 */
	public final boolean hasRebuysAhead() {
        BlindSchedule blinds = this.model.blindSchedule;
        for(int i = this.levelsPlayed; i < blinds.size(); i++)
        {
            if(blinds.get(i).isEndOfRebuys) {
                return true;
            }
        }
        return false;
    }

	public final void updateTimes()
	{
        BlindSchedule blinds = this.model.blindSchedule;

        this.timeUntilBreak = blinds.getTimeUntilBreak(this.levelsPlayed);
        this.timeUntilRebuysEnd = blinds.getTimeUntilRebuysEnd(this.levelsPlayed);

        // minutesPlayed is rebuilt as the sum of the non-break levels before the current one. For
        // example, 10, break, 15 with levelsPlayed 3 gives 25. The loop also stops at the
        // schedule's end.
        this.minutesPlayed = 0;

        for(int i = 0; i < this.levelsPlayed && i < blinds.size(); i++)
        {
            BlindLevel level = blinds.get(i);
            if(!level.isBreak) {
                minutesPlayed += level.duration;
            }
        }
    }

    /**
     * Zero-based index of the current level in the blind schedule.
     */
    public int levelsPlayed;
    public final boolean hasNextLevel() {
        // False on the last level, so the seconds tick stops there instead of moving past the end.
        return levelsPlayed < model.blindSchedule.size()-1;
    }

    /**
     * Seconds elapsed in the current level.
     */
    public int levelTimeElapsed;
    public final int currentLevelDuration() {
        // Converts level minutes to seconds, e.g. 15 → 900; levelsPlayed must be a valid index, so
        // an empty schedule throws here.
        return model.blindSchedule.get(levelsPlayed).duration * 60;
    }

    public int minutesPlayed;
    public int numberOfOriginalPlayers;
    public int numberOfActivePlayers;
    public int numberOfRebuys;
    public int numberOfAddOns;

    public final void resetLevel()
	{
        model.payouts.isValid = false;

        BlindSchedule blinds = this.model.blindSchedule;

        this.timeUntilBreak = blinds.getTimeUntilBreak(this.levelsPlayed);
        this.timeUntilRebuysEnd = blinds.getTimeUntilRebuysEnd(this.levelsPlayed);

		// The prize amounts follow the current player counts.
		this.prizes.computePayouts(this);
	}

	/**
	 * Returns to the first level with no rebuys or add-ons, every entrant back in and the clock
	 * paused. It then recomputes counters and prizes, clears notifications and saves.
	 */
	public final void reset()
	{
        levelsPlayed = 0;
        minutesPlayed = 0;
        levelTimeElapsed = 0;
        numberOfRebuys = 0;
        numberOfAddOns = 0;
        isPaused = true;
        this.numberOfActivePlayers = this.numberOfOriginalPlayers = model.payouts.initialParticipants;

        resetLevel();

        clearNotifications();
        savePersistentState();
    }

    public static final int DEFAULT_STATE = 0;

    public boolean isActive;
    public boolean isPaused;

    /**
     * Its first part is read as a PreferenceStore in the constructor, and its second part is used
     * as the editor in savePersistentState.
     */
    public final ThreePartHolder prefs;

    /**
     * editor.clear() drops the keys of earlier saves, so the detailed counters remain only while
     * the tournament is active. The _hasPersistentState flag is always set, and apply writes
     * asynchronously.
     */
    public final void savePersistentState() {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.second;
        TournamentManager state = (TournamentManager) prefs.third;

        editor.clear();
        editor.putBoolean("_isActive", state.isActive);
        if(isActive)
        {
            editor.putBoolean("_isPaused", state.isPaused);
            editor.putInt("_blindLevelTimeElapsed", state.levelTimeElapsed);
            editor.putInt("_blindLevel", state.levelsPlayed);
            editor.putInt("_numberOfEntries", state.numberOfOriginalPlayers);
            editor.putInt("_numberOfPlayers", state.numberOfActivePlayers);
            editor.putInt("_numberOfReBuys", state.numberOfRebuys);
            editor.putInt("_numberOfAddOns", state.numberOfAddOns);
        }
        editor.putBoolean("_hasPersistentState", true).apply();
    }

    @SuppressWarnings("unchecked")
    public final boolean toggleRunning()
	{
		if(isPaused) {
            // resume: hold the wake lock and restart every timer with its remaining delay
            Scheduler scheduler = Preconditions.getScheduler();
            if(!((PowerManager.WakeLock) scheduler.wakeLock).isHeld()) {
                ((PowerManager.WakeLock) scheduler.wakeLock).acquire();
            }
            for(CountdownTimer timer : (Collection<CountdownTimer>) ((Map) scheduler.timers).values()) {
                // Moving startTime back by elapsed keeps the part of the period already used
                // before the pause.
                timer.startTime = SystemClock.uptimeMillis() - timer.elapsed;
                timer.handler.postDelayed(timer, timer.nextDelay);
                timer.paused = false;
            }
        }
        else {
            // pause: stop every timer, remember the delay left until its next tick, release the wake lock
            Scheduler scheduler = Preconditions.getScheduler();
            for(CountdownTimer timer : (Collection<CountdownTimer>) ((Map) scheduler.timers).values()) {
                timer.elapsed = SystemClock.uptimeMillis() - timer.startTime;
                timer.handler.removeCallbacks(timer);
                // Delay left until the next tick. For example, with initialDelay 60000, period
                // 60000 and 75000 ms elapsed, floorMod(-15000, 60000) gives 45000.
                timer.nextDelay = Math.floorMod(timer.initialDelay - timer.elapsed, timer.period);
            }
            // The wake lock is released only when held, because releasing an unheld wake lock
            // throws.
            if(((PowerManager.WakeLock) scheduler.wakeLock).isHeld()) {
                ((PowerManager.WakeLock) scheduler.wakeLock).release();
            }
        }

		// isPaused is flipped only after the timers are handled, then the state is saved; the
		// result is true when the clock now runs.
		boolean isRunning = (isPaused = !isPaused);
		savePersistentState();
		return !isRunning;
	}

	public final TournamentNotifier notifier;

    public final void clearNotifications()
    {
        if(isActive)
        {
            notifier.getClass();
        }
    }

	/**
	 * Passing true recomputes the prize amounts first. screen must be a non-null TimerFragment,
	 * since it is cast and used.
	 */
	public final void applySettings(boolean b) {
        if(b)
        {
            this.prizes.computePayouts(this);
        }

        ((TimerFragment) screen).updateTimerDisplay();
		savePersistentState();
	}
}
