/*
 * Groups the timer's three blind fields so they can be sized together. It reads the highlight and
 * default text colours once, at construction.
 */
package app.blinds;

import android.content.res.Resources;
import android.util.TypedValue;

import com.ceniza.easyptm.R;

import app.fields.FieldGroup;

/**
 * The timer's small blind, big blind and ante fields with their two text colours.
 */
public final class BlindsTable
{
    public final FieldGroup smallBlindColumn;
    public final FieldGroup bigBlindColumn;
    public final FieldGroup anteColumn;
    public final Resources resources;
    public final int highlight;
    public final int defaultColor;

    public BlindsTable(FieldGroup smallBlindColumn, FieldGroup bigBlindColumn, FieldGroup anteColumn)
    {
        this.smallBlindColumn = smallBlindColumn;
        this.bigBlindColumn = bigBlindColumn;
        this.anteColumn = anteColumn;
        // The resources come from the small blind field alone, so a null small blind column throws
        // here.
        this.resources = smallBlindColumn.text.getResources();
        this.highlight = resources.getColor(R.color.highlightColor);
        this.defaultColor = resources.getColor(R.color.colorText);
    }

    /**
     * Size in pixels for all three fields.
     */
    public final void setTextSize(int size)
    {
        // COMPLEX_UNIT_PX reads size as raw pixels, so a caller holding sp or dp must convert it
        // first.
        smallBlindColumn.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        bigBlindColumn.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        anteColumn.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
