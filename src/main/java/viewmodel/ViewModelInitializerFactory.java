package viewmodel;

import androidx.lifecycle.y_2;
import androidx.lifecycle.z_2;

public final class ViewModelInitializerFactory implements z_2.a_2 {

  public final ViewModelInitializer<?>[] initializers;

  @Override
  public final y_2 b(Class modelClass, MutableCreationExtras extras) {

    y_2 viewModel = null;

    // All initializers are scanned. With several matches the last one decides, and a result that
    // is not a y_2 clears an earlier match.
    for (ViewModelInitializer<?> initializer : initializers) {
      if (initializer.viewModelClass == modelClass) {
        Object invokeResult = initializer.initializer.invoke(extras);
        if (invokeResult instanceof y_2) {
          viewModel = (y_2) invokeResult;
        } else {
          viewModel = null;
        }
      }
    }

    // No match, or a null result, ends in IllegalArgumentException.
    if (viewModel != null) {
      return viewModel;
    } else {
      throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }
  }

  @Override
  public final y_2 a(Class modelClass) {
    throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
  }

  public ViewModelInitializerFactory(ViewModelInitializer<?>... initializers) {
    super();
    this.initializers = initializers;
  }
}
