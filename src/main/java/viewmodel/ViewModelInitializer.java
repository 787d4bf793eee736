/*
 * Pairs a ViewModel class with the function that ViewModelInitializerFactory calls to build an
 * instance from CreationExtras.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import functions.Invokable;

public final class ViewModelInitializer<T extends ViewModel> {
  public final Class<T> viewModelClass;
  public final Invokable<CreationExtras, T> initializer;

  public ViewModelInitializer(Class viewModelClass) {
    this.viewModelClass = viewModelClass;
    this.initializer = extras -> null;
  }
}
