/*
 * Runs the screen of a live tournament clock. onCreate takes the active TournamentManager from the
 * Session and marks it active. onCreateView gathers the inflated views into holder objects stored
 * in binding. onViewCreated wires those views to the manager, fills every display once, and
 * registers itself as the manager's screen. It also clamps the level index and counters, and
 * starts a tick unless the current level is a break. The update methods redraw parts of the screen
 * from the manager's fields, and onDestroyView releases the wake lock and detaches the screen and
 * prize label.
 */
package app.results;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ceniza.easyptm.R;
import com.ceniza.easyptm.activities.MainActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.typeface.BlindViews;
import app.typeface.ScreenLayout;
import app.typeface.Scheduler;

import app.power.WakeLockHolder;
import app.fields.FieldGroup;
import app.widgets.StatusLabel;
import app.fields.ClockFormatter;
import app.blinds.BlindsTable;
import app.blinds.ui.TournamentController;
import app.blinds.ui.RebuyAdapter;
import app.blinds.ui.BlindLevelAdapter;
import app.binding.InputViews;
import app.input.HeaderViews;
import app.binding.InputBinding;
import app.binding.SettingsViews;
import app.stepper.StepperViews;
import app.stepper.SmoothScrollTask;
import app.tournament.TournamentManager;
import app.tournament.TournamentScreen;
import app.tournament.TournamentModel;
import app.tournament.TournamentTick;
import app.tournament.TournamentDefaults;
import app.tournament.BlindLevel;
import app.tournament.TournamentStats;
import app.tournament.Payouts;
import app.tournament2.PreferencesLoader;
import app.tournament2.Session;
import app.tournament2.SaveTask;
import app.holder.ListHolder;
import app.holder.ThreePartHolder;
import app.ui.NotifyTask;
import money.Money;

import java.util.AbstractCollection;

import utils.ViewUtils;

/**
 * Implements TournamentScreen so the manager can hold this fragment in its screen field, which is
 * set in onViewCreated and cleared in onDestroyView.
 */
