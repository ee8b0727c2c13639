/*
 * Edit text that turns off long press and both text action modes, so no copy, cut or paste menu
 * ever opens.
 */
package com.dalvaro.memoryrace.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText without the copy/paste menu, so answers can only be typed. Subclasses set
 * themselves up in init(), which every constructor calls.
 */
public class NoMenuEditText extends AppCompatEditText {

    public NoMenuEditText(Context context) {
        super(context);
        init();
    }

    public NoMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoMenuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the constructors after the superclass is built, so a subclass override runs before
     * that subclass's own field initializers.
     */
    protected void init() {
        setLongClickable(false);
        NoMenuCallback callback = new NoMenuCallback();
        setCustomSelectionActionModeCallback(callback);
        // The insertion mode is the paste popup on the cursor handle; the selection mode covers
        // copy and cut.
        setCustomInsertionActionModeCallback(callback);
    }

    /**
     * Refuses to create the action mode, so no menu appears.
     */
    private static final class NoMenuCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning false cancels the action mode before any menu is shown.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
