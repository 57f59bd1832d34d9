/*
 * Activity base that serves its own LifecycleRegistry as its lifecycle and routes key events
 * through the androidx KeyEventDispatcher. Listeners attached to the decor view see each key and
 * shortcut event before the view hierarchy does. onCreate installs a lifecycle dispatcher hook,
 * and onSaveInstanceState moves the registry to CREATED before the platform saves state.
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import compat.CompatHooks;

public abstract class BaseActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component
{
   /**
    * The registry that getLifecycle returns; onSaveInstanceState moves it to CREATED.
    */
   public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

   @Override
   public Lifecycle getLifecycle()
   {
      return lifecycleRegistry;
   }

   /** Passes the event to the activity's default key event dispatch.
    *
    * @return true if this was handled.
    */
   @Override
   public final boolean superDispatchKeyEvent(KeyEvent event)
   {
      // Calls Activity's own dispatch and bypasses the override below, so KeyEventDispatcher can
      // fall back here without recursing into dispatchKeyEvent.
      return super.dispatchKeyEvent(event);
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      CompatHooks.installLifecycleDispatcher(this);
   }

   @Override
   public void onSaveInstanceState(final Bundle outState)
   {
      final LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
      // Set before the superclass saves state, so observers already see CREATED while the state is
      // saved.
      lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
      super.onSaveInstanceState(outState);
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent event)
   {
      final View decorView = this.getWindow().getDecorView();
      // The null check lets dispatch go on without a decor view; a true result from a
      // pre-hierarchy listener consumes the event.
      if (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event))
      {
         return true;
      }

      // KeyEventDispatcher gives the decor view its chance and falls back to superDispatchKeyEvent
      // above.
      return KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, event);
   }

   @Override
   public final boolean dispatchKeyShortcutEvent(KeyEvent event)
   {
      final View decorView = this.getWindow().getDecorView();
      if (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event))
      {
         return true;
      }

      // Shortcut events go straight to the platform when no pre-hierarchy listener consumed them.
      return super.dispatchKeyShortcutEvent(event);
   }
}
