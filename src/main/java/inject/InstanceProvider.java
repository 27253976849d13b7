package inject;

import javax.inject.Provider;

/**
 * A provider of the component's bindings: each get() builds or returns one instance.
 */
public interface InstanceProvider<T> extends Provider<T> {
}
