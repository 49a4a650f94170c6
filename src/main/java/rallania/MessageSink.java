package rallania;

/**
 * Declares no methods; ValueHolder extends it, passing its own parameter as R.
 */
public interface MessageSink<R> {}
