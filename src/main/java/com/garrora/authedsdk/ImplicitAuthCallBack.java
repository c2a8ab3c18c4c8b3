/*
 * Receives token values from TALUnifiedLoginAuthedManager.implicitAuthSuccess once authorization
 * succeeds.
 */
package com.garrora.authedsdk;

public interface ImplicitAuthCallBack {
	public void AuthSuccess(String accessToken, String openId,
			String expiresIn, String refreshToken);
}
