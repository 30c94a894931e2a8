package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Customisation of one chat screen: the input panel actions, the action bar buttons and the
 * results the screen receives that are not for an input action.
 */
public class SessionConfig implements Serializable {

    public boolean extrasEnabled = true;

    public ArrayList<ActionButton> buttons;

    public ArrayList<SessionAction> actions;

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * A button at the right of the chat's action bar.
     */
    public static abstract class ActionButton implements Serializable {
        public int iconId;

        public abstract void onClick(Context context, View view, String userId);
    }
}
