package com.igexin.sdk.message;

/**
 * Stand-in for the Getui SDK's command result: the command's action code.
 */
public class GTCmdMessage {

    private int action;

    public int getAction() {
        return action;
    }
}
