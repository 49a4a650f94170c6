package rallania;

/**
 * Adds no members; any implementer is both a MessageSink and a ListenerHost.Listener over one R.
 */
public interface SinkListener<R> extends MessageSink<R>, ListenerHost.Listener<R> {}
