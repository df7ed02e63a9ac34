package app.ui.base;

import android.app.Application;

import b.n.a_2;

/**
 * Passes the Application through unchanged and adds no state of its own.
 */
public class AppViewModel extends a_2 {

    public AppViewModel(Application application) {
        super(application);
    }

}
