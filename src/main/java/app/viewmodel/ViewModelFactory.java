package app.viewmodel;

import androidx.lifecycle.n0_2;
import androidx.lifecycle.p0_2;

import app.lifecycle.ViewModelExtras;

/** Factory that creates {@link ClearableViewModel} instances.
 */
public final class ViewModelFactory implements p0_2
{
   @Override
   public final n0_2 a(Class cls)
   {
      // The requested class is never checked, so every call returns a new ClearableViewModel
      // whatever type was asked for.
      return new ClearableViewModel();
   }

   @Override
   public final n0_2 b(Class cls, ViewModelExtras dataHolder)
   {
      // Ignore the data holder.
      return a(cls);
   }
}
