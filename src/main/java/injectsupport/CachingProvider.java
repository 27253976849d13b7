package injectsupport;

import dagger.internal.DoubleCheck;

import inject.InstanceProvider;

import javax.inject.Provider;

/**
 * Scoped bindings: the wrapped provider runs once, on the first get(); later calls return that
 * same instance.
 */
public final class CachingProvider {
  private CachingProvider() {
  }

  public static <T> InstanceProvider<T> wrap(InstanceProvider<T> provider) {
    Provider<T> cached = DoubleCheck.provider(provider);
    return cached::get;
  }
}
