/*
 * Marker interface with no methods; implementers add nothing.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

public interface MapBehaviorListener {
}
