/*
 * Feed item that holds only a title and an id, both as strings.
 */
package com.cyvitec.tiku.lib.newentity;

public class FeedList {

    /** title : 《走进生物的理由》1-3课 */
    public String title;

    /** id : 6703 */
    public String id;
}
