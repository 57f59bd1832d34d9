/*
 * Treats the toolbar home/up item as a Back press, so up navigation also sets the BackPressed
 * flag; other items go to the superclass.
 */
package app.ui;

import android.view.MenuItem;

import navigation.UpNavigationCallback;

public abstract class UpNavigationActivity extends FragmentHostActivity implements UpNavigationCallback {

  @Override
  public final boolean onOptionsItemSelected(MenuItem menuItem) {
    boolean b = menuItem.getItemId() == android.R.id.home;

    if (b) {
      onBackPressed();
    }
    return b || super.onOptionsItemSelected(menuItem);
  }
}
