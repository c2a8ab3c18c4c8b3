/*
 * Reformats a phone-number EditText into space-separated digit groups as the user types or
 * deletes, and keeps the cursor beside the edited character. beforeTextChanged sorts each edit
 * into insert, delete or whole-text replacement and records a cursor target. onTextChanged shifts
 * that target for multi-character inserts. afterTextChanged strips spaces, regroups the digits and
 * writes them back through setText, which re-enters all three callbacks as a whole-text
 * replacement. type chooses the grouping: 852 and 853 give four digits then the rest, 86 gives 3,
 * 4, then the rest, and any other value leaves the text as typed.
 */
package com.garrora.user.fusion.binding;

import android.text.Editable;
import android.widget.EditText;

/**
 * 3 4 格式输入框
 */
public class TalAccPhoneNumberTextWatcher implements android.text.TextWatcher {

    /**
     * Text before the current edit; onTextChanged compares its length with the new text to count
     * the separators a paste will gain.
     */
    private String beforeStr = "";//编辑前数据

    private static final int MODE_INSERT = 0;
    private static final int MODE_DELETE = 1;
    private static final int MODE_SET_TEXT = 2;

    private int curIndex;//光标位置
    private EditText etPhone;
    private int inputMode;//输入模式
    private int type;
    /**
     * True from setText until the nested afterTextChanged clears it, so onTextChanged skips its
     * paste correction during the watcher's own rewrite.
     */
    private boolean format;
    private com.garrora.user.fusion.binding.TalAccPhoneNumberTextWatcher.TextWatcher textWatcher;



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        beforeStr = s.toString();

        // Whole-text replacement, which is what the setText call in afterTextChanged produces;
        // curIndex keeps its value from the edit that caused it and only moves past a separator
        // now at the cursor. Example for type 86: typing a fourth digit after 123 sets curIndex 4,
        // the rewrite to 123 4 has after 5, so curIndex becomes 5, the end of the text.
        if (s.length() == count && start == 0 && count != 0) {
            //setText形式
            inputMode = MODE_SET_TEXT;
            //光标在分隔符位置
            switch (type) {
                case 852:
                case 853:
                    if (curIndex == 5 && after > 5) {
                        curIndex++;
                    }
                    break;
                case 86:
                    if ((curIndex == 4 && after > 4) || (curIndex == 9 && after > 9)) {
                        curIndex++;
                    }
                    break;
                default:
                    break;
            }

        } else if (after == 0) {
            //删除
            inputMode = MODE_DELETE;
            // The cursor goes where the removed text began and steps back over a separator
            // directly before it, so deleting the 4 from 123 4 (start 4) gives 3.
            curIndex = start;
            switch (type) {
                case 852:
                case 853:
                    if (curIndex == 5 && s.length() > 5) {
                        curIndex--;
                    }
                    break;
                case 86:
                    if ((curIndex == 4 && s.length() > 4) || (curIndex == 9 && s.length() > 9)) {
                        curIndex--;
                    }
                    break;
                default:
                    break;
            }

        } else {
            //单个输入
            inputMode = MODE_INSERT;
            curIndex = start + after;
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String str = s.toString();
        //非格式化触发且一次输入多个字符时，按分隔符数量修正光标位置
        if (!format && count > 1) {
            if (beforeStr != null && str != null) {
                int beforeLength = beforeStr.length();
                int afterLength = str.length();
                // Example for type 86: pasting 12345678 into an empty field gives curIndex 8 from
                // beforeTextChanged, beforeLength 0 and afterLength 8, so curIndex becomes 10, the
                // end of 123 4567 8.
                switch (type) {
                    case 852:
                    case 853:
                        if (beforeLength <= 4 && afterLength > 4) {
                            curIndex++;
                        }
                        break;
                    case 86:
                        if (beforeLength <= 3) {
                            int total = afterLength;
                            if (total > 7) {
                                curIndex += 2;
                            } else if (total > 3) {
                                curIndex++;
                            }
                        } else if (beforeLength <= 7 && beforeLength + afterLength > 7) {
                            curIndex++;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        // The callback gets the text as typed, before regrouping, and is called again in the
        // nested pass with the regrouped text.
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }

        String tempStr = s.toString();
        tempStr = tempStr.replace(" ", "");

        int length = tempStr.length();
        StringBuilder newStr = new StringBuilder();
        if (inputMode == MODE_INSERT) {
            //单个输入
            switch (type) {
                case 852:
                case 853:
                    // Still within the first group, so no separator is needed and only the cursor
                    // is placed.
                    if (length <= 4) {
                        etPhone.setSelection(curIndex);
                        return;
                    }
                    newStr.append(tempStr.substring(0, 4)).append(" ").append(tempStr.substring(4, length));
                    break;
                case 86:
                    if (length <= 3) {
                        etPhone.setSelection(curIndex);
                        return;
                    }
                    newStr.append(tempStr.substring(0, 3)).append(" ");

                    if (length <= 7) {
                        newStr.append(tempStr.substring(3, length));
                    } else {
                        newStr.append(tempStr.substring(3, 7)).append(" ").append(tempStr.substring(7, length));
                    }
                    break;
                default:
                    // Unknown types leave newStr empty, so the check below returns without
                    // rewriting.
                    etPhone.setSelection(curIndex);
                    break;
            }

        } else if (inputMode == MODE_DELETE) {
            switch (type) {
                case 852:
                case 853:
                    if (length <= 4) {
                        newStr.append(tempStr);
                    } else {
                        newStr.append(tempStr.substring(0, 4)).append(" ").append(tempStr.substring(4, length));
                    }
                    break;
                case 86:
                    if (length <= 3) {
                        newStr.append(tempStr);
                    } else if (length <= 7) {
                        newStr.append(tempStr.substring(0, 3)).append(" ").append(tempStr.substring(3, length));
                    } else {
                        newStr.append(tempStr.substring(0, 3)).append(" ").append(tempStr.substring(3, 7)).append(" ").append(tempStr.substring(7, length));
                    }
                    break;
                default:
                    break;
            }
        }

        // Ends the re-entrant cycle: the nested pass started by setText is in set-text mode and
        // builds nothing, and text that is already grouped is left alone; clearing format readies
        // the next user edit.
        if (newStr.length() == 0 || newStr.toString().equals(s.toString())) {
            format = false;
            return;
        }
        if (etPhone != null) {
            setText(newStr.toString());
            // setSelection throws if curIndex lies outside the new text, so the error is printed
            // and does not escape the text callback.
            try {
                etPhone.setSelection(curIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setText(String newStr) {
        format = true;
        etPhone.setText(newStr);
    }

    /**
     * Call before typing starts: it stores the view and callback and registers this watcher on the
     * view.
     */
    public void setEditText(EditText editText, com.garrora.user.fusion.binding.TalAccPhoneNumberTextWatcher.TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        this.etPhone = editText;
        this.etPhone.addTextChangedListener(this);
    }

    public void setType(int type) {
        this.type = type;
    }

    public interface TextWatcher {
        void afterTextChanged(Editable s);
    }
}
