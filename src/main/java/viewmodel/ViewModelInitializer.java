package viewmodel;

import androidx.lifecycle.v_2;
import androidx.lifecycle.y_2;

import functions.Invokable;

public final class ViewModelInitializer<T extends y_2> {
  public final Class<T> viewModelClass;
  public final Invokable<CreationExtras, T> initializer;

  /**
   * Every instance gets the same default initializer, whatever class is passed in.
   */
  public ViewModelInitializer(Class viewModelClass) {
    v_2 defaultInitializer = v_2.c_3;
    this.viewModelClass = viewModelClass;
    this.initializer = defaultInitializer;
  }
}
