/*
 * An AndroidViewModel that only forwards the Application to its superclass.
 */
package app.ui.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class AppViewModel extends AndroidViewModel {

    public AppViewModel(Application application) {
        super(application);
    }

}
