package rallania;

/**
 * Declares no methods; ValueHolder and SinkListener extend it, passing their own parameter as R.
 */
public interface MessageSink<R> {}
