/*
 * Holds permission names as compile-time string constants, nested in a permission class so callers
 * write Manifest.permission.NAME.
 */
package com.solvito.wantiku;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.solvito.weisheng.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE="com.solvito.weisheng.permission.MIPUSH_RECEIVE";
        public static final String permission="com.solvito.custom.permission";
    }
}
