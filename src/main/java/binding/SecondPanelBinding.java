/*
 * Groups the second setup panel's views: two help buttons, five edit texts each with its
 * TextInputLayout, and two check boxes for the accelerated timer and for antes.
 */
package binding;

import android.widget.CheckBox;
import android.widget.ImageButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The setup screen's second panel: add-on, durations, smallest chip and the two options.
 */
public final class SecondPanelBinding
{
    /**
     * Both help buttons are plain ImageButtons; this binding stores them but attaches no listener.
     */
    public final ImageButton accelerateHelp;
    public final ImageButton antesHelp;
    /**
     * Each edit text pairs with the layout that has the same suffix, which holds its box and error
     * text.
     */
    public final TextInputEditText editAddon;
    public final TextInputEditText editAddonChips;
    public final TextInputEditText editMinChipSize;
    public final TextInputEditText editRebuyDuration;
    public final TextInputEditText editTotalDuration;
    public final TextInputLayout layoutAddon;
    public final TextInputLayout layoutAddonChips;
    public final TextInputLayout layoutMinChipSize;
    public final TextInputLayout layoutRebuyDuration;
    public final TextInputLayout layoutTotalDuration;
    /**
     * Unlike the edits, the check boxes have no TextInputLayout, so they have no box or error
     * text.
     */
    public final CheckBox useAcceleratedTimer;
    public final CheckBox useAntes;

    /**
     * Parameters follow alphabetical order across the types: buttons, edits, layouts, then check
     * boxes. Neighbouring arguments of the same type can be swapped without a compile error but
     * then bind the wrong view.
     */
    public SecondPanelBinding(ImageButton accelerateHelp, ImageButton antesHelp, TextInputEditText editAddon,
            TextInputEditText editAddonChips, TextInputEditText editMinChipSize,
            TextInputEditText editRebuyDuration, TextInputEditText editTotalDuration,
            TextInputLayout layoutAddon, TextInputLayout layoutAddonChips, TextInputLayout layoutMinChipSize,
            TextInputLayout layoutRebuyDuration, TextInputLayout layoutTotalDuration,
            CheckBox useAcceleratedTimer, CheckBox useAntes)
    {
        // Each argument is stored as given, with no check for null.
        this.accelerateHelp = accelerateHelp;
        this.antesHelp = antesHelp;
        this.editAddon = editAddon;
        this.editAddonChips = editAddonChips;
        this.editMinChipSize = editMinChipSize;
        this.editRebuyDuration = editRebuyDuration;
        this.editTotalDuration = editTotalDuration;
        this.layoutAddon = layoutAddon;
        this.layoutAddonChips = layoutAddonChips;
        this.layoutMinChipSize = layoutMinChipSize;
        this.layoutRebuyDuration = layoutRebuyDuration;
        this.layoutTotalDuration = layoutTotalDuration;
        this.useAcceleratedTimer = useAcceleratedTimer;
        this.useAntes = useAntes;
    }
}
