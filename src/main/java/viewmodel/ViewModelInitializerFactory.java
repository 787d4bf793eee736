/*
 * Implements ViewModelProvider.Factory by finding the requested ViewModel class among the given
 * initializers and invoking the matching one with the extras. Only the two-argument create can
 * build anything; the one-argument form always throws.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelInitializerFactory implements ViewModelProvider.Factory {

  public final ViewModelInitializer<?>[] initializers;

  public final ViewModel create(Class modelClass, MutableCreationExtras extras) {

    ViewModel viewModel = null;

    // All initializers are scanned. With several matches the last one decides, and a result that
    // is not a ViewModel clears an earlier match.
    for (ViewModelInitializer<?> initializer : initializers) {
      // Matching uses reference equality on Class, so a subclass or superclass of the requested
      // type never matches.
      if (initializer.viewModelClass == modelClass) {
        Object invokeResult = initializer.initializer.invoke(extras);
        if (invokeResult instanceof ViewModel) {
          viewModel = (ViewModel) invokeResult;
        } else {
          viewModel = null;
        }
      }
    }

    if (viewModel != null) {
      return viewModel;
    } else {
      // Thrown both when nothing matches and when the deciding initializer returns null or a
      // non-ViewModel.
      throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }
  }

  @Override
  public final ViewModel create(Class modelClass) {
    throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
  }

  public ViewModelInitializerFactory(ViewModelInitializer<?>... initializers) {
    super();
    this.initializers = initializers;
  }
}
