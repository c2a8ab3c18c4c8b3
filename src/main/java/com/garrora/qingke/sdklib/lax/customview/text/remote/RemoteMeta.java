/*
 * Declares the source and tag a remote image carries.
 */
package com.garrora.qingke.sdklib.lax.customview.text.remote;

/**
 * 远程图片源和tag
 *
 */
public interface RemoteMeta {
	public String getSource();

	public String getTag();
}
