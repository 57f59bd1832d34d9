/*
 * Drives the tournament setup screen through the fragment lifecycle. onCreate() asks the session
 * to load its tournament definition and keeps that same object in setupState. onCreateView() looks
 * up every input view by ID and wraps them in panel bindings, throwing as soon as one is absent.
 * onViewCreated() wraps each input in a FieldGroup, wires focus, help and next-button listeners,
 * and copies payouts, stats and blind-schedule values into the inputs. saveSetupIfValid() goes the
 * other way: it checks each group of inputs and stores only the groups that pass, and onPause()
 * calls it just before posting a SaveTask. Which layouts already carry a currency prefix is
 * tracked in the shared SharedHolder instance, not in the fragment.
 */
package app.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ceniza.easyptm.R;
import com.ceniza.easyptm.activities.MainActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import binding.FirstPanelBinding;
import app.binding.InputBinding;
import binding.SecondPanelBinding;
import common.SharedHolder;
import listeners.NextButtonListener;
import money.Money;
import app.tournament2.EasyTournamentDefinition;
import app.tournament2.SaveTask;
import app.tournament2.Session;
import app.tournament.BlindSchedule;
import app.tournament.TournamentDefaults;
import app.tournament.Payouts;
import app.tournament.TournamentStats;
import app.tournament.TournamentApplication;
import utils.ViewUtils;
import app.fields.ClockFormatter;
import widgets.EditorActionListener;
import app.fields.FieldGroup;

import java.util.List;

/**
 * Setup screen. It fills its fields from the session's tournament definition, writes valid input
 * back into that definition, and queues a save when onPause() runs.
 */
public class SetupFragment extends BaseFragment {

    /**
     * Assigned in onCreateView() and set back to null in onDestroyView(); onViewCreated() reads
     * both panels through it, so it must already be set when that runs.
     */
    public InputBinding binding;
    /**
     * Holds Session.INSTANCE.tournamentDefinition itself, assigned in onCreate(), so every write
     * made here changes the object the session holds.
     */
    public EasyTournamentDefinition setupState;
    /**
     * Each group pairs a TextInputLayout with its edit text. All are created in onViewCreated(),
     * and the input each one wraps is noted where it is built.
     */
    public FieldGroup buyInField, buyInChipsField, playersField, rebuyField,
            rebuyChipsField, winnersField, addonField, addonChipsField,
            totalDurationField, rebuyDurationField, minChipSizeField;
    public CheckBox acceleratedTimerCheckBox;
    public CheckBox anteCheckBox;

    @Override
    public void onPause() {
        super.onPause();

        // The definition is updated before the SaveTask is posted, so the task sees the latest
        // accepted input. The boolean result is not checked: the task is posted even when some
        // groups were rejected, and only the groups that passed have been stored.
        saveSetupIfValid();
        Session session = Session.INSTANCE;
        // SaveTask runs later through session.handler, not inside onPause(); mode 1 is passed as
        // is.
        session.handler.post(new SaveTask(session, 1));
    }

