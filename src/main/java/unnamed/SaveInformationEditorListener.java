/*
 * Keyboard editor-action listener that delegates every action to
 * SaveInformationActivity.onEditorAction and returns its answer.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.velronia.chat.ui.activity.SaveInformationActivity;

public final class SaveInformationEditorListener
        implements TextView.OnEditorActionListener {
    private final SaveInformationActivity activity;

    private SaveInformationEditorListener(SaveInformationActivity saveInformationActivity) {
        this.activity = saveInformationActivity;
    }

    /**
     * The private constructor leaves this factory as the only way in, typed as
     * OnEditorActionListener.
     */
    public static TextView.OnEditorActionListener create(SaveInformationActivity saveInformationActivity) {
        return new SaveInformationEditorListener(saveInformationActivity);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The activity's boolean is returned unchanged. By the Android contract, true means the
        // action was consumed and false lets default handling run.
        return this.activity.onEditorAction(textView, i, keyEvent);
    }
}
