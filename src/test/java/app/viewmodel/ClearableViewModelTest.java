package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.junit.Test;

public class ClearableViewModelTest {

    @Test
    public void factoryBuildsClearableModelWhateverClassIsAsked() {
        assertTrue(ClearableViewModel.FACTORY.create(ViewModel.class) instanceof ClearableViewModel);
        assertTrue(ClearableViewModel.FACTORY.create(ViewModel.class, CreationExtras.Empty.INSTANCE)
                instanceof ClearableViewModel);
    }

    @Test
    public void clearingTheStoreClearsAnEmptyModel() {
        ViewModelStore store = new ViewModelStore();
        ClearableViewModel model =
                new ViewModelProvider(store, ClearableViewModel.FACTORY).get(ClearableViewModel.class);
        store.clear();
        assertEquals(0, model.closeables.size);
    }
}
