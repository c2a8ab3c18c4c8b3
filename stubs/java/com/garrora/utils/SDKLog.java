package com.garrora.utils;

/**
 * Stand-in for the sister-app authorisation SDK's log sink, supplied by the app or left silent.
 */
public interface SDKLog {

	void debug(Object obj);

	void error(Object obj);

	void info(Object obj);

	void warn(Object obj);
}
