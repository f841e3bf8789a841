/* Stand-in for the support library's FragmentManager: a thin wrapper over the framework's android.app.FragmentManager. */
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager fm;

    public FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }
}
