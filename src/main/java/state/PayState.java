package state;

/** Payment progress shared by the pay screens. */
public class PayState {
    /** A payment was started and its result is still to be checked on return. */
    public static boolean pendingRefresh;
    /** How often a pay page was opened (sent as isTwice). */
    public static int openCount;
}
