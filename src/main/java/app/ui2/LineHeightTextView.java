package app.ui2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ceniza.easyptm.R;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Text view that applies the line height given by a text appearance.
 */
public final class LineHeightTextView extends AppCompatTextView
{
   public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr)
   {
      super(context, attrs, defStyleAttr);
   }

   /**
    * Returns a value from a dimension type {@link TypedArray}, resolving any attribute references.
    *
    * @param context the context used to resolve attribute references.
    * @param a       the array of attributes from which to retrieve values.
    * @param ids     the ids to check, in order.
    * @return the first non-negative pixel size found, or -1.
    */
   public static int resolveDimensionPixelSize(Context context, TypedArray a, int... ids)
   {
      // -1 means no size found; the loop stops at the first non-negative value.
      int value = -1;

      for (int i = 0; i < ids.length && value < 0; i++)
      {
         int id = ids[i];
         final TypedValue tv = new TypedValue();

         // An attribute reference holds a theme attribute id in data, so it must be resolved
         // against the current theme.
         if (a.getValue(id, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE)
         {
            // Resolve the resource reference
            final TypedArray refs = context.getTheme().obtainStyledAttributes(new int[] { tv.data });
            // Gives -1 when the theme does not define the referenced attribute, so the next id is
            // tried.
            value = refs.getDimensionPixelSize(0, -1);
            // Recycled at once because the array is only needed for this lookup.
            refs.recycle();
         }
         else
         {
            value = a.getDimensionPixelSize(id, -1);
         }
      }
      return value;
   }

   @Override
   public final void setTextAppearance(Context context, int resId)
   {
      // The base appearance is applied first, so the line height set below takes effect
      // afterwards.
      super.setTextAppearance(context, resId);

      // Enabled when the theme does not define the attribute.
      if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true))
      {
         final TypedArray ta = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);

         // Indices of the line height attributes within the styleable.
         final int dimensionPixelSize = resolveDimensionPixelSize(getContext(), ta,
               R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);

         ta.recycle();
         // A negative result means neither attribute is set, so the current line height is kept.
         if (dimensionPixelSize >= 0)
         {
            setLineHeight(dimensionPixelSize);
         }
      }
   }
}
