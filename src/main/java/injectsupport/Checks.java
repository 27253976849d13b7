package injectsupport;

import dagger.internal.Preconditions;

/**
 * The component builders' checks: a null input fails when it is set, a missing one in build().
 */
public final class Checks {
  private Checks() {
  }

  public static <T> T requireNonNull(T value) {
    return Preconditions.checkNotNull(value);
  }

  public static <T> void requireSet(T value, Class<T> type) {
    Preconditions.checkBuilderRequirement(value, type);
  }
}
