/*
 * Tests ClearableViewModel's factory and its release of stored values when the ViewModelStore
 * holding it is cleared. The second test writes the model's closeables array and size field
 * directly, then clears the store, which clears each model it holds. A closed StringReader throws
 * IOException on read, which is how closing is observed.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.junit.Test;

import java.io.IOException;
import java.io.StringReader;

public class ClearableViewModelTest {

    @Test
    public void factoryBuildsClearableModelWhateverClassIsAsked() {
        // The factory ignores the requested class. Asking for the base ViewModel still yields a
        // ClearableViewModel through both the one-argument and the CreationExtras overloads of
        // create.
        assertTrue(ClearableViewModel.FACTORY.create(ViewModel.class) instanceof ClearableViewModel);
        assertTrue(ClearableViewModel.FACTORY.create(ViewModel.class, CreationExtras.Empty.INSTANCE)
                instanceof ClearableViewModel);
    }

    @Test
    public void clearingTheStoreReleasesEveryStoredValue() {
        ViewModelStore store = new ViewModelStore();
        ClearableViewModel model =
                new ViewModelProvider(store, ClearableViewModel.FACTORY).get(ClearableViewModel.class);
        StringReader first = new StringReader("a");
        StringReader second = new StringReader("b");
        model.closeables.values[0] = first;
        model.closeables.values[1] = second;
        // size is set by hand because the array slots are written directly. After clear, size must
        // be back at 0 and slot 1 nulled.
        model.closeables.size = 2;
        store.clear();
        assertEquals(0, model.closeables.size);
        assertNull(model.closeables.values[1]);
        assertThrows(IOException.class, first::read);
        assertThrows(IOException.class, second::read);
    }
}
