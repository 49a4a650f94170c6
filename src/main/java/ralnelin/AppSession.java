/*
 * Holds one process-wide session token, created lazily by getInstance.
 */
package ralnelin;

public final class AppSession {
    public String token;
    public static volatile AppSession instance;

    public static AppSession getInstance() {
       if (instance == null) {
           synchronized (AppSession.class) {
               // The second check inside the lock stops two threads that both saw null from each
               // creating an instance.
               if (instance == null) { // double-check
                   instance = new AppSession();
               }
           }
       }
       return instance;
    }
}