public class TimerFragment extends BaseFragment
                           implements TournamentScreen{
    public static final int DEFAULT_INDEX = 0;
    public WakeLockHolder wakeLock;                  // Holds the wake lock; released in onDestroyView.
    /**
     * Built in onCreateView and set to null in onDestroyView, so the view holders it gives access
     * to are only reachable while a view exists.
     */
    public BlindViews binding;
    public FieldGroup blindLevelField;               // Displays the current blind level index (1-based).
    public FieldGroup timeToNextBreakField;          // Time remaining until the next scheduled break.
    public FieldGroup timeToEndOfRebuysField;        // Time remaining until re-buys are no longer allowed.
    public FieldGroup totalTimeField;                // Total tournament time.
    public StatusLabel countdownView;                // Time remaining in current blind level.
    public BlindsTable blindsTable;                  // Small blind, big blind and ante display.
    public ImageButton previousBlindLevelButton;     // Button to go to the previous blind level.
    public ImageButton playPauseButton;              // Control for play/pause.
    public ImageButton nextBlindLevelButton;         // Button to go to the next blind level.
    public SeekBar levelSeekBar;                     // Slider over the elapsed time of the current blind level.
    /**
     * Created in onViewCreated over the pager panel; updateTimerDisplay reads its config,
     * inputBinding, blindsFields and listHolder to redraw the three pager pages.
     */
    public TournamentController pagerAdapter;
    /**
     * Assigned in onCreate, so every method that runs after onCreate can read the level index,
     * elapsed time and player counters from it.
     */
    public TournamentManager timerState;             // Reference to the shared tournament state and engine.

    @Override
    public final void onResume() {
        super.onResume();
        Session session = Session.INSTANCE;
        // SaveTask is posted to the session's handler rather than run directly, so it runs after
        // onResume returns, when that handler's queue reaches it.
        session.handler.post(new SaveTask(session, 0));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The action bar is shown unless the hideAppBar preference is set.
        setActionBarVisible(!PreferencesLoader.INSTANCE.hideAppBar);
        setTitle(R.string.title_fragment_timer);
    }

    /**
     * Relies on onCreate having set timerState and onCreateView having set binding. The displays
     * are filled before the clamping further down, so the clamped values only reach the screen
     * through the calls at the end.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Initialize WakeLockHolder with the application context.
        this.wakeLock = new WakeLockHolder(this.requireActivity()
                .getApplicationContext());
        // Initialize the adapter and attach it to the ViewPager.
        TournamentController adapter = this.pagerAdapter = new TournamentController((ScreenLayout) this.binding.viewPagerPanel);
        ((ViewPager) ((ScreenLayout) this.binding.viewPagerPanel).fourth).setAdapter(adapter);

        // Initialize all header input groups (Blind Level, Next Break, EOR, Total Time).
        HeaderViews header = (HeaderViews)this.binding.headerPanel;
        // Each header FieldGroup pairs a TextInputLayout with its edit text; header is re-read
        // from binding before each group but always refers to the same panel.
        this.blindLevelField = new FieldGroup(header.blindLevelLayout, header.blindLevelEdit);
        header = (HeaderViews)this.binding.headerPanel;
        this.timeToNextBreakField = new FieldGroup(header.timeToNextBreakLayout, header.timeToNextBreakEdit);
        header = (HeaderViews)this.binding.headerPanel;
        this.timeToEndOfRebuysField = new FieldGroup(header.timeToEndOfRebuysLayout, header.timeToEndOfRebuysEdit);
        header = (HeaderViews)this.binding.headerPanel;
        this.totalTimeField = new FieldGroup(header.totalTimeLayout, header.totalTimeEdit);
        // The countdown text is the second part of the countdown holder, which onCreateView built
        // with the blind_level_time view in that slot.
        this.countdownView = new StatusLabel((TextView) ((ThreePartHolder) this.binding.countdownPanel).second);

        InputViews inputViews = (InputViews) this.binding.blindsAntePanel;
        // The small blind, big blind and ante groups stay local; later code reaches them only
        // through blindsTable, which is built from them below.
        FieldGroup smallBlindGroup = new FieldGroup((TextInputLayout) inputViews.smallBlindLayout,
                (TextInputEditText) inputViews.smallBlindEdit);
        inputViews = (InputViews) this.binding.blindsAntePanel;
        FieldGroup bigBlindGroup = new FieldGroup((TextInputLayout) inputViews.bigBlindLayout,
                (TextInputEditText) inputViews.bigBlindEdit);
        inputViews = (InputViews) this.binding.blindsAntePanel;
        FieldGroup anteGroup = new FieldGroup((TextInputLayout) inputViews.anteLayout,
                (TextInputEditText) inputViews.anteEdit);
        // All seven groups are collected so the text colour is applied once to each in the loop
        // below.
        FieldGroup[] groups = new FieldGroup[]{this.blindLevelField, this.timeToNextBreakField, this.timeToEndOfRebuysField, this.totalTimeField, smallBlindGroup, bigBlindGroup, anteGroup};

        for(FieldGroup fieldGroup: groups){
            fieldGroup.setTextColor(this.resolveColor(R.color.colorText));
        }
        // onCreateView built this holder as next, play/pause, previous, seek bar, so first is
        // next, second is play/pause, third is previous and fourth is the seek bar.
        ScreenLayout controls = (ScreenLayout) this.binding.progressControlsPanel;
        this.previousBlindLevelButton = (ImageButton) controls.third;
        this.playPauseButton = (ImageButton) controls.second;
        this.nextBlindLevelButton = (ImageButton) controls.first;
        this.levelSeekBar = (SeekBar) controls.fourth;
        this.blindsTable = new BlindsTable(smallBlindGroup, bigBlindGroup, anteGroup);
        // Progress runs from 0 to duration minus 1; a level lasting 600 units gives a maximum of
        // 599.
        this.levelSeekBar.setMax(this.timerState.currentLevelDuration() - 1);
        TournamentManager manager = this.timerState;
        int levelElapsed = manager.levelTimeElapsed;
        // The countdown shows what is left of the level: with a duration of 600 and 150 elapsed,
        // 450 is shown.
        int timeRemaining = manager.currentLevelDuration() - levelElapsed;
        ClockFormatter.setCountdown(this.countdownView.textView, timeRemaining);
        this.levelSeekBar.setProgress(levelElapsed);
        this.updateBlindsView();
        // levelsPlayed is 0-based and the field is 1-based, so level index 0 is shown as 1.
        this.blindLevelField.setValue(this.timerState.levelsPlayed + 1);
        updateTimeFields();
        updateTimerDisplay();
        updateNavigationButtons();
        updatePlayPauseButton();
        // Each TimerClickListener gets a different code per button: 2 for previous, 1 for play/pause, 0
        // for next.
        this.previousBlindLevelButton.setOnClickListener(new TimerClickListener(this, 2, 0));
        this.playPauseButton.setOnClickListener(new TimerClickListener(this, 1, 0));
        this.nextBlindLevelButton.setOnClickListener(new TimerClickListener(this, 0, 0));
        this.levelSeekBar.setOnSeekBarChangeListener(new SeekListener(this));
        // The back button is the second part of the buttons holder and the next button is the
        // third. Short clicks go to ButtonClickListener with 2 and 3, and long clicks go to
        // TimerLongClickListener with 0 and 1.
        Button backButton = (Button) ((ThreePartHolder) this.binding.buttonsPanel).second;
        backButton.setOnClickListener(new ButtonClickListener(2));
        backButton = (Button) ((ThreePartHolder) this.binding.buttonsPanel).second;
        backButton.setOnLongClickListener(new TimerLongClickListener(this, 0, 0));
        Button nextButton = (Button) ((ThreePartHolder) this.binding.buttonsPanel).third;
        nextButton.setOnClickListener(new ButtonClickListener(3));
        nextButton = (Button) ((ThreePartHolder) this.binding.buttonsPanel).third;
        nextButton.setOnLongClickListener(new TimerLongClickListener(this, 1, 0));

        TournamentManager state = this.timerState;
        // The fragment is registered only after all views are wired, so anything the manager calls
        // back through screen finds them ready.
        state.screen = this;
        int levelIndex = state.levelsPlayed;
        TournamentModel model = state.model;
        // Keep the level index inside the configured levels.
        if (levelIndex >= model.blindSchedule.size()) {
            // The level index is clamped to the schedule, and its elapsed time restarts. With 12
            // levels and an index of 15, the index becomes 11 and the elapsed time 0.
            state.levelsPlayed = model.blindSchedule.size() - 1;
            state.levelTimeElapsed = 0;
        }
        // A negative index is raised to 0. This also catches the -1 that the clamp above gives
        // when the schedule is empty.
        if (state.levelsPlayed < 0) {
            state.levelsPlayed = 0;
        }
        TournamentStats chips = model.setupValues;
        // Counters for rebuys or add-ons are reset when no chips are configured for them, so the
        // stack totals in updateTimerDisplay never count them.
        if (chips.rebuyChips <= 0) {
            state.numberOfRebuys = 0;
        }
        if (chips.addOnChips <= 0) {
            state.numberOfAddOns = 0;
        }
        Payouts playerConfig = model.payouts;
        // isValid works as a one-time flag: the configured player count is applied once and the
        // flag is then cleared, so later view creations keep the running counts.
        if (playerConfig.isValid) {
            int playerCount = playerConfig.initialParticipants;
            state.numberOfOriginalPlayers = playerCount;
            // If the tournament is not active, every configured player counts as active. Otherwise
            // the current count is kept, subject to the cap below.
            if (!state.isActive) {
                state.numberOfActivePlayers = playerCount;
            }
            // Active players never exceed the configured count; 11 active with 9 configured
            // becomes 9.
            state.numberOfActivePlayers = Math.min(state.numberOfActivePlayers, playerCount);
            playerConfig.isValid = false;
        }
        // Payouts are recomputed from the clamped counts before the times are updated, so both
        // work from the corrected state.
        state.prizes.computePayouts(state);
        state.updateTimes();
        // The tick is posted only when the current level is not a break, so a break level stays
        // still until something else moves on.
        if (!((BlindLevel) model.blindSchedule.get(state.levelsPlayed)).isBreak) {
            state.handler.post(new TournamentTick(state, 0));
        }
        // Done last, after the state is consistent and this fragment is registered as its screen.
        state.notifyScreen();
    }

    @Override
    public final boolean onHelpRequested() {
        ((MainActivity)this.requireActivity()).showHelp(R.layout.help_timer);
        return true;
    }

    /**
     * Picks one of three displays for the current level. The end-of-rebuys check comes first, so a
     * level that is flagged as both end of rebuys and a break shows the end-of-rebuys text. The
     * other two cases are a break label and the plain blind values.
     */
    public final void updateBlindsView() {
        TournamentManager manager = this.timerState;
        boolean isEndOfRebuys = ((BlindLevel) manager.model.blindSchedule.get(manager.levelsPlayed)).isEndOfRebuys;
        int sizeRes = R.dimen.large_blinds_size;
        if (isEndOfRebuys){
            BlindsTable table = this.blindsTable;
            int highlight = table.highlight;
            FieldGroup smallBlindColumn = table.smallBlindColumn;
            ((EditText) smallBlindColumn.text).setTextColor(highlight);
            FieldGroup bigBlindColumn = table.bigBlindColumn;
            ((EditText) bigBlindColumn.text).setTextColor(highlight);
            FieldGroup anteColumn = table.anteColumn;
            ((EditText) anteColumn.text).setTextColor(highlight);
            ((EditText) smallBlindColumn.text).setText(R.string.end);
            ((EditText) bigBlindColumn.text).setText(R.string.re);
            ((EditText) anteColumn.text).setText(R.string.buys);
            // Both label modes use the large text size, whatever the level's blind values are.
            table.setTextSize(table.resources.getDimensionPixelSize(R.dimen.large_blinds_size));
        } else {
            TournamentManager current = this.timerState;
            if (((BlindLevel) current.model.blindSchedule.get(current.levelsPlayed)).isBreak) {
                BlindsTable table = this.blindsTable;
                int highlight = table.highlight;
                FieldGroup smallBlindColumn = table.smallBlindColumn;
                ((EditText) smallBlindColumn.text).setTextColor(highlight);
                FieldGroup bigBlindColumn = table.bigBlindColumn;
                ((EditText) bigBlindColumn.text).setTextColor(highlight);
                FieldGroup anteColumn = table.anteColumn;
                ((EditText) anteColumn.text).setTextColor(highlight);
                ((EditText) smallBlindColumn.text).setText(R.string.blinds_break);
                // A zero-width space is written so the big blind and ante columns show nothing
                // visible during a break.
                bigBlindColumn.setText("\u200B");
                anteColumn.setText("\u200B");
                table.setTextSize(table.resources.getDimensionPixelSize(R.dimen.large_blinds_size));
            } else {
                BlindsTable table = this.blindsTable;
                TournamentManager state = this.timerState;
                // The small blind, big blind and ante values are read from the same schedule
                // entry, the one at the current level index.
                int smallBlind = ((BlindLevel) state.model.blindSchedule.get(state.levelsPlayed)).smallBlind;
                state = this.timerState;
                int bigBlind = ((BlindLevel) state.model.blindSchedule.get(state.levelsPlayed)).bigBlind;
                state = this.timerState;
                int ante = ((BlindLevel) state.model.blindSchedule.get(state.levelsPlayed)).ante;
                // Plain levels switch back to the default colour, undoing the highlight left by a
                // break or end-of-rebuys level.
                int defaultColor = table.defaultColor;
                FieldGroup smallBlindColumn = table.smallBlindColumn;
                ((EditText) smallBlindColumn.text).setTextColor(defaultColor);
                FieldGroup bigBlindColumn = table.bigBlindColumn;
                ((EditText) bigBlindColumn.text).setTextColor(defaultColor);
                FieldGroup anteColumn = table.anteColumn;
                ((EditText) anteColumn.text).setTextColor(defaultColor);
                smallBlindColumn.setValue(smallBlind);
                bigBlindColumn.setValue(bigBlind);
                anteColumn.setValue(ante);
                Resources resources = table.resources;
                // Text size shrinks as the big blind gets more digits.
                if (bigBlind < 1000) {
                    sizeRes = R.dimen.huge_blinds_size;
                } else if (bigBlind >= 10000) {
                    sizeRes = bigBlind < 100000 ? R.dimen.medium_blinds_size
                            : R.dimen.small_blinds_size;
                }
                table.setTextSize(resources.getDimensionPixelSize(sizeRes));
            }
        }
    }

    /**
     * Redraws the three pager pages from the controller's config: the chip and prize totals, the
     * player and rebuy steppers, and the highlighted row in the blinds list.
     */
    public final void updateTimerDisplay() {
        TournamentController adapter = this.pagerAdapter;
        InputBinding prizesViews = adapter.inputBinding;
        TournamentManager config = adapter.config;
        TournamentStats chips = config.model.setupValues;
        // Every chip that entered play is counted. With 10000 buy-in chips and 9 entries, 5000 per
        // rebuy with 3 rebuys, and 8000 per add-on with 2 add-ons, the total is 90000 + 15000 +
        // 16000 = 121000.
        int totalStack = chips.buyInChips * config.numberOfOriginalPlayers + chips.rebuyChips * config.numberOfRebuys
                + chips.addOnChips * config.numberOfAddOns;
        ((FieldGroup) prizesViews.firstField).setValue(totalStack);
        // Integer division truncates, so 121000 chips over 7 active players shows 17285. The
        // active count must not be zero here.
        int averageStack = totalStack / config.numberOfActivePlayers;
        ((FieldGroup) prizesViews.secondField).setValue(averageStack);

        // Total payouts display
        Money total = Money.ZERO;
        // Prizes are summed as Money starting from Money.ZERO, so an empty prize list gives a
        // total of zero.
        for (Money amount : (AbstractCollection<Money>) config.prizes) {
            total = total.add(amount);
        }
        ((StatusLabel) prizesViews.statusLabel).show(total, TournamentDefaults.DEFAULTS.currencySymbol);

        RebuyAdapter prizesAdapter = (RebuyAdapter) prizesViews.adapter;
        // When the adapter has an attached view, the item-range change is posted to that view's
        // queue. Otherwise all items are notified as changed right away.
        int size = prizesAdapter.items.size();
        View attachedView = prizesAdapter.attachedView;
        if (attachedView != null) {
            // Notify through the attached view's message queue.
            attachedView.post(new NotifyTask(prizesAdapter, size));
        } else {
            prizesAdapter.notifyItemRangeChanged(0, size, null);
        }

        // =========================== BUTTONS VIEWS STEPPER UPDATES ===========================
        TournamentController stepperAdapter = this.pagerAdapter;
        StepperViews steppers = stepperAdapter.blindsFields;
        TournamentManager state = stepperAdapter.config;
        // Each stepper value is set straight from its counter, with the old values discarded,
        // before the button states below are worked out.
        steppers.limitControl.setValue(state.numberOfOriginalPlayers);
        steppers.positionControl.setValue(state.numberOfActivePlayers);
        steppers.extraControl.setValue(state.numberOfRebuys);
        steppers.countControl.setValue(state.numberOfAddOns);
        SettingsViews statusViews = steppers.owner;
        // Minus buttons share one colour and plus buttons another; setButtonState gets the colour
        // together with whether the button should be active.
        int minusColor = statusViews.root.getResources().getColor(R.color.minusColor);
        int plusColor = statusViews.root.getResources().getColor(R.color.plusColor);
        // View state change: only (de)activate buttons without touching values.
        int entries = state.numberOfOriginalPlayers;
        // The entries minus button needs more than one entry and more entries than active players.
        // With 9 entries and 7 active it is active; with 9 and 9 it is not.
        ClockFormatter.setButtonState(steppers.limitMinusButton, entries > 1 && entries > state.numberOfActivePlayers, minusColor);
        ClockFormatter.setButtonState(steppers.positionMinusButton, state.numberOfActivePlayers > 1, minusColor);
        ClockFormatter.setButtonState(steppers.countMinusButton, state.numberOfAddOns > 0, minusColor);
        // The players plus button stays active only while fewer players are active than have
        // entered.
        ClockFormatter.setButtonState(steppers.positionButton, state.numberOfActivePlayers < state.numberOfOriginalPlayers, plusColor);
        // Both rebuy buttons also need hasRebuysAhead. Once that is false, the rebuy count can no
        // longer change from here.
        ClockFormatter.setButtonState(steppers.extraMinusButton, state.numberOfRebuys > 0 && state.hasRebuysAhead(), minusColor);
        TournamentModel model = state.model;
        ClockFormatter.setButtonState(steppers.extraButton, model.setupValues.rebuyChips > 0 && state.hasRebuysAhead(), plusColor);
        // Add-on plus needs add-on chips configured and fewer add-ons than entries. The
        // non-short-circuit & evaluates both sides, but the result is the same as with &&.
        ClockFormatter.setButtonState(steppers.countButton, model.setupValues.addOnChips > 0 & state.numberOfAddOns < state.numberOfOriginalPlayers, plusColor);

        // ============================= VIEW PAGER LIST UPDATE =============================
        TournamentController listAdapter = this.pagerAdapter;
        // Sync adapter's currentLevel and smoothly center the highlighted row.
        ListHolder listHolder = listAdapter.listHolder;
        // The adapter's current level is updated before the scroll is queued, so the row drawn as
        // current matches the level index.
        int currentLevel = listAdapter.config.levelsPlayed;
        ((BlindLevelAdapter) listHolder.adapter).currentLevel = currentLevel;
        // The scroll window starts up to five rows above the current level. At level 8 it starts
        // at 3, giving a count of 8 - 3 + 2 = 7; at level 2 it starts at 0, giving a count of 4.
        int firstPosition = Math.max(0, currentLevel - 5);
        SmoothScrollTask smoothTask = new SmoothScrollTask(listHolder, firstPosition, currentLevel - firstPosition + 2, currentLevel);
        RecyclerView recyclerView = (RecyclerView) listHolder.view;
        // The scroll is posted for the next animation frame, and only when the holder has a
        // RecyclerView.
        if (recyclerView != null) {
            ViewCompat.postOnAnimation(recyclerView, smoothTask);
        }
    }

    /**
     * The icon shows the action a tap would take: play while paused, pause while running.
     */
    public final void updatePlayPauseButton() {
        boolean paused = timerState.isPaused;
        playPauseButton.setImageResource(paused ? R.drawable.ic_play : R.drawable.ic_pause);
        boolean hasNext = timerState.hasNextLevel();
        TournamentManager manager = timerState;
        int levelElapsed = manager.levelTimeElapsed;
        int duration = manager.currentLevelDuration();

        // The button is dimmed only when there is no next level and the current level has run its
        // full duration. With 600 of 600 elapsed on the last level, it gets the disabled colour
        // but is still enabled.
        boolean hasAction = hasNext || (levelElapsed < duration);
        int tint = hasAction ? (paused ? R.color.playColor : R.color.pauseColor) : R.color.colorDisabled;
        playPauseButton.setColorFilter(resolveColor(tint));
    }

    /**
     * Unlike the play/pause button, both arrows are actually disabled as well as tinted, so taps
     * do nothing at the first or last level.
     */
    public final void updateNavigationButtons() {
        // Previous: enabled when we have a previous level
        boolean hasPrev = timerState.levelsPlayed > 0;
        previousBlindLevelButton.setEnabled(hasPrev);
        previousBlindLevelButton.setColorFilter(hasPrev ? resolveColor(R.color.timerControlsColor) : resolveColor(R.color.colorDisabled));

        // Next: enabled when there is a forward level
        boolean hasNext = timerState.hasNextLevel();
        nextBlindLevelButton.setEnabled(hasNext);
        nextBlindLevelButton.setColorFilter(hasNext ? resolveColor(R.color.timerControlsColor) : resolveColor(R.color.colorDisabled));
    }

    /**
     * Copies the manager's break, end-of-rebuys and total values into the three header fields; it
     * reads the stored values and computes nothing itself.
     */
    public final void updateTimeFields() {
        FieldGroup field = timeToNextBreakField;
        int time = timerState.timeUntilBreak;
        ClockFormatter.setMinutes(field.text, time);
        field = timeToEndOfRebuysField;
        time = timerState.timeUntilRebuysEnd;
        ClockFormatter.setMinutes(field.text, time);
        field = totalTimeField;
        time = timerState.minutesPlayed;
        ClockFormatter.setMinutes(field.text, time);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the shared tournament active as soon as this fragment is created, before any view
        // exists.
        TournamentManager manager = Session.getActiveTournament();
        timerState = manager;
        manager.isActive = true;
        ThreePartHolder prefs = manager.prefs;
        ((SharedPreferences.Editor) prefs.second)
                .putBoolean("_isActive", ((TournamentManager) prefs.third).isActive);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        // Views are looked up by hand, not through generated binding classes; each lookup goes
        // through requireChild, so a missing ID fails at once with its resource name.
        View root = inflater.inflate(R.layout.fragment_timer, container, false);

        View antePanelView = requireChild(root, R.id.timer_blinds_ante_panel);
        TextInputEditText ante = (TextInputEditText) requireChild(antePanelView, R.id.ante);
        TextInputEditText bigBlind = (TextInputEditText) requireChild(antePanelView, R.id.big_blind);
        TextInputLayout layoutAnte = (TextInputLayout) requireChild(antePanelView, R.id.layout_ante);
        TextInputLayout layoutBigBlind = (TextInputLayout) requireChild(antePanelView, R.id.layout_big_blind);
        TextInputLayout layoutSmallBlind = (TextInputLayout) requireChild(antePanelView, R.id.layout_small_blind);
        TextInputEditText smallBlind = (TextInputEditText) requireChild(antePanelView, R.id.small_blind);
        ConstraintLayout antePanelLayout = (ConstraintLayout) antePanelView;
        InputViews antePanel = new InputViews(antePanelLayout, ante, bigBlind, layoutAnte, layoutBigBlind,
                layoutSmallBlind, smallBlind, antePanelLayout);

        View buttonsPanelView = requireChild(root, R.id.timer_buttons_panel);
        Button backButton = (Button) requireChild(buttonsPanelView, R.id.back_button);
        Button nextButton = (Button) requireChild(buttonsPanelView, R.id.next_button);
        ConstraintLayout buttonsPanelLayout = (ConstraintLayout) buttonsPanelView;
        // The buttons holder puts back in the second part and next in the third, which is where
        // onViewCreated reads them.
        ThreePartHolder buttonsPanel = new ThreePartHolder(buttonsPanelLayout,
                backButton, nextButton, 12);

        View countdownPanelView = requireChild(root, R.id.timer_countdown_panel);
        TextView blindLevelTime = (TextView) requireChild(countdownPanelView, R.id.blind_level_time);
        ConstraintLayout countdownPanelLayout = (ConstraintLayout) countdownPanelView;
        // The countdown layout is passed both as the root and as the third part of this holder.
        ThreePartHolder countdownPanel = new ThreePartHolder(countdownPanelLayout,
                blindLevelTime, countdownPanelLayout, 13);

        View headerPanelView = requireChild(root, R.id.timer_header_panel);
        TextInputEditText blindLevel = (TextInputEditText) requireChild(headerPanelView, R.id.blind_level);
        TextInputLayout layoutBlindLevel = (TextInputLayout) requireChild(headerPanelView, R.id.layout_blind_level);
        TextInputLayout layoutTimeToEndOfRebuys = (TextInputLayout) requireChild(headerPanelView,
                R.id.layout_time_to_end_of_rebuys);
        TextInputLayout layoutTimeToNextBreak = (TextInputLayout) requireChild(headerPanelView,
                R.id.layout_time_to_next_break);
        TextInputLayout layoutTotalTime = (TextInputLayout) requireChild(headerPanelView, R.id.layout_total_time);
        TextInputEditText timeToEndOfRebuys = (TextInputEditText) requireChild(headerPanelView,
                R.id.time_to_end_of_rebuys);
        TextInputEditText timeToNextBreak = (TextInputEditText) requireChild(headerPanelView,
                R.id.time_to_next_break);
        ConstraintLayout headerPanelLayout = (ConstraintLayout) headerPanelView;
        TextInputEditText totalTime = (TextInputEditText) requireChild(headerPanelView, R.id.total_time);
        HeaderViews headerPanel = new HeaderViews(blindLevel, layoutBlindLevel, layoutTimeToEndOfRebuys,
                layoutTimeToNextBreak, layoutTotalTime, timeToEndOfRebuys, timeToNextBreak, totalTime);

        View controlsPanelView = requireChild(root, R.id.timer_progress_controls_panel);
        ImageButton nextBlindLevel = (ImageButton) requireChild(controlsPanelView, R.id.next_blind_level);
        ImageButton playPauseBlindLevel = (ImageButton) requireChild(controlsPanelView, R.id.play_pause_blind_level);
        ImageButton previousBlindLevel = (ImageButton) requireChild(controlsPanelView, R.id.previous_blind_level);
        SeekBar seekBar = (SeekBar) requireChild(controlsPanelView, R.id.seekBar);
        ConstraintLayout controlsPanelLayout = (ConstraintLayout) controlsPanelView;
        // The argument order here fixes the part mapping that onViewCreated uses for the previous,
        // play/pause and next buttons and the seek bar.
        ScreenLayout controlsPanel = new ScreenLayout(controlsPanelLayout, nextBlindLevel, playPauseBlindLevel,
                previousBlindLevel, seekBar, controlsPanelLayout);

        View pagerPanelView = requireChild(root, R.id.timer_view_pager_panel);

        // The blinds, prizes and status panels are looked up inside the pager panel, not the root,
        // because they are nested in it.
        View blindsPanelView = requireChild(pagerPanelView, R.id.timer_blinds_panel);
        TextView anteHeader = (TextView) requireChild(blindsPanelView, R.id.ante_header);
        TextView bigBlindHeader = (TextView) requireChild(blindsPanelView, R.id.big_blind_header);
        RecyclerView blindsListView = (RecyclerView) requireChild(blindsPanelView, R.id.blinds_list_view);
        TextView durationHeader = (TextView) requireChild(blindsPanelView, R.id.duration_header);
        TextView smallBlindHeader = (TextView) requireChild(blindsPanelView, R.id.small_blind_header);
        ConstraintLayout blindsPanelLayout = (ConstraintLayout) blindsPanelView;
        ScreenLayout blindsPanel = new ScreenLayout(blindsPanelLayout, anteHeader, bigBlindHeader,
                blindsListView, durationHeader, smallBlindHeader);

        View prizesPanelView = requireChild(pagerPanelView, R.id.timer_prizes_panel);
        TextInputEditText averageStack = (TextInputEditText) requireChild(prizesPanelView, R.id.average_stack);
        TextInputLayout layoutAverageStack = (TextInputLayout) requireChild(prizesPanelView, R.id.layout_average_stack);
        TextInputLayout layoutTotalChips = (TextInputLayout) requireChild(prizesPanelView, R.id.layout_total_chips);
        RecyclerView prizesListView = (RecyclerView) requireChild(prizesPanelView, R.id.prizes_list_view);
        TextInputEditText totalChips = (TextInputEditText) requireChild(prizesPanelView, R.id.total_chips);
        TextView totalPrizeAmount = (TextView) requireChild(prizesPanelView, R.id.total_prize_amount);
        TextView totalPrizeLabel = (TextView) requireChild(prizesPanelView, R.id.total_prize_label);
        ConstraintLayout prizesPanelLayout = (ConstraintLayout) prizesPanelView;
        InputViews prizesPanel = new InputViews(prizesPanelLayout, averageStack, layoutAverageStack,
                layoutTotalChips, prizesListView, totalChips, totalPrizeAmount, totalPrizeLabel);

        View statusPanelView = requireChild(pagerPanelView, R.id.timer_status_panel);
        TextInputEditText addons = (TextInputEditText) requireChild(statusPanelView, R.id.addons);
        TextInputEditText entries = (TextInputEditText) requireChild(statusPanelView, R.id.entries);
        TextInputLayout layoutAddons = (TextInputLayout) requireChild(statusPanelView, R.id.layout_addons);
        TextInputLayout layoutEntries = (TextInputLayout) requireChild(statusPanelView, R.id.layout_entries);
        TextInputLayout layoutPlayers = (TextInputLayout) requireChild(statusPanelView, R.id.layout_players);
        TextInputLayout layoutRebuys = (TextInputLayout) requireChild(statusPanelView, R.id.layout_rebuys);
        ImageButton minusAddons = (ImageButton) requireChild(statusPanelView, R.id.minus_addons);
        ImageButton minusEntries = (ImageButton) requireChild(statusPanelView, R.id.minus_entries);
        ImageButton minusPlayers = (ImageButton) requireChild(statusPanelView, R.id.minus_players);
        ImageButton minusRebuys = (ImageButton) requireChild(statusPanelView, R.id.minus_rebuys);
        TextInputEditText players = (TextInputEditText) requireChild(statusPanelView, R.id.players);
        ImageButton plusAddons = (ImageButton) requireChild(statusPanelView, R.id.plus_addons);
        ImageButton plusEntries = (ImageButton) requireChild(statusPanelView, R.id.plus_entries);
        ImageButton plusPlayers = (ImageButton) requireChild(statusPanelView, R.id.plus_players);
        ImageButton plusRebuys = (ImageButton) requireChild(statusPanelView, R.id.plus_rebuys);
        TextInputEditText rebuys = (TextInputEditText) requireChild(statusPanelView, R.id.rebuys);
        ConstraintLayout statusPanelLayout = (ConstraintLayout) statusPanelView;
        SettingsViews statusPanel = new SettingsViews(statusPanelLayout, addons, entries,
                layoutAddons, layoutEntries, layoutPlayers, layoutRebuys,
                minusAddons, minusEntries, minusPlayers, minusRebuys,
                players, plusAddons, plusEntries, plusPlayers,
                plusRebuys, rebuys);

        ViewPager viewPager = (ViewPager) requireChild(pagerPanelView, R.id.timer_view_pager);
        ConstraintLayout pagerPanelLayout = (ConstraintLayout) pagerPanelView;
        // The ViewPager becomes the fourth part of this holder, which is the slot onViewCreated
        // gives the adapter.
        ScreenLayout pagerPanel = new ScreenLayout(pagerPanelLayout, blindsPanel, prizesPanel, statusPanel,
                viewPager, pagerPanelLayout);

        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // binding must be set before the view is returned, because onViewCreated reads it straight
        // after.
        this.binding = new BlindViews(rootLayout, antePanel, buttonsPanel, countdownPanel, headerPanel,
                controlsPanel, pagerPanel);
        return rootLayout;
    }

    // Finds a required child view, failing the same way generated view binding code does.
    private static View requireChild(View parent, int id) {
        // A null result means no view with that ID exists under the parent.
        View child = ViewUtils.findChildViewById(parent, id);
        if (child == null) {
            // getResourceName turns the numeric ID into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(parent.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public final void onDestroyView() {
        WakeLockHolder holder = this.wakeLock;
        // wakeLock is only set in onViewCreated, so this check skips the cleanup for a view that
        // never got that far.
        if (holder != null) {
            holder.lock.release();
            // The manager and the currency registry let go of this view's screen and prize label.
            timerState.screen = null;
            Scheduler.getShared().unregister((StatusLabel) pagerAdapter.inputBinding.statusLabel);
        }

        // super.onDestroyView runs before binding is cleared, and the views are dropped last.
        super.onDestroyView();
        this.binding = null;
    }
}
