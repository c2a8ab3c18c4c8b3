package com.cyvitec.tiku.base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
	
	/**
	 * The system clipboard is fetched through the application context, and the text is wrapped in
	 * a plain-text clip with a null label. The clip is set only when the clipboard service is
	 * present.
	 */
	public static final void clipboardCopyText(Context context, CharSequence text) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(null, text);
		
		if (clipboard != null) {
			clipboard.setPrimaryClip(clip);
		}
	}
	
	/**
	 * Returns the length of the text in the first clip item. A missing clipboard service, an empty
	 * clip, or a first item with no text all give 0.
	 */
	public static final int clipboardTextLength(Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard == null) {
			return 0;
		}
		
		ClipData clipData = clipboard.getPrimaryClip();
		if (clipData != null && clipData.getItemCount() > 0) {
			CharSequence text = clipData.getItemAt(0).getText();
			if (text != null) {
				return text.length();
			}
		}
		
		return 0;
	}
	
}
