/*
 * Holds permission name strings as compile-time constants, each built around the com.cyvitec.tiku
 * package name, so code can refer to a permission by field instead of retyping the literal.
 */
package com.cyvitec.tiku;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.cyvitec.tiku.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.cyvitec.tiku.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.cyvitec.tiku.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.cyvitec.tiku.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.cyvitec.tiku.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.cyvitec.tiku.permission.PUSH_WRITE_PROVIDER";
        /**
         * Unlike the other six values, this one has the package name at the end of the string
         * instead of at the start.
         */
        public static final String tiku = "getui.permission.GetuiService.com.cyvitec.tiku";
    }
}
