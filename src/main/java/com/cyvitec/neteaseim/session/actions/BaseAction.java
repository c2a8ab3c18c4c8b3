package com.cyvitec.neteaseim.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.cyvitec.neteaseim.session.module.Container;

import java.io.Serializable;

/**
 * An entry of a session's input panel ("更多" actions): an icon and a title, and what a tap does.
 * The panel hands it its container before it is shown.
 */
public abstract class BaseAction implements Serializable {

    private final int iconResId;

    private final int titleId;

    private transient Container container;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
