/*
 * Shows the results screen for the tournament that Session reports as active when the fragment is
 * created. onCreateView inflates the layout, looks up every required child view, fails at once if
 * one is missing, and packs the views into nested holders. onViewCreated then wraps the statistics
 * inputs in FieldGroups, fills them and the prize list from the stored TournamentManager, and
 * wires the three buttons. The prize total label is registered with the shared Scheduler while the
 * view exists and unregistered when the view is destroyed.
 */
package app.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ceniza.agl.ui.ListView;
import com.ceniza.easyptm.activities.MainActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.util.Preconditions;

import app.holder.ListHolder;
import app.databinding.PrizesPanelBinding;
import app.databinding.StatisticsPanelBinding;
import app.fields.ClockFormatter;
import app.fields.FieldGroup;
import app.widgets.StatusLabel;
import app.typeface.Scheduler;
import app.tournament2.Session;
import app.tournament.TournamentStats;
import app.tournament.TournamentManager;
import app.tournament.TournamentDefaults;
import app.blinds.ui.RebuyAdapter;

import money.Money;

import java.util.AbstractCollection;

public class ResultsFragment extends BaseFragment
{
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is usable only while the view
     * exists. Its first, second and third slots hold the buttons holder, the prizes binding and
     * the statistics binding, and onViewCreated casts them back in that order.
     */
    public ListHolder binding;

    /**
     * Wrappers around the six statistics inputs. They are built in onViewCreated from the
     * statistics binding and refer to views of the current view hierarchy.
     */
    public FieldGroup players;
    public FieldGroup totalChips;
    public FieldGroup rebuys;
    public FieldGroup addons;
    public FieldGroup finalLevel;
    public FieldGroup totalTime;
    /**
     * Displays the summed prize money. It is registered with the shared Scheduler in onViewCreated
     * and unregistered in onDestroyView, so those two calls must stay paired.
     */
    public StatusLabel prizeTotal;

    // Instance data members
    public TournamentManager state;

