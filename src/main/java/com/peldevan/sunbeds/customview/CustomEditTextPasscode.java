package com.peldevan.sunbeds.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One digit box of the verification code. The code screen moves between boxes from an
 * OnKeyListener (delete on key down, digits on key up), but soft keyboards usually edit text
 * without sending key events, and send nothing at all for delete in an empty box. This box turns
 * such keyboard edits into key events: a single-character delete becomes KEYCODE_DEL, and a
 * typed digit becomes the KEYCODE_0..9 press, so the listener sees them as from a hardware key.
 */
public class CustomEditTextPasscode extends AppCompatEditText {

    public CustomEditTextPasscode(Context context) {
        super(context);
    }

    public CustomEditTextPasscode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditTextPasscode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) {
            return null;
        }
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (beforeLength == 1 && afterLength == 0) {
                    return sendKeyPress(this, KeyEvent.KEYCODE_DEL);
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }

            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                if (text != null && text.length() == 1 && Character.isDigit(text.charAt(0))) {
                    return sendKeyPress(this, KeyEvent.KEYCODE_0 + Character.digit(text.charAt(0), 10));
                }
                return super.commitText(text, newCursorPosition);
            }
        };
    }

    private static boolean sendKeyPress(InputConnection connection, int keyCode) {
        // Both events are always sent: sendKeyEvent reports false even when it delivers.
        connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return true;
    }
}
