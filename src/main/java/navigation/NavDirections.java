package navigation;

import android.os.Bundle;

/** A navigation action: its id and its arguments. */
public interface NavDirections {
    int getActionId();

    Bundle getArguments();
}
