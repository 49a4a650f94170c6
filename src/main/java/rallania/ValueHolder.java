/*
 * Declares no methods of its own, so any ValueHolder<V> can be used where MessageSink<V> is
 * expected.
 */
package rallania;

public interface ValueHolder<V> extends MessageSink<V> {}
