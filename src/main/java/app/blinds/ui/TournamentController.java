/*
 * Builds the three pages of a tournament screen for a pager adapter from the active session's
 * tournament. The input page has two text fields, a payout list and a status label. The settings
 * page has four stepper fields with plus and minus buttons, and the third page is a blind-schedule
 * list. config is read once from Session and shared by the payout adapter, the blind adapter and
 * all eight step listeners, so all of them work on the same tournament object. The page roots end
 * up in layouts.
 */
package app.blinds.ui;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.InputBinding;
import app.binding.InputViews;
import app.binding.SettingsViews;

import app.holder.ListHolder;

import app.pager.BasePagerAdapter;

import app.stepper.FieldStepListener;
import app.stepper.StepperViews;

import app.tournament.BlindSchedule;
import app.tournament.TournamentManager;

import app.tournament2.Session;

import app.typeface.ScreenLayout;
import app.typeface.Scheduler;

import app.fields.FieldGroup;
import app.widgets.StatusLabel;

import com.ceniza.easyptm.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TournamentController extends BasePagerAdapter {

    public final TournamentManager config;
    public final InputBinding inputBinding;
    public final ListHolder listHolder;
    public final StepperViews blindsFields;
    public final ConstraintLayout[] layouts;

    /**
     * views.second supplies the input page, views.first the blind list screen and views.third the
     * settings page.
     */
    public TournamentController(ScreenLayout views) {
        config = Session.getActiveTournament();

        InputViews inputViews = (InputViews) views.second;
        this.inputBinding = new InputBinding(inputViews);
        // Each FieldGroup pairs an input layout with its edit text, and setTextColor is later
        // called on the group.
        this.inputBinding.firstField = new FieldGroup(
                (TextInputLayout) inputViews.firstInputLayout,
                (TextInputEditText) inputViews.firstInput
        );
        FieldGroup secondField = new FieldGroup(
                (TextInputLayout) inputViews.secondInputLayout,
                (TextInputEditText) inputViews.secondInput
        );
        this.inputBinding.secondField = secondField;
        // Both input fields get colorText; the loop count of 2 matches this array's length.
        FieldGroup[] fieldGroups = {(FieldGroup) inputBinding.firstField, secondField};
        int i = 0; do {
            fieldGroups[i].setTextColor(
                    ((ConstraintLayout) inputViews.root).getResources().getColor(R.color.colorText)
            );
            ++i;
        } while (i < 2);

        RecyclerView rebuyList = (RecyclerView) inputViews.recyclerView;
        rebuyList.setHasFixedSize(true);
        rebuyList.setLayoutManager(new LinearLayoutManager(inputBinding.getRoot().getContext()));
        // The payout list shows config.prizes without highlighting, and its adapter is also kept
        // on inputBinding.
        RebuyAdapter adapter = new RebuyAdapter(config.prizes, false);
        inputBinding.adapter = adapter;
        rebuyList.setAdapter(adapter);

        inputBinding.statusLabel = new StatusLabel((TextView) inputViews.statusText);
        Scheduler.getShared().register((StatusLabel) inputBinding.statusLabel);

        this.listHolder = new ListHolder((ScreenLayout) views.first);
        RecyclerView blindList = (RecyclerView) ((ScreenLayout) listHolder.screen).third;
        listHolder.view = blindList;
        blindList.setHasFixedSize(true);
        ((RecyclerView) listHolder.view).setNestedScrollingEnabled(false);
        // The blind list's layout manager is built from the list screen's context and is also
        // stored on listHolder.
        LinearLayoutManager layoutManager = new LinearLayoutManager(((ScreenLayout) listHolder.screen).root.getContext());
        listHolder.layoutManager = layoutManager;
        ((RecyclerView) listHolder.view).setLayoutManager(layoutManager);

        BlindSchedule dataSet = config.model.blindSchedule;
        // The blind list shows config.model.blindSchedule; the new adapter's currentLevel is still
        // 0 at this point.
        BlindLevelAdapter levelAdapter = new BlindLevelAdapter(dataSet);
        listHolder.adapter = levelAdapter;
        ((RecyclerView) listHolder.view).setAdapter(levelAdapter);

        SettingsViews settingsViews = (SettingsViews) views.third;
        // The stepper fields are built the same way from the settings views and stored on
        // blindsFields, where the step listeners find them.
        this.blindsFields = new StepperViews(settingsViews);
        this.blindsFields.limitControl = new FieldGroup(
                settingsViews.limitLayout,
                settingsViews.limitInput
        );
        this.blindsFields.positionControl = new FieldGroup(
                settingsViews.positionLayout,
                settingsViews.positionInput
        );
        this.blindsFields.extraControl = new FieldGroup(
                settingsViews.extraLayout,
                settingsViews.extraInput
        );
        FieldGroup countControl = new FieldGroup(
                settingsViews.countLayout,
                settingsViews.countInput
        );
        this.blindsFields.countControl = countControl;
        // All four settings fields get colorText; the loop bound of 4 must match this array's
        // length.
        FieldGroup[] fieldGroups1 = { blindsFields.limitControl,
                blindsFields.positionControl,
                blindsFields.extraControl,
                countControl
        };
        int i1 = 0; do {
            fieldGroups1[i1].setTextColor(settingsViews.root.getResources().getColor(R.color.colorText));
            ++i1;
        } while (i1 < 4);

        // The plus buttons, and then the minus buttons, are copied onto blindsFields, so the
        // listeners wired at the end reach them through that one object.
        this.blindsFields.countButton = settingsViews.countButton;
        this.blindsFields.limitButton = settingsViews.limitButton;
        this.blindsFields.positionButton = settingsViews.positionButton;
        this.blindsFields.extraButton = settingsViews.extraButton;

        this.blindsFields.countMinusButton = settingsViews.countMinusButton;
        this.blindsFields.limitMinusButton = settingsViews.limitMinusButton;
        this.blindsFields.positionMinusButton = settingsViews.positionMinusButton;
        this.blindsFields.extraMinusButton = settingsViews.extraMinusButton;

        // layouts holds one root per page: index 0 is the input page, 1 the settings page and 2
        // the blind list.
        ConstraintLayout[] constraintLayouts = new ConstraintLayout[3];
        constraintLayouts[0] = inputBinding.getRoot();
        constraintLayouts[1] = blindsFields.owner.root;
        ListHolder holder = listHolder;
        ConstraintLayout listRoot;
        // For a holder of type 7, the list view itself is taken as the root; any other type uses
        // the root of the list screen.
        switch (holder.type) {
            case 7:
                listRoot = (ConstraintLayout) holder.view;
                break;
            default:
                listRoot = (ConstraintLayout) ((ScreenLayout) holder.screen).root;
                break;
        }
        constraintLayouts[2] = listRoot;
        this.layouts = constraintLayouts;

        // Every button shares blindsFields and config. The int picks the field (0 add-ons, 1 entries,
        // 2 players, 3 rebuys) and the boolean the direction.
        blindsFields.countButton.setOnClickListener(new FieldStepListener(blindsFields, config, true, 0));
        blindsFields.limitButton.setOnClickListener(new FieldStepListener(blindsFields, config, true, 1));
        blindsFields.positionButton.setOnClickListener(new FieldStepListener(blindsFields, config, true, 2));
        blindsFields.extraButton.setOnClickListener(new FieldStepListener(blindsFields, config, true, 3));
        // The minus buttons follow the same fields, decrementing.
        blindsFields.countMinusButton.setOnClickListener(new FieldStepListener(blindsFields, config, false, 0));
        blindsFields.limitMinusButton.setOnClickListener(new FieldStepListener(blindsFields, config, false, 1));
        blindsFields.positionMinusButton.setOnClickListener(new FieldStepListener(blindsFields, config, false, 2));
        blindsFields.extraMinusButton.setOnClickListener(new FieldStepListener(blindsFields, config, false, 3));
    }
}