    /**
     * The lifecycle calls onCreate before onCreateView and onViewCreated, so state is in place
     * before onViewCreated reads its prizes and counts. If Session gave no active tournament, the
     * first such read would throw a NullPointerException.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Get the results from the reported state
        state = Session.getActiveTournament();
    }

    /**
     * Each child is looked up by id inside its own panel, not the whole root, and cast to the
     * widget type the holders expect. A view of another type fails here with a ClassCastException.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View root = inflater.inflate(com.ceniza.easyptm.R.layout.fragment_results, container, false);

        // Buttons panel
        final View buttonsPanel = Preconditions.findChildViewById(root, com.ceniza.easyptm.R.id.results_buttons_panel);
        // Every lookup below follows this pattern. A missing view throws a NullPointerException
        // whose message ends with the full resource name of the id, so a layout lacking any of
        // these ids fails as soon as the view is created.
        if (buttonsPanel == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(com.ceniza.easyptm.R.id.results_buttons_panel)));
        }
        final Button backButton = (Button) Preconditions.findChildViewById(buttonsPanel, com.ceniza.easyptm.R.id.back_button);
        if (backButton == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(buttonsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.back_button)));
        }
        final Button endButton = (Button) Preconditions.findChildViewById(buttonsPanel, com.ceniza.easyptm.R.id.end_button);
        if (endButton == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(buttonsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.end_button)));
        }
        final Button replayButton = (Button) Preconditions.findChildViewById(buttonsPanel, com.ceniza.easyptm.R.id.replay_button);
        if (replayButton == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(buttonsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.replay_button)));
        }
        // Holds the panel and its back, end and replay buttons. onViewCreated reads them back as
        // first, second and third to attach a ButtonClickListener with 0, 1 and 2 respectively, so
        // this argument order decides which button gets which listener.
        final ListHolder buttons = new ListHolder((ConstraintLayout) buttonsPanel, backButton, endButton, replayButton, 8);

        // Prizes list panel
        final View prizesPanel = Preconditions.findChildViewById(root, com.ceniza.easyptm.R.id.results_prizes_list_panel);
        if (prizesPanel == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(com.ceniza.easyptm.R.id.results_prizes_list_panel)));
        }
        final RecyclerView prizesListView = (RecyclerView) Preconditions.findChildViewById(prizesPanel, com.ceniza.easyptm.R.id.prizes_list_view);
        if (prizesListView == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(prizesPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.prizes_list_view)));
        }
        // This is the same view as prizesPanel, cast once and passed in two argument slots of
        // PrizesPanelBinding.
        final ConstraintLayout prizesLayout = (ConstraintLayout) prizesPanel;
        final TextView totalPrizeAmount = (TextView) Preconditions.findChildViewById(prizesPanel, com.ceniza.easyptm.R.id.total_prize_amount);
        if (totalPrizeAmount == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(prizesPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.total_prize_amount)));
        }
        final TextView totalPrizeLabel = (TextView) Preconditions.findChildViewById(prizesPanel, com.ceniza.easyptm.R.id.total_prize_label);
        if (totalPrizeLabel == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(prizesPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.total_prize_label)));
        }
        // onViewCreated later reads prizesListView and totalPrizeAmount from this binding.
        final PrizesPanelBinding prizes = new PrizesPanelBinding(prizesLayout, prizesListView, prizesLayout, totalPrizeAmount, totalPrizeLabel);

        // Statistics panel
        final View statisticsPanel = Preconditions.findChildViewById(root, com.ceniza.easyptm.R.id.results_statistics_panel);
        if (statisticsPanel == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(com.ceniza.easyptm.R.id.results_statistics_panel)));
        }
        // The statistics views come in pairs: a TextInputEditText for each entry and a
        // TextInputLayout around it. Each pair later becomes one FieldGroup.
        final TextInputEditText addonsText = (TextInputEditText) Preconditions.findChildViewById(statisticsPanel, com.ceniza.easyptm.R.id.addons);
        if (addonsText == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(statisticsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.addons)));
        }
        final TextInputEditText finalLevelText = (TextInputEditText) Preconditions.findChildViewById(statisticsPanel, com.ceniza.easyptm.R.id.final_level);
        if (finalLevelText == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(statisticsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.final_level)));
        }
        final TextInputLayout layoutAddons = (TextInputLayout) Preconditions.findChildViewById(statisticsPanel, com.ceniza.easyptm.R.id.layout_addons);
        if (layoutAddons == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(statisticsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.layout_addons)));
        }
        final TextInputLayout layoutFinalLevel = (TextInputLayout) Preconditions.findChildViewById(statisticsPanel, com.ceniza.easyptm.R.id.layout_final_level);
        if (layoutFinalLevel == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(statisticsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.layout_final_level)));
        }
        final TextInputLayout layoutPlayers = (TextInputLayout) Preconditions.findChildViewById(statisticsPanel, com.ceniza.easyptm.R.id.layout_players);
        if (layoutPlayers == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(statisticsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.layout_players)));
        }
        final TextInputLayout layoutRebuys = (TextInputLayout) Preconditions.findChildViewById(statisticsPanel, com.ceniza.easyptm.R.id.layout_rebuys);
        if (layoutRebuys == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(statisticsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.layout_rebuys)));
        }
        final TextInputLayout layoutTotalChips = (TextInputLayout) Preconditions.findChildViewById(statisticsPanel, com.ceniza.easyptm.R.id.layout_total_chips);
        if (layoutTotalChips == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(statisticsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.layout_total_chips)));
        }
        final TextInputLayout layoutTotalTime = (TextInputLayout) Preconditions.findChildViewById(statisticsPanel, com.ceniza.easyptm.R.id.layout_total_time);
        if (layoutTotalTime == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(statisticsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.layout_total_time)));
        }
        final TextInputEditText playersText = (TextInputEditText) Preconditions.findChildViewById(statisticsPanel, com.ceniza.easyptm.R.id.players);
        if (playersText == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(statisticsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.players)));
        }
        final TextInputEditText rebuysText = (TextInputEditText) Preconditions.findChildViewById(statisticsPanel, com.ceniza.easyptm.R.id.rebuys);
        if (rebuysText == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(statisticsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.rebuys)));
        }
        final TextInputEditText totalChipsText = (TextInputEditText) Preconditions.findChildViewById(statisticsPanel, com.ceniza.easyptm.R.id.total_chips);
        if (totalChipsText == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(statisticsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.total_chips)));
        }
        final TextInputEditText totalTimeText = (TextInputEditText) Preconditions.findChildViewById(statisticsPanel, com.ceniza.easyptm.R.id.total_time);
        if (totalTimeText == null)
        {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(statisticsPanel.getResources().getResourceName(com.ceniza.easyptm.R.id.total_time)));
        }
        // Twelve views are passed by position, and several share a type, so two swapped arguments
        // would still compile.
        final StatisticsPanelBinding statistics = new StatisticsPanelBinding(addonsText, finalLevelText, layoutAddons,
                layoutFinalLevel, layoutPlayers, layoutRebuys, layoutTotalChips,
                layoutTotalTime, playersText, rebuysText, totalChipsText, totalTimeText);

        // The inflated root must be a ConstraintLayout, or this cast throws.
        final ConstraintLayout rootLayout = (ConstraintLayout) root;
        // Buttons, then prizes, then statistics: this order must match the casts of first, second
        // and third in onViewCreated.
        binding = new ListHolder(rootLayout, buttons, prizes, statistics, 7);
        return rootLayout;
    }

    /**
     * Runs after onCreateView has set binding, so every cast of its slots below depends on the
     * order given there.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        // Set up field groups for all statistics elements
        players = new FieldGroup(((StatisticsPanelBinding) binding.third).layoutPlayers, ((StatisticsPanelBinding) binding.third).players);
        totalChips = new FieldGroup(((StatisticsPanelBinding) binding.third).layoutTotalChips, ((StatisticsPanelBinding) binding.third).totalChips);
        rebuys = new FieldGroup(((StatisticsPanelBinding) binding.third).layoutRebuys, ((StatisticsPanelBinding) binding.third).rebuys);
        addons = new FieldGroup(((StatisticsPanelBinding) binding.third).layoutAddons, ((StatisticsPanelBinding) binding.third).addons);
        finalLevel = new FieldGroup(((StatisticsPanelBinding) binding.third).layoutFinalLevel, ((StatisticsPanelBinding) binding.third).finalLevel);
        totalTime = new FieldGroup(((StatisticsPanelBinding) binding.third).layoutTotalTime, ((StatisticsPanelBinding) binding.third).totalTime);

        prizeTotal = new StatusLabel((TextView) ((PrizesPanelBinding) binding.second).totalPrizeAmount);
        // Registered before any value is shown on the label. The matching unregister is in
        // onDestroyView.
        Scheduler.getShared().register(prizeTotal);

        // Set the text color of the statistics fields
        final FieldGroup[] resultsFields = {players, totalChips, rebuys, addons, finalLevel, totalTime};
        // All six statistics fields get the same resolved text colour.
        for (final FieldGroup field : resultsFields)
        {
            field.setTextColor(resolveColor(com.ceniza.easyptm.R.color.colorText));
        }

        // Prizes list
        final RecyclerView prizesList = (RecyclerView) ((PrizesPanelBinding) binding.second).prizesListView;
        // The adapter receives the tournament's prize list itself, the same list that is summed
        // below for the total.
        final RebuyAdapter prizesAdapter = new RebuyAdapter(state.prizes, true);
        final ListView.LayoutManager prizesLayout = new ListView.LayoutManager(prizesList.getContext(), RecyclerView.VERTICAL);
        prizesLayout.E = true;
        // Tells RecyclerView that its own size does not change with the adapter's contents, so
        // item changes need not relayout the list view itself.
        prizesList.setHasFixedSize(true);
        prizesList.setLayoutManager(prizesLayout);
        prizesList.setAdapter(prizesAdapter);

        // Set the tournament results
        final TournamentManager results = state;
        // Starts from Money.ZERO and adds each prize in turn, so an empty prize list shows a zero
        // total.
        Money prizeSum = Money.ZERO;
        for (final Money prize : (AbstractCollection<Money>) results.prizes)
        {
            prizeSum = prizeSum.add(prize);
        }
        prizeTotal.show(prizeSum, TournamentDefaults.DEFAULTS.currencySymbol);
        players.setValue(results.numberOfOriginalPlayers);
        final FieldGroup chips = totalChips;
        final TournamentStats blinds = results.model.setupValues;
        // Total chips in play: buy-in chips per original player, plus rebuy chips per rebuy, plus
        // add-on chips per add-on. For example, 1000 × 10 + 1000 × 3 + 2000 × 2 = 17000.
        final int totalResultsChips = blinds.buyInChips * results.numberOfOriginalPlayers + blinds.rebuyChips * results.numberOfRebuys + blinds.addOnChips * results.numberOfAddOns;
        final EditText chipsField = chips.text;
        // Written straight into the EditText through the shared number format, not through
        // setValue like the other counts.
        chipsField.setText(ClockFormatter.numberFormat.format(totalResultsChips));
        rebuys.setValue(results.numberOfRebuys);
        addons.setValue(results.numberOfAddOns);
        // Shown as one more than levelsPlayed, so 4 levels played appears as 5.
        finalLevel.setValue(results.levelsPlayed + 1);

        final FieldGroup duration = totalTime;
        // Whole minutes become seconds, and only the remainder of levelTimeElapsed modulo 60 is
        // added. For example, minutesPlayed 90 and levelTimeElapsed 125 give 5400 + 5 = 5405.
        final int elapsedSeconds = results.minutesPlayed * 60 + (results.levelTimeElapsed % 60);
        final EditText durationField = duration.text;
        ClockFormatter.setElapsed(durationField, elapsedSeconds);

        ((Button) ((ListHolder) binding.first).first).setOnClickListener(new ButtonClickListener(this, 0, 0));
        ((Button) ((ListHolder) binding.first).second).setOnClickListener(new ButtonClickListener(this, 1, 0));
        ((Button) ((ListHolder) binding.first).third).setOnClickListener(new ButtonClickListener(this, 2, 0));
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // The menu and title are set on every resume, so they are restored whenever this screen
        // comes back to the front.
        setMenuEnabled(true);
        setTitle(com.ceniza.easyptm.R.string.title_fragment_results);
    }

    /**
     * The cast assumes the host activity is a MainActivity, and any other host throws a
     * ClassCastException. The method returns true after showing the help layout.
     */
    @Override
    public final boolean onHelpRequested()
    {
        ((MainActivity)requireActivity()).showHelp(com.ceniza.easyptm.R.layout.help_results);
        return true;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is no longer reachable through the binding or
        // the currency registry.
        binding = null;
        // Unregisters the label that was registered in onViewCreated. prizeTotal itself keeps its
        // reference until a later onViewCreated replaces it with a new label.
        Scheduler.getShared().unregister(prizeTotal);
    }
}
