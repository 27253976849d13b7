/*
 * Stateless singleton: the private constructor leaves INSTANCE as the only instance.
 */
package app.instance;

public final class InstanceHolder implements h9.a_2 {

  public static final InstanceHolder INSTANCE = new InstanceHolder();

  private InstanceHolder() {}
}
