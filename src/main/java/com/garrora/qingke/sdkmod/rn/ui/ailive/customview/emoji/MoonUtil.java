/*
 * Overlays emoji images on a just-changed range of an Editable, leaving the characters themselves
 * unchanged. Each match of EmojiManager's pattern gets a bottom-aligned ImageSpan holding its
 * drawable, scaled by 0.5 unless a scale is given.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;

public class MoonUtil
{
	private static final float SMALL_SCALE = 0.5f;

	public static void replaceEmoticons(Context context, Editable text, int start, int lengthBefore)
	{
		replaceEmoticons(context, text, start, lengthBefore, SMALL_SCALE);
	}

	public static void replaceEmoticons(Context context, Editable text, int start, int lengthBefore, float scale)
	{
		// A non-positive length, or a range that runs past the text's end, leaves the text
		// untouched.
		if (lengthBefore <= 0 || text.length() < start + lengthBefore)
		{
			return;
		}
		CharSequence line = text.subSequence(start, start + lengthBefore);
		Matcher m = EmojiManager.getPattern().matcher(line);
		while (m.find())
		{
			// Matching runs on the subsequence, so start is added back to get offsets in the full
			// text.
			int startPos = start + m.start();
			int endPos = start + m.end();
			String matchText = text.subSequence(startPos, endPos).toString();
			Drawable d = getEmotDrawable(context, matchText, scale);
			if (d == null)
			{
				continue;
			}
			ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
			text.setSpan(span, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
	}

	private static Drawable getEmotDrawable(Context context, String text, float scale)
	{
		Drawable d = EmojiManager.getDrawable(context, text);
		if (d != null)
		{
			// The drawable is shifted 5 px right, e.g. a 64x64 image at scale 0.5 gets bounds (5,
			// 0, 37, 32).
			d.setBounds(5, 0, (int) (d.getIntrinsicWidth() * scale) + 5, (int) (d.getIntrinsicHeight() * scale));
		}
		return d;
	}
}
