/*
 * Holds the Android Service passed to the constructor and hands that same instance back from
 * provideService.
 */
package com.cyvitec.tiku.injection.module;

import android.app.Service;

/**
 * The service a ServiceComponent injects.
 */
public class ServiceModule {

    private final Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }

    public Service provideService() {
        return service;
    }
}
