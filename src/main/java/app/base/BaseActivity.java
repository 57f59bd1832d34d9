package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t_2;

import app.common.Preconditions;

import compat.CompatHooks;
import app.keys.KeyEventSuperDispatcher;

public abstract class BaseActivity extends Activity implements r_2, KeyEventSuperDispatcher
{
   public t_2 lifecycleRegistry;

   /** Passes the event to the activity's default key event dispatch.
    *
    * @return true if this was handled.
    */
   @Override
   public final boolean superDispatchKeyEvent(KeyEvent event)
   {
      // Calls Activity's dispatch directly, skipping the override below, so dispatch code calling
      // back through this does not loop.
      return super.dispatchKeyEvent(event);
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      // The value is not used.
      int marker = h0_2.b;
      CompatHooks.install(this);
   }

   @Override
   public void onSaveInstanceState(final Bundle outState)
   {
      final t_2 lifecycleRegistry = this.lifecycleRegistry;
      // lifecycleRegistry is read without a null check, so it must be assigned before state is
      // saved.
      lifecycleRegistry.e("markState");
      lifecycleRegistry.h();
      super.onSaveInstanceState(outState);
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent event)
   {
      final View decorView = this.getWindow().getDecorView();
      // Listeners ahead of the view hierarchy get the first chance; returning true consumes the
      // event.
      if (decorView != null && Preconditions.dispatchBeforeHierarchy(decorView, event))
      {
         return true;
      }

      return Preconditions.dispatchKeyEventToComponent(this, decorView, this, event);
   }

   @Override
   public final boolean dispatchKeyShortcutEvent(KeyEvent event)
   {
      // Shortcut events get the same early interception as ordinary key events.
      final View decorView = this.getWindow().getDecorView();
      if (decorView != null && Preconditions.dispatchBeforeHierarchy(decorView, event))
      {
         return true;
      }

      return super.dispatchKeyShortcutEvent(event);
   }
}
