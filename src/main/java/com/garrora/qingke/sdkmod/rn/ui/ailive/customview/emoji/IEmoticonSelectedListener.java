/*
 * Receives the picked emoji's display text, or "/DEL" for delete, from EmoticonView.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.emoji;

public interface IEmoticonSelectedListener
{
	void onEmojiSelected(String emoji);

	void onSendClick();
}
