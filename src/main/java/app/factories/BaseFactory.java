package app.factories;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the view-model factories: builds the requested class through its no-argument
 * constructor.
 */
public class BaseFactory extends ViewModelProvider.NewInstanceFactory
{
}
