/*
 * ViewModel holding a ValueArray of values that are released when the model is cleared; FACTORY
 * creates its instances.
 */
package app.viewmodel;

import app.utils.StringUtils;

import androidx.lifecycle.ViewModel;

import app.collection.ValueArray;

/** A view model that clears its stored values when it is cleared.
 */

public final class ClearableViewModel extends ViewModel
{
   public static final ViewModelFactory FACTORY = new ViewModelFactory();
   public final ValueArray closeables = new ValueArray();

   @Override
   public final void onCleared()
   {
      ValueArray closeables = this.closeables;
      // Only the first size slots are live; each one is released and nulled, and size is then
      // reset to 0.
      int count = closeables.size;

      Object[] array = closeables.values;
      for (int i = 0; i < count; i++)
      {
         StringUtils.release(array[i]);
         array[i] = null;
      }
      closeables.size = 0;
   }
}
