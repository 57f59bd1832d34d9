/*
 * Holds one of two kinds of view set. The first constructor fills the six panels of a screen. The
 * second inflates a single blind list row and fills its four text views. The fields of the other
 * kind stay null.
 */
package app.typeface;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ceniza.easyptm.R;

import app.binding.InputBinding;

/**
 * The timer screen's panels, or one row of the blind list with its four texts.
 */
public final class BlindViews
{
    /**
     * The panels are typed Object, so callers cast them to the type they expect.
     */
    public Object blindsAntePanel;
    public Object buttonsPanel;
    public Object countdownPanel;
    public Object headerPanel;
    public Object progressControlsPanel;
    public Object viewPagerPanel;

    /**
     * The row fields are set only by the inflating constructor.
     */
    public Object rowBinding;
    public Object smallBlindText;
    public Object bigBlindText;
    public Object anteText;
    public Object durationText;
    public Object allTexts;
    public Object typeface;

    public BlindViews(ConstraintLayout root, Object blindsAntePanel, Object buttonsPanel, Object countdownPanel,
            Object headerPanel, Object progressControlsPanel, Object viewPagerPanel)
    {
        this.blindsAntePanel = blindsAntePanel;
        this.buttonsPanel = buttonsPanel;
        this.countdownPanel = countdownPanel;
        this.headerPanel = headerPanel;
        this.progressControlsPanel = progressControlsPanel;
        this.viewPagerPanel = viewPagerPanel;
    }

    /**
     * Inflates a blind list row for the given list.
     */
    public BlindViews(ViewGroup parent)
    {
        // Inflating with attachToRoot false gives the row the parent's layout params but does not
        // add it to the parent, so the list can attach it itself.
        ConstraintLayout row = (ConstraintLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.blind_level_row, parent, false);
        TextView smallBlind = row.findViewById(R.id.row_small_blind);
        TextView bigBlind = row.findViewById(R.id.row_big_blind);
        TextView ante = row.findViewById(R.id.row_ante);
        TextView duration = row.findViewById(R.id.row_duration);
        this.rowBinding = new InputBinding(row);
        this.smallBlindText = smallBlind;
        this.bigBlindText = bigBlind;
        this.anteText = ante;
        this.durationText = duration;
        // The array keeps the order small blind, big blind, ante, duration, so the four texts can
        // be handled in one loop.
        this.allTexts = new TextView[] {smallBlind, bigBlind, ante, duration};
        // Only the small blind text's typeface is kept, read straight after inflation before any
        // caller changes it.
        this.typeface = smallBlind.getTypeface();
    }
}
