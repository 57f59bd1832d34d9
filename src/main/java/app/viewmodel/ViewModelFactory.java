/*
 * Factory that ignores the requested class and returns a new ClearableViewModel from each create
 * call.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/** Factory that creates {@link ClearableViewModel} instances.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory
{
   @Override
   public final ViewModel create(Class cls)
   {
      return new ClearableViewModel();
   }

   /**
    * Delegates to the one-argument create, so both overloads give the same result.
    */
   @Override
   public final ViewModel create(Class cls, CreationExtras dataHolder)
   {
      // Ignore the data holder.
      return create(cls);
   }
}
