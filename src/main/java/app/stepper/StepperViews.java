/*
 * Holds the owning settings views and, for each of the four stepped counters, a minus button, a
 * second button and a field group. The buttons and groups stay null until they are assigned from
 * outside this class.
 */
package app.stepper;

import android.widget.ImageButton;

import app.fields.FieldGroup;
import app.binding.SettingsViews;

public final class StepperViews {
    public final SettingsViews owner;
    public ImageButton countMinusButton;
    public ImageButton countButton;
    public FieldGroup countControl;
    public ImageButton limitMinusButton;
    public ImageButton limitButton;
    public FieldGroup limitControl;
    public ImageButton positionMinusButton;
    public ImageButton positionButton;
    public FieldGroup positionControl;
    public ImageButton extraMinusButton;
    public ImageButton extraButton;
    public FieldGroup extraControl;

    public StepperViews(SettingsViews owner) {
        this.owner = owner;
    }
}
