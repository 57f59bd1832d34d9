/*
 * Base activity that keeps lifecycle state in a PreferenceStore named after the concrete subclass,
 * so each subclass gets its own set of preferences. A BackPressed flag is set to true when Back is
 * pressed and reset to false on every resume. When restoreFragments is set, the names of
 * back-stack fragments are saved as "Fragments" on save-instance-state and re-created by
 * reflection in onPostCreate; otherwise the list is cleared in onCreate. Storage is created in
 * onCreate, so methods that use it rely on onCreate having run first.
 */
package app.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.prefs.PreferenceStore;
import compat.BaseCompatActivity;

import java.util.Iterator;

import app.tournament.PayoutList;

public abstract class FragmentHostActivity extends BaseCompatActivity {

	public final boolean restoreFragments;
	public boolean fragmentAdded;
	public final String fragmentPackage;
	public PreferenceStore storage;
	public final int containerId;

	public FragmentHostActivity() {
		super();
		new Handler(Looper.getMainLooper());
		restoreFragments = false;
		fragmentAdded = false;
		fragmentPackage = "";
		containerId = 0;
		getClass().getSimpleName();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onBackPressed() {
		((SharedPreferences) storage.preferences).edit().putBoolean("BackPressed", true).apply();
		super.onBackPressed();
	}

	@Override
	public final void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		if (bundle != null) {
			bundle.getBoolean("BundleSaved");
		}
		// Must happen before onResume, onBackPressed or onPostCreate read storage, otherwise they
		// would hit a null field.
		storage = new PreferenceStore(this, this.getClass().getSimpleName());
		// Clearing the list here keeps a list saved by an earlier run from being replayed.
		if (!restoreFragments) {
			((SharedPreferences) storage.preferences).edit().putString("Fragments", "").apply();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		super.onPostCreate(bundle);
		if (restoreFragments) {
			// Re-create the saved fragments by class name; the first one is added without back stack
			Iterator iterator = new PayoutList(((SharedPreferences) storage.preferences).getString("Fragments", "")).iterator();
			while (iterator.hasNext()) {
				String s = (String) iterator.next();
				Fragment fragment;
				try {
					// The saved name is the fragment's simple class name, so it only resolves when
					// prefixed with fragmentPackage; the class needs an accessible no-argument
					// constructor.
					fragment = (Fragment) Class.forName(fragmentPackage + s).newInstance();
					if (!fragmentAdded) {
						replaceFragment(containerId, fragment);
					} else {
						replaceFragmentWithBackStack(containerId, fragment);
					}
					// Stays true after the first fragment, so every later entry in the loop is
					// pushed onto the back stack.
					fragmentAdded = true;
				} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
					// Any name that cannot be loaded or instantiated aborts creation of the
					// activity.
					throw new RuntimeException(e);
				}
			}
		}
	}

	@Override
	public final void onPostResume() {
		super.onPostResume();
	}

	@Override
	public final void onRestart() {
		super.onRestart();
	}

	@Override
	public final void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
	}

	@Override
	public final void onResume() {
		super.onResume();
		((SharedPreferences) storage.preferences).edit().putBoolean("BackPressed", false).apply();
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		// Marker is added before super so it is saved with the rest of the bundle.
		bundle.putBoolean("BundleSaved", true);
		super.onSaveInstanceState(bundle);
		if (restoreFragments) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			PayoutList fragments = new PayoutList(2, 0);
			// Only back-stack entries are recorded, so a fragment shown through replaceFragment
			// alone does not appear in the saved list.
			for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
				fragments.add(fragmentManager.getBackStackEntryAt(i).getName());
			}
			((SharedPreferences) storage.preferences).edit().putString("Fragments", fragments.serialize()).apply();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	/**
	 * Replaces the container's content and records the change on the back stack under the
	 * fragment's simple class name, the same name onSaveInstanceState later saves and onPostCreate
	 * resolves; returns the commit identifier.
	 */
	public final int replaceFragmentWithBackStack(int containerViewId, Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setReorderingAllowed(true);
		// A zero id is rejected after the transaction is begun but before anything is added to it,
		// so nothing is committed.
		if (containerViewId == 0) {
			throw new IllegalArgumentException("Must use non-zero containerViewId");
		}
		transaction.replace(containerViewId, fragment, null);
		String tag = fragment.getClass().getSimpleName();
		transaction.addToBackStack(tag);
		return transaction.commit();
	}

	/**
	 * Same replacement without a back-stack entry, so Back does not return to the previous
	 * fragment.
	 */
	public final void replaceFragment(int containerViewId, Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setReorderingAllowed(true);
		if (containerViewId == 0) {
			throw new IllegalArgumentException("Must use non-zero containerViewId");
		}
		transaction.replace(containerViewId, fragment, null);
		transaction.commit();
	}
}
