/*
 * Generic interface declaring no methods; extending Marker makes every implementer a Marker too.
 */
package rallania;

public interface Tagged<T> extends Marker {}
