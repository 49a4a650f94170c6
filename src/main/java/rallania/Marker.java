/*
 * Declares an empty marker interface with no methods, which Tagged extends.
 */
package rallania;

public interface Marker {}
