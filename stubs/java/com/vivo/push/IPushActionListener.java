package com.vivo.push;

/**
 * Stand-in for vivo push's result of turning push on or off: state 0 is success.
 */
public interface IPushActionListener {

    void onStateChanged(int state);
}
