/*
 * EditText that shows its text in groups of four characters split by a space. A TextWatcher
 * rebuilds the whole text after each change that makes it longer or shorter, using a flag to
 * ignore the change its own setText fires, then repositions the cursor around separators. toString
 * and removeSeparators give the text without separators.
 */
package com.dorrefen.investment.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class IntervalAddTagEditText extends EditText {
    private int groupSize = 4;
    private String tag = " ";

    public IntervalAddTagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IntervalAddTagEditText(Context context) {
        super(context);
        init();
    }

    void init() {
        addTextChangedListener(new GroupingTextWatcher());
    }

    class GroupingTextWatcher implements TextWatcher {
        /**
         * Length before and after a change; comparing them tells an insertion from a deletion.
         */
        int lastLength = 0;
        int currentLength = 0;
        int selectionEnd = 0;
        /**
         * True only during setText, so the nested afterTextChanged call returns early instead of
         * reformatting again.
         */
        boolean selfChanging = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            currentLength = s.length();
            if (selfChanging) {
                return;
            }

            // A change that keeps the length the same, such as replacing one character, is not
            // reformatted.
            if (lastLength < currentLength) {
                selectionEnd = getSelectionEnd();
                setTextWithSeparators(s.toString());
                // Cursor is read from the unformatted text. Example: typing a fifth character into
                // "1234" puts it at 5, a multiple of 5, so after reformatting to "1234 5" it moves
                // to 6, past the new character.
                if (selectionEnd % (groupSize + 1) == 0) {
                    setSelection(clampSelection(selectionEnd + 1));
                } else {
                    setSelection(clampSelection(selectionEnd));
                }
            } else if (lastLength > currentLength) {
                selectionEnd = getSelectionEnd();
                setTextWithSeparators(s.toString());
                if (selectionEnd % (groupSize + 1) == 0) {
                    // Example: deleting "5" from "1234 5" leaves the cursor at 5; the text becomes
                    // "1234" and the cursor steps back to 4.
                    setSelection(clampSelection(selectionEnd - 1));
                } else {
                    setSelection(clampSelection(selectionEnd));
                }
            }
        }

        /**
         * The nested callback fired by setText updates currentLength, so the clamp uses the
         * reformatted length.
         */
        private int clampSelection(int sel) {
            if (sel < 0) {
                sel = 0;
            } else if (sel > currentLength) {
                sel = currentLength;
            }
            return sel;
        }

        private void setTextWithSeparators(String original) {
            selfChanging = true;
            setText(addSeparators(original));
            selfChanging = false;
        }

        private String addSeparators(String original) {
            // Separators are stripped first so grouping restarts from scratch: "12345678 9"
            // becomes "1234 5678 9".
            String stripped = removeSeparators(original);

            StringBuilder stringBuilder = new StringBuilder();

            int strLen = stripped.length();
            for (int i = 0; i < strLen; ) {
                int endIndex = i + groupSize;

                if (endIndex > strLen) {
                    endIndex = strLen;
                }

                CharSequence sub = stripped.subSequence(i, endIndex);
                stringBuilder.append(sub);

                // No separator follows the last group, so eight characters give "1234 5678".
                if (endIndex < strLen) {
                    stringBuilder.append(tag);
                }
                i += groupSize;
            }

            return stringBuilder.toString();
        }
    }

    public String removeSeparators(String temp) {
        // Removes every occurrence of the separator, including spaces the user typed.
        if (temp.indexOf(tag) != -1) {
            temp = temp.replace(tag, "");
        }
        return temp;
    }

    /**
     * Returns the text without separators rather than a description of the view.
     */
    @Override
    public String toString() {
        return removeSeparators(getText().toString());
    }
}