    @Override
    public void onResume() {
        // The screen title is reset every time onResume() runs.
        super.onResume();
        setMenuEnabled(true);
        setTitle(R.string.title_fragment_setup);
        // Every field has its error cleared when the screen comes back.
        FieldGroup valueFields[] = {
                buyInField,
                buyInChipsField,
                playersField,
                rebuyField,
                rebuyChipsField,
                winnersField,
                addonField,
                addonChipsField,
                totalDurationField,
                rebuyDurationField,
                minChipSizeField
        };
        // The fields are assigned in onViewCreated(), which the fragment lifecycle runs before
        // onResume(), so none of the eleven is null here.
        for (FieldGroup fieldGroup : valueFields) {
            fieldGroup.clearError();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This needs binding from onCreateView and setupState from onCreate(); either one null throws
        // here.
        ValidationFocusListener validationFocusListener;

        // Each ValidationFocusListener gets this fragment and its own integer mode (3, 4, 0, 1, 5,
        // 6 and 2 across the fields below). The rebuy and add-on groups are built without one and
        // get other focus listeners afterwards.
        validationFocusListener = new ValidationFocusListener(this, 3);
        // buyInField wraps the players input (layoutPlayers and editPlayers) and is filled from
        // payouts.initialParticipants below.
        buyInField = new FieldGroup(
                ((FirstPanelBinding) binding.firstPanel).layoutPlayers,
                ((FirstPanelBinding) binding.firstPanel).editPlayers,
                validationFocusListener);
        validationFocusListener = new ValidationFocusListener(this, 4);
        // buyInChipsField wraps the winners input and holds payouts.winners.
        buyInChipsField = new FieldGroup(
                ((FirstPanelBinding) binding.firstPanel).layoutWinners,
                ((FirstPanelBinding) binding.firstPanel).editWinners,
                validationFocusListener);
        validationFocusListener = new ValidationFocusListener(this, 0);
        // playersField wraps the buy-in money input and is filled from setupValues.buyIn.
        playersField = new FieldGroup(
                ((FirstPanelBinding) binding.firstPanel).layoutBuyin,
                ((FirstPanelBinding) binding.firstPanel).editBuyin,
                validationFocusListener);
        validationFocusListener = new ValidationFocusListener(this, 1);
        // rebuyField wraps the buy-in chip count input and is filled from setupValues.buyInChips.
        rebuyField = new FieldGroup(
                ((FirstPanelBinding) binding.firstPanel).layoutBuyinChips,
                ((FirstPanelBinding) binding.firstPanel).editBuyinChips,
                validationFocusListener);
        // rebuyChipsField wraps the rebuy money input, and winnersField below wraps the rebuy chip
        // count input; together they feed the rebuy check in saveSetupIfValid().
        rebuyChipsField = new FieldGroup(
                ((FirstPanelBinding) binding.firstPanel).layoutRebuy,
                ((FirstPanelBinding) binding.firstPanel).editRebuy);
        winnersField = new FieldGroup(
                ((FirstPanelBinding) binding.firstPanel).layoutRebuyChips,
                ((FirstPanelBinding) binding.firstPanel).editRebuyChips);

        // The rebuy money input gets a DependentFocusListener that is given both rebuy groups,
        // while the rebuy count input gets a FieldFocusListener with mode 1. A View keeps one
        // focus-change listener at a time, so a later setOnFocusChangeListener call on either text
        // would replace these.
        DependentFocusListener dependentFocusListener = new DependentFocusListener(
                this,
                rebuyChipsField,
                winnersField);
        rebuyChipsField.text.setOnFocusChangeListener(dependentFocusListener);
        FieldFocusListener autoFillFocusListener = new FieldFocusListener(
                rebuyChipsField,
                winnersField,
                1);
        winnersField.text.setOnFocusChangeListener(autoFillFocusListener);

        // addonField wraps the add-on money input and addonChipsField the add-on chip count input.
        addonField = new FieldGroup(
                ((SecondPanelBinding) binding.secondPanel).layoutAddon,
                ((SecondPanelBinding) binding.secondPanel).editAddon);
        addonChipsField = new FieldGroup(
                ((SecondPanelBinding) binding.secondPanel).layoutAddonChips,
                ((SecondPanelBinding) binding.secondPanel).editAddonChips);

        // Unlike the rebuy pair, both add-on inputs use FieldFocusListener: mode 0 on the money
        // input and mode 1 on the chip count.
        autoFillFocusListener = new FieldFocusListener(
                addonField,
                addonChipsField,
                0);
        addonField.text.setOnFocusChangeListener(autoFillFocusListener);

        autoFillFocusListener = new FieldFocusListener(
                addonField,
                addonChipsField,
                1);
        addonChipsField.text.setOnFocusChangeListener(autoFillFocusListener);

        // The duration and minimum chip size groups come from the second panel, each with its own
        // validation listener.
        validationFocusListener = new ValidationFocusListener(this, 5);
        rebuyDurationField = new FieldGroup(
                ((SecondPanelBinding) binding.secondPanel).layoutRebuyDuration,
                ((SecondPanelBinding) binding.secondPanel).editRebuyDuration,
                validationFocusListener);
        validationFocusListener = new ValidationFocusListener(this, 6);
        totalDurationField = new FieldGroup(
                ((SecondPanelBinding) binding.secondPanel).layoutTotalDuration,
                ((SecondPanelBinding) binding.secondPanel).editTotalDuration,
                validationFocusListener);
        validationFocusListener = new ValidationFocusListener(this, 2);
        minChipSizeField = new FieldGroup(
                ((SecondPanelBinding) binding.secondPanel).layoutMinChipSize,
                ((SecondPanelBinding) binding.secondPanel).editMinChipSize,
                validationFocusListener);

        acceleratedTimerCheckBox = ((SecondPanelBinding) binding.secondPanel).useAcceleratedTimer;
        anteCheckBox = ((SecondPanelBinding) binding.secondPanel).useAntes;

        // clampWinnerCount() is called before winners is read, so the winners input shows the
        // count as it stands after that call.
        Payouts gp = setupState.payouts;
        gp.clampWinnerCount();
        buyInField.setValue(gp.initialParticipants);
        buyInChipsField.setValue(gp.winners);
        TournamentStats bi = setupState.setupValues;
        playersField.setMoney(bi.buyIn);
        rebuyField.setValue(bi.buyInChips);
        int numRebuys = bi.rebuyChips;
        // The rebuy inputs are filled only when the stored rebuy chip count is positive, so with a
        // count of 0 both stay empty rather than showing an amount and 0 chips. saveSetupIfValid()
        // treats Money.ZERO with a count of 0 as "no rebuy".
        if (numRebuys > 0) {
            rebuyChipsField.setMoney(bi.rebuy);
            winnersField.setValue(numRebuys);
        }
        // The same rule applies to add-ons: an addOnChips of 0 leaves both add-on inputs empty.
        int numAddons = bi.addOnChips;
        if (numAddons > 0) {
            addonField.setMoney(bi.addOn);
            addonChipsField.setValue(numAddons);
        }
        BlindSchedule bs = setupState.blindSchedule;
        // Durations are written here through ClockFormatter.setMinutes() and read back in
        // saveSetupIfValid() through FieldGroup.getDuration(); those two calls form the round trip
        // for duration values.
        ClockFormatter.setMinutes(totalDurationField.text, bs.tournamentDuration);
        ClockFormatter.setMinutes(rebuyDurationField.text, bs.rebuysDuration);
        int initialMinChipSize = bs.minChipSize;
        // A stored minChipSize of 0 or less leaves the input empty. saveSetupIfValid() only stores
        // a size above 0, so an empty input blocks the schedule save until the user enters one.
        if (initialMinChipSize > 0) {
            minChipSizeField.setValue(initialMinChipSize);
        }
        acceleratedTimerCheckBox.setChecked(bs.accelerate);
        anteCheckBox.setChecked(bs.useAntes);

        // Only the three money inputs (buy-in, rebuy and add-on amounts) get the currency prefix.
        FieldGroup moneyFields[] = {
                playersField,
                rebuyChipsField,
                addonField};
        // Prefix each money hint with the currency text, only once per layout
        SharedHolder hintedLayouts = SharedHolder.getInstance();
        for (FieldGroup moneyField : moneyFields) {
            TextInputLayout layout = moneyField.layout;
            // items is used as a raw List of layouts that already carry the prefix. For example,
            // with a currency symbol of "€" a hint of "Buy-in" becomes " € Buy-in" and the layout
            // is recorded; a later pass over the same layout finds it in the list and leaves the
            // hint alone. The list comes from SharedHolder.getInstance(), so entries added for
            // earlier views stay in it.
            if (!((List) hintedLayouts.items).contains(layout)) {
                layout.setHint(" " + TournamentDefaults.DEFAULTS.currencySymbol + " " + layout.getHint());
                ((List) hintedLayouts.items).add(layout);
            }
        }

        ((SecondPanelBinding) binding.secondPanel).accelerateHelp.setOnClickListener(new HintClickListener(0));
        ((SecondPanelBinding) binding.secondPanel).antesHelp.setOnClickListener(new HintClickListener(1));
        ((Button) ((SharedHolder) binding.buttonsPanel).view).setOnClickListener(new NextButtonListener(this));

        // Of all the inputs, only the minimum chip size input gets an EditorActionListener.
        EditorActionListener eal = new EditorActionListener();
        minChipSizeField.text.setOnEditorActionListener(eal);
    }

    @Override
    public boolean onHelpRequested() {
        // Shows the setup help layout through the host activity and returns true.
        // requireActivity() throws if the fragment is not attached, and the cast fails unless the
        // host is a MainActivity.
        int helpResId = R.layout.help_setup;

        MainActivity activity = (MainActivity) requireActivity();
        activity.showHelp(helpResId);
        return true;
    }

    /**
     * Reads every input, stores each group of values only when that group passes its check, and
     * calls rebuild() only when both the stats group and the schedule group were stored. Returns
     * whether both were stored. Payouts are written first on every call, whatever the other checks
     * decide, and they do not affect the result.
     */
    public boolean saveSetupIfValid() {
        boolean anyValuesChanged, isPokerBuoComplete, isCashRebuyComplete,
                isAddonsComplete,
                savedOnSetupTab;
        int numWinners;
        Payouts gp = setupState.payouts;

        int buyin = buyInField.getNumber();
        // isValid becomes true when it already was, or when the participant count differs from the
        // input, and this line never sets it back to false. For example, with isValid false, a
        // stored count of 9 and an input of 10, isValid turns true and the count becomes 10. With
        // an input of 9, both stay as they were.
        anyValuesChanged = gp.isValid || gp.initialParticipants != buyin;
        gp.isValid = anyValuesChanged;
        if (anyValuesChanged) {
            gp.initialParticipants = buyin;
        }
        numWinners = buyInChipsField.getNumber();
        // recalculate() runs only when setNumberOfWinners() returns true, and it gets the
        // participant count from buyInField and the winners count from buyInChipsField.
        if (gp.setNumberOfWinners(numWinners)) {
            gp.recalculate(buyin, numWinners);
        }

        TournamentStats values = setupState.setupValues;

        Money buyInCash = playersField.getMoney();
        int buyInChips = rebuyField.getNumber();
        Money rebuyCash = rebuyChipsField.getMoney();
        // numWinners is reused here for the rebuy chip count read from winnersField; that value is
        // stored in values.rebuyChips, not in payouts.
        numWinners = winnersField.getNumber();
        Money addonCash = addonField.getMoney();
        int addonChips = addonChipsField.getNumber();
        // Money.ZERO marks an optional money input as unused, and it is also the fee written on a
        // successful save.
        Money defaultValue = Money.ZERO;
        // Buy-in needs money of at least TournamentApplication.MINIMUM_AMOUNT and a positive chip
        // count; there is no "unused" case for it.
        isPokerBuoComplete = buyInCash.isAtLeast(
                TournamentApplication.MINIMUM_AMOUNT)
                && buyInChips > 0;
        // A rebuy passes either as unused (zero money and a count of 0) or as complete (at least
        // MINIMUM_AMOUNT and a count above 0). For example, an amount with a count of 0, or a
        // count of 3 with zero money, fails both sides, and nothing in setupValues is written.
        isCashRebuyComplete = (rebuyCash.equals(defaultValue) &&
                (numWinners == 0)) |
                (rebuyCash.isAtLeast(
                        TournamentApplication.MINIMUM_AMOUNT)
                        &&
                        (numWinners > 0));
        // Add-ons follow the same two-way rule. An add-on of zero money with 5 chips fails, and so
        // does a valid amount with 0 chips.
        isAddonsComplete = (addonCash.equals(defaultValue) &&
                (addonChips == 0)) |
                (addonCash.isAtLeast(
                        TournamentApplication.MINIMUM_AMOUNT)
                        &&
                        (addonChips > 0));
        boolean isCashRebuyFieldValid = defaultValue.equals(defaultValue) ||
                (defaultValue.isAtLeast(
                        TournamentApplication.MINIMUM_AMOUNT));
        if (isPokerBuoComplete &&
                isCashRebuyComplete &&
                isAddonsComplete &&
                isCashRebuyFieldValid) {
            // All six values are written together or not at all, so setupValues never mixes new
            // buy-in data with old rebuy data. fee is set to Money.ZERO on each write.
            values.buyIn = buyInCash;
            values.buyInChips = buyInChips;
            values.rebuy = rebuyCash;
            values.rebuyChips = numWinners;
            values.addOn = addonCash;
            values.addOnChips = addonChips;
            values.fee = defaultValue;
        }

        // This starts from the same four-way condition as the write above and is narrowed below by
        // the schedule check.
        savedOnSetupTab = isPokerBuoComplete &&
                isCashRebuyComplete &&
                isAddonsComplete &&
                isCashRebuyFieldValid;

        BlindSchedule bs = setupState.blindSchedule;
        // The floor of 30 is compared with the total duration, in the units getDuration() returns,
        // not with the rebuy duration.
        final int rebuyDurationMin = 30;
        int duration = totalDurationField.getDuration();
        int rebuyDuration = rebuyDurationField.getDuration();
        int minChipSize = minChipSizeField.getNumber();

        boolean acceleratedTimer = acceleratedTimerCheckBox.isChecked();
        boolean anteValue = anteCheckBox.isChecked();
        // anyValuesChanged is reused to hold the schedule check. For example, a total of 120, a
        // rebuy duration of 60 and a minimum chip size of 25 pass. A total of 120 with a rebuy
        // duration of 150, a total of 25, or an empty minimum chip size each fail.
        anyValuesChanged = duration >= rebuyDurationMin &&
                minChipSize > 0 &&
                duration >= rebuyDuration;
        // The two check box states are stored only together with the durations, so a toggle made
        // while a duration is invalid is not kept.
        if (anyValuesChanged) {
            bs.tournamentDuration = duration;
            bs.rebuysDuration = rebuyDuration;
            bs.minChipSize = minChipSize;
            bs.accelerate = acceleratedTimer;
            bs.useAntes = anteValue;
        }
        savedOnSetupTab = savedOnSetupTab && anyValuesChanged;

        // A partial save, for example schedule stored but rebuy rejected, leaves the stored groups
        // changed without calling rebuild().
        if (savedOnSetupTab) {
            setupState.rebuild();
        }
        return savedOnSetupTab;
    }


    public static final int EMPTY_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // loadTournamentDefinition() runs before the field is read, and setupState must be set
        // here because onViewCreated() and saveSetupIfValid() read it without a null check.
        Session session = Session.INSTANCE;
        session.loadTournamentDefinition();
        setupState = session.tournamentDefinition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root is inflated with attachToRoot false; the fragment framework attaches the
        // returned view. Every lookup below records its ID before it searches, so the
        // NullPointerException thrown for an absent view names the first ID that was not found.
        // For example, if edit_rebuy is absent, firstMissingId still holds R.id.edit_rebuy when
        // that chain stops, and the exception names it.
        View view = inflater.inflate(R.layout.fragment_setup, container, false);
        // missingId starts at the buttons panel ID and moves to the first panel ID once the
        // buttons panel is found; only the final throw reads it.
        int missingId = R.id.setup_buttons_panel;
        View buttonsPanel = ViewUtils.findChildViewById(view, R.id.setup_buttons_panel);
        if (buttonsPanel != null) {
            // next_button is searched for inside the buttons panel, not the root, and its absence
            // throws right away.
            Button button = (Button) ViewUtils.findChildViewById(buttonsPanel, R.id.next_button);
            if (button == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(
                        buttonsPanel.getResources().getResourceName(R.id.next_button)));
            }
            // The buttons panel must be a ConstraintLayout or the cast throws. onViewCreated()
            // later reads the button back from this holder's view.
            SharedHolder buttonsPanelBinding =
                    new SharedHolder((ConstraintLayout) buttonsPanel, 13, button);
            missingId = R.id.setup_first_panel;
            View firstPanel = ViewUtils.findChildViewById(view, R.id.setup_first_panel);
            if (firstPanel != null) {
                // The first panel needs twelve views, six edit texts and six layouts, found in
                // this order.
                int firstMissingId = R.id.edit_buyin;
                TextInputEditText editBuyin = (TextInputEditText) ViewUtils.findChildViewById(firstPanel, R.id.edit_buyin);
                if (editBuyin != null) {
                    firstMissingId = R.id.edit_buyin_chips;
                    TextInputEditText editBuyinChips = (TextInputEditText) ViewUtils.findChildViewById(firstPanel, R.id.edit_buyin_chips);
                    if (editBuyinChips != null) {
                        firstMissingId = R.id.edit_players;
                        TextInputEditText editPlayers = (TextInputEditText) ViewUtils.findChildViewById(firstPanel, R.id.edit_players);
                        if (editPlayers != null) {
                            firstMissingId = R.id.edit_rebuy;
                            TextInputEditText editRebuy = (TextInputEditText) ViewUtils.findChildViewById(firstPanel, R.id.edit_rebuy);
                            if (editRebuy != null) {
                                firstMissingId = R.id.edit_rebuy_chips;
                                TextInputEditText editRebuyChips = (TextInputEditText) ViewUtils.findChildViewById(firstPanel, R.id.edit_rebuy_chips);
                                if (editRebuyChips != null) {
                                    firstMissingId = R.id.edit_winners;
                                    TextInputEditText editWinners = (TextInputEditText) ViewUtils.findChildViewById(firstPanel, R.id.edit_winners);
                                    if (editWinners != null) {
                                        firstMissingId = R.id.layout_buyin;
                                        TextInputLayout layoutBuyin = (TextInputLayout) ViewUtils.findChildViewById(firstPanel, R.id.layout_buyin);
                                        if (layoutBuyin != null) {
                                            firstMissingId = R.id.layout_buyin_chips;
                                            TextInputLayout layoutBuyinChips = (TextInputLayout) ViewUtils.findChildViewById(firstPanel, R.id.layout_buyin_chips);
                                            if (layoutBuyinChips != null) {
                                                firstMissingId = R.id.layout_players;
                                                TextInputLayout layoutPlayers = (TextInputLayout) ViewUtils.findChildViewById(firstPanel, R.id.layout_players);
                                                if (layoutPlayers != null) {
                                                    firstMissingId = R.id.layout_rebuy;
                                                    TextInputLayout layoutRebuy = (TextInputLayout) ViewUtils.findChildViewById(firstPanel, R.id.layout_rebuy);
                                                    if (layoutRebuy != null) {
                                                        firstMissingId = R.id.layout_rebuy_chips;
                                                        TextInputLayout layoutRebuyChips = (TextInputLayout) ViewUtils.findChildViewById(firstPanel, R.id.layout_rebuy_chips);
                                                        if (layoutRebuyChips != null) {
                                                            firstMissingId = R.id.layout_winners;
                                                            TextInputLayout layoutWinners = (TextInputLayout) ViewUtils.findChildViewById(firstPanel, R.id.layout_winners);
                                                            if (layoutWinners != null) {
                                                                // FirstPanelBinding receives the twelve views in the
                                                                // order they were found.
                                                                FirstPanelBinding firstPanelBinding = new FirstPanelBinding(editBuyin,
                                                                        editBuyinChips, editPlayers, editRebuy,
                                                                        editRebuyChips, editWinners, layoutBuyin, layoutBuyinChips,
                                                                        layoutPlayers, layoutRebuy, layoutRebuyChips, layoutWinners);
                                                                // The inflated root must be a ConstraintLayout or
                                                                // the cast throws a ClassCastException; it is passed
                                                                // twice to InputBinding.
                                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                // The second panel is searched for from the root. It
                                                                // needs two help buttons, five edit texts, five
                                                                // layouts and two check boxes.
                                                                View secondPanel = ViewUtils.findChildViewById(view, R.id.setup_second_panel);
                                                                if (secondPanel != null) {
                                                                    int secondMissingId = R.id.accelerate_help;
                                                                    ImageButton accelerateHelp = (ImageButton) ViewUtils.findChildViewById(secondPanel, R.id.accelerate_help);
                                                                    if (accelerateHelp != null) {
                                                                        secondMissingId = R.id.antes_help;
                                                                        ImageButton antesHelp = (ImageButton) ViewUtils.findChildViewById(secondPanel, R.id.antes_help);
                                                                        if (antesHelp != null) {
                                                                            secondMissingId = R.id.edit_addon;
                                                                            TextInputEditText editAddon = (TextInputEditText) ViewUtils.findChildViewById(secondPanel, R.id.edit_addon);
                                                                            if (editAddon != null) {
                                                                                secondMissingId = R.id.edit_addon_chips;
                                                                                TextInputEditText editAddonChips = (TextInputEditText) ViewUtils.findChildViewById(secondPanel, R.id.edit_addon_chips);
                                                                                if (editAddonChips != null) {
                                                                                    secondMissingId = R.id.edit_min_chip_size;
                                                                                    TextInputEditText editMinChipSize = (TextInputEditText) ViewUtils.findChildViewById(secondPanel, R.id.edit_min_chip_size);
                                                                                    if (editMinChipSize != null) {
                                                                                        secondMissingId = R.id.edit_rebuy_duration;
                                                                                        TextInputEditText editRebuyDuration = (TextInputEditText) ViewUtils.findChildViewById(secondPanel, R.id.edit_rebuy_duration);
                                                                                        if (editRebuyDuration != null) {
                                                                                            secondMissingId = R.id.edit_total_duration;
                                                                                            TextInputEditText editTotalDuration = (TextInputEditText) ViewUtils.findChildViewById(secondPanel, R.id.edit_total_duration);
                                                                                            if (editTotalDuration != null) {
                                                                                                secondMissingId = R.id.layout_addon;
                                                                                                TextInputLayout layoutAddon = (TextInputLayout) ViewUtils.findChildViewById(secondPanel, R.id.layout_addon);
                                                                                                if (layoutAddon != null) {
                                                                                                    secondMissingId = R.id.layout_addon_chips;
                                                                                                    TextInputLayout layoutAddonChips = (TextInputLayout) ViewUtils.findChildViewById(secondPanel, R.id.layout_addon_chips);
                                                                                                    if (layoutAddonChips != null) {
                                                                                                        secondMissingId = R.id.layout_min_chip_size;
                                                                                                        TextInputLayout layoutMinChipSize = (TextInputLayout) ViewUtils.findChildViewById(secondPanel, R.id.layout_min_chip_size);
                                                                                                        if (layoutMinChipSize != null) {
                                                                                                            secondMissingId = R.id.layout_rebuy_duration;
                                                                                                            TextInputLayout layoutRebuyDuration = (TextInputLayout) ViewUtils.findChildViewById(secondPanel, R.id.layout_rebuy_duration);
                                                                                                            if (layoutRebuyDuration != null) {
                                                                                                                secondMissingId = R.id.layout_total_duration;
                                                                                                                TextInputLayout layoutTotalDuration = (TextInputLayout) ViewUtils.findChildViewById(secondPanel, R.id.layout_total_duration);
                                                                                                                if (layoutTotalDuration != null) {
                                                                                                                    secondMissingId = R.id.use_accelerated_timer;
                                                                                                                    CheckBox useAcceleratedTimer = (CheckBox) ViewUtils.findChildViewById(secondPanel, R.id.use_accelerated_timer);
                                                                                                                    if (useAcceleratedTimer != null) {
                                                                                                                        secondMissingId = R.id.use_antes;
                                                                                                                        CheckBox useAntes = (CheckBox) ViewUtils.findChildViewById(secondPanel, R.id.use_antes);
                                                                                                                        if (useAntes != null) {
                                                                                                                            SecondPanelBinding secondPanelBinding = new SecondPanelBinding(accelerateHelp, antesHelp, editAddon, editAddonChips, editMinChipSize, editRebuyDuration, editTotalDuration, layoutAddon, layoutAddonChips, layoutMinChipSize, layoutRebuyDuration, layoutTotalDuration, useAcceleratedTimer, useAntes);
                                                                                                                            binding = new InputBinding(
                                                                                                                                    rootLayout, buttonsPanelBinding, firstPanelBinding, rootLayout, secondPanelBinding
                                                                                                                            );
                                                                                                                            // This is the only normal return. binding is
                                                                                                                            // assigned just before it, so onViewCreated() can
                                                                                                                            // read it.
                                                                                                                            return binding.getRoot();
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    // Reached when the second panel exists but one of
                                                                    // its children does not; secondMissingId names that
                                                                    // child.
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(secondPanel.getResources().getResourceName(secondMissingId)));
                                                                }
                                                                // Reached when all twelve first-panel views exist
                                                                // but the second panel itself does not.
                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.setup_second_panel)));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when the first panel exists but one of its children does not.
                throw new NullPointerException("Missing required view with ID: ".concat(firstPanel.getResources().getResourceName(firstMissingId)));
            }
        }
        // Reached when the buttons panel or the first panel is absent; missingId names whichever
        // was searched for last.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding views after super.onDestroyView(). Any later
        // use of binding throws.
        binding = null;
    }
}
