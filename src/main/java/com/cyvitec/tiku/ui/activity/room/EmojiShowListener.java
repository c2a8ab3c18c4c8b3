/*
 * A single callback, showEmoji, that takes no arguments and returns nothing.
 */
package com.cyvitec.tiku.ui.activity.room;

public interface EmojiShowListener {
    void showEmoji();
}
